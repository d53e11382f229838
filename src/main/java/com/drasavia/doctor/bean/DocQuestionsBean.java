package com.drasavia.doctor.bean;

import java.util.List;

/**
 * The doctor's own and the system questionnaires to choose from for an automatic follow-up plan
 * (followUp/getQuestionnaireList).
 */
public class DocQuestionsBean {

    private List<QuestionnaireBean> myQuestionnaire;
    private List<QuestionnaireBean> systemQuestionnaire;

    public List<QuestionnaireBean> getMyQuestionnaire() {
        return myQuestionnaire;
    }

    public List<QuestionnaireBean> getSystemQuestionnaire() {
        return systemQuestionnaire;
    }

    /**
     * One questionnaire; selected is the local tick in the list.
     */
    public static class QuestionnaireBean {
        private long pid;
        private String title;
        private boolean selected;

        public long getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

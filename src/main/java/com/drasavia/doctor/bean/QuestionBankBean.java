/*
 * Holds the two questionnaire lists of the question bank side by side; each entry is only a pid
 * and a title to list and pick from.
 */
package com.drasavia.doctor.bean;

import java.util.List;

/**
 * The question bank, grouped into the doctor's own and the system questionnaires
 * (questionnaire/getQuestionnaireList).
 */
public class QuestionBankBean {

    /**
     * Either list is null if its key is missing from the reply.
     */
    private List<QuestionnaireBean> myQuestionnaire;
    private List<QuestionnaireBean> systemQuestionnaire;

    public List<QuestionnaireBean> getMyQuestionnaire() {
        return myQuestionnaire;
    }

    public List<QuestionnaireBean> getSystemQuestionnaire() {
        return systemQuestionnaire;
    }

    public static class QuestionnaireBean {
        private long pid;
        private String title;

        public long getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }
    }
}

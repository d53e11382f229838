/*
 * Describes one bank question with its options, plus a selected flag that the list flips when the
 * doctor ticks the question.
 */
package com.drasavia.doctor.bean;

import java.util.List;

/**
 * One question of the question bank (questionnaire/getQuestionList) with its options; selected is
 * the local tick in the list.
 */
public class QuestionBankQListBean {

    private long pid;
    private String questionTitle;
    private int questionType;
    private List<QuestionOptionsBean> questionOptions;
    /**
     * Not part of the reply, so Gson leaves it false. It lives only in memory, as long as this
     * object does.
     */
    private boolean selected;

    public long getPid() {
        return pid;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public int getQuestionType() {
        return questionType;
    }

    public List<QuestionOptionsBean> getQuestionOptions() {
        return questionOptions;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only setter here, so the tick is the one field a screen may change after parsing.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class QuestionOptionsBean {
        private String questionOptionTitle;

        public String getQuestionOptionTitle() {
            return questionOptionTitle;
        }
    }
}

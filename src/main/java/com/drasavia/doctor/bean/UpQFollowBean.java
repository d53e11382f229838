package com.drasavia.doctor.bean;

import java.util.List;

/**
 * The body of questionnaire/persistQuestionnaire: a follow-up questionnaire with its questions, sent
 * as JSON with these field names. pid 0 creates a new questionnaire, another pid replaces that one's
 * title and questions. type 0 is a doctor's own questionnaire (1 is a system one) and pushStatus 0 one
 * that was never pushed.
 */
public class UpQFollowBean {

    private int type;
    private String title;
    private int pushStatus;
    private long pid;
    private List<QuestionsBean> questions;

    public UpQFollowBean(int type, String title, int pushStatus, long pid, List<QuestionsBean> questions) {
        this.type = type;
        this.title = title;
        this.pushStatus = pushStatus;
        this.pid = pid;
        this.questions = questions;
    }

    /**
     * One question: orderNum is its 1-based place, questionType 1 single choice, 2 multiple choice,
     * 3 fill-in; pid is the question bank's pid (0 for a question written here).
     */
    public static class QuestionsBean {
        private int orderNum;
        private String questionTitle;
        private int questionType;
        private long pid;
        private List<QuestionOptionsBean> questionOptions;

        public QuestionsBean(int orderNum, String questionTitle, int questionType, long pid,
                             List<QuestionOptionsBean> questionOptions) {
            this.orderNum = orderNum;
            this.questionTitle = questionTitle;
            this.questionType = questionType;
            this.pid = pid;
            this.questionOptions = questionOptions;
        }

        public static class QuestionOptionsBean {
            private String questionOptionTitle;

            public QuestionOptionsBean(String questionOptionTitle) {
                this.questionOptionTitle = questionOptionTitle;
            }
        }
    }
}

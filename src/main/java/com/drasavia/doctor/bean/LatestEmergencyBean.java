package com.drasavia.doctor.bean;

import java.util.List;

/**
 * The patient's latest entry of one emergency/symptom layout (emergency/getLatestEmergency), as
 * key/value answers (entryTime, pid, version, pictures and the questions).
 */
public class LatestEmergencyBean {

    private int type;
    private int subType;
    private List<AnswersBean> answers;

    public int getType() {
        return type;
    }

    public int getSubType() {
        return subType;
    }

    public List<AnswersBean> getAnswers() {
        return answers;
    }

    public static class AnswersBean {
        private String questionKey;
        private String questionValue;

        public String getQuestionKey() {
            return questionKey;
        }

        public String getQuestionValue() {
            return questionValue;
        }
    }
}

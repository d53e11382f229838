package com.drasavia.doctor.bean;

/**
 * One bleeding-risk score of the patient (riskAssessmentHistory/history, type 3).
 */
public class AFTABleedingrist {

    private int score;
    private String updateTime;

    public int getScore() {
        return score;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}

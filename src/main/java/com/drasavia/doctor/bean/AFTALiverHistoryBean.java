package com.drasavia.doctor.bean;

/**
 * One liver-function risk score of the patient (riskAssessmentHistory/history, type 5), with the
 * values it was computed from.
 */
public class AFTALiverHistoryBean {

    private int score;
    private int question1;
    private int question2;
    private double question3;
    private double question4;
    private double question5;
    private String createTime;

    public int getScore() {
        return score;
    }

    public int getQuestion1() {
        return question1;
    }

    public int getQuestion2() {
        return question2;
    }

    public double getQuestion3() {
        return question3;
    }

    public double getQuestion4() {
        return question4;
    }

    public double getQuestion5() {
        return question5;
    }

    public String getCreateTime() {
        return createTime;
    }
}

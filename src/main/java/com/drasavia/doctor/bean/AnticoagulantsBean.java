package com.drasavia.doctor.bean;

/**
 * The patient's saved anticoagulant answers, with the keys user/insertAnticoagulants sends: each
 * questionN is 1 when chosen, else 0 (1 none, 2 warfarin, 3 dabigatran, 4 rivaroxaban, 5 aspirin,
 * 6 clopidogrel, 7 other, 10 edoxaban); remark is the drug name typed for "other".
 */
public class AnticoagulantsBean {

    private int question1;
    private int question2;
    private int question3;
    private int question4;
    private int question5;
    private int question6;
    private int question7;
    private int question10;
    private String remark;

    public int getQuestion1() {
        return question1;
    }

    public int getQuestion2() {
        return question2;
    }

    public int getQuestion3() {
        return question3;
    }

    public int getQuestion4() {
        return question4;
    }

    public int getQuestion5() {
        return question5;
    }

    public int getQuestion6() {
        return question6;
    }

    public int getQuestion7() {
        return question7;
    }

    public int getQuestion10() {
        return question10;
    }

    public String getRemark() {
        return remark;
    }
}

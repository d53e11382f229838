package com.drasavia.doctor.bean;

/**
 * One blood-pressure entry shown in the dizziness card (event/bloodPressureList): question1 is the
 * systolic and question2 the diastolic pressure.
 */
public class AFTCDizzinessBean {

    private int question1;
    private int question2;
    private String entryTime;

    public int getQuestion1() {
        return question1;
    }

    public int getQuestion2() {
        return question2;
    }

    public String getEntryTime() {
        return entryTime;
    }
}

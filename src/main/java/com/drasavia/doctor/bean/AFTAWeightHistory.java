package com.drasavia.doctor.bean;

/**
 * One height/weight entry (event/heightWeightList): question2 is the weight in kg.
 */
public class AFTAWeightHistory {

    private String entryTime;
    private double question2;

    public String getEntryTime() {
        return entryTime;
    }

    public double getQuestion2() {
        return question2;
    }
}

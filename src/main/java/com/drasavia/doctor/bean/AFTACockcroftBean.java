package com.drasavia.doctor.bean;

/**
 * One kidney-function entry (event/kidneyFunctionList): question3 is the creatinine clearance
 * (Cockcroft-Gault); 0 means not measured.
 */
public class AFTACockcroftBean {

    private String entryTime;
    private double question3;

    public String getEntryTime() {
        return entryTime;
    }

    public double getQuestion3() {
        return question3;
    }
}

package com.drasavia.doctor.bean;

/**
 * One echocardiography entry: question1 is the left-ventricular ejection fraction (LVEF) in
 * percent.
 */
public class AFTCEchocardiographyBean {

    private int question1;
    private String entryTime;

    public int getQuestion1() {
        return question1;
    }

    public String getEntryTime() {
        return entryTime;
    }
}

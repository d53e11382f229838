package com.drasavia.doctor.bean;

/**
 * One short-range ECG / heart-rate record: question2 is the average, question3 the highest and
 * question4 the lowest heart rate. pid identifies the record for its heart-rate result.
 */
public class AFBECGBean {

    private long pid;
    private String entryTime;
    private int question2;
    private int question3;
    private int question4;

    public long getPid() {
        return pid;
    }

    public String getEntryTime() {
        return entryTime;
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
}

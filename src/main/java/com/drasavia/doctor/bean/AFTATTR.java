package com.drasavia.doctor.bean;

/**
 * One clotting-routine entry (event/clottingRoutineList): question4 is the INR, ttr the time in
 * therapeutic range in percent.
 */
public class AFTATTR {

    private String entryTime;
    private double question4;
    private double ttr;

    public String getEntryTime() {
        return entryTime;
    }

    public double getQuestion4() {
        return question4;
    }

    public double getTtr() {
        return ttr;
    }
}

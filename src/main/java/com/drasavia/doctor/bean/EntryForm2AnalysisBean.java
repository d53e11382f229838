/*
 * Pairs a String named various with an int score; it is not Parcelable, and its setters return
 * this so both values can be changed in one chain.
 */
package com.drasavia.doctor.bean;

public class EntryForm2AnalysisBean {
    private String various;
    private int score;

    public EntryForm2AnalysisBean(String various, int score) {
        this.various = various;
        this.score = score;
    }

    public String getVarious() {
        return various;
    }

    public EntryForm2AnalysisBean setVarious(String various) {
        this.various = various;
        return this;
    }

    public int getScore() {
        return score;
    }

    public EntryForm2AnalysisBean setScore(int score) {
        this.score = score;
        return this;
    }
}

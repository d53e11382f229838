/*
 * Callback through which screens report view changes and answer edits, each with optional trailing
 * int values.
 */
package com.drasavia.doctor.listener;

/**
 * @notes 界面数据回调
 */

public interface ViewDateChangeListener {

    void viewChange(boolean isChange, String msg, int... parms);

    void answerChange(int answerIndex, String answerType, String answer, int... parms);
}

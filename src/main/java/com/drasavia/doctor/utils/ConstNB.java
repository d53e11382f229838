/*
 * Holds distinct int codes: 10000 and five consecutive values from 1901 to 1905.
 */
package com.drasavia.doctor.utils;

public class ConstNB {



    public static final int CNB_REQUESTCODE = 10000;
    public static final int CNB_CALENDAR_TIMES = 1901;
    public static final int CNB_SEARCHPATIENTACTIVITY = 1902;
    public static final int CNB__CHANGE_TIMING_QUESTION = 1903;
    public static final int CNB__CHANGE_TIMING_PATIENT = 1904;
    public static final int CNB__CHANGE_TIMING_TIMES = 1905;
}

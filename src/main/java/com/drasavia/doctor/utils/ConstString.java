/*
 * Holds three distinct string keys, each the lower-case form of its constant's name.
 */
package com.drasavia.doctor.utils;

public class ConstString {



    public static final String CS_CALENDAR_TIMES = "cs_calendar_times";
    public static final String CS_SEARCHPATIENTACTIVITY = "cs_searchpatientactivity";
    public static final String CS__CHANGE_TIMING_QUESTION = "cs__change_timing_question";

}

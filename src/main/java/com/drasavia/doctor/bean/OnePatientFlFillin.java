package com.drasavia.doctor.bean;

/**
 * The answer of followUp/patientFillInfo (one patient's follow-up record), for the follow-up
 * statistics screens. Those screens read nothing of it yet, so it holds no fields.
 */
public class OnePatientFlFillin {
}

package com.drasavia.doctor.bean;

/**
 * The answer of doctor/doctorCreatePatient: the new patient's pid, which AddPatientActivity hands
 * to the entry form of the patient's first record.
 */
public class AddPatientResult {

    private long pid;

    public long getPid() {
        return pid;
    }
}

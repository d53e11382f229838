package com.drasavia.doctor.bean;

/**
 * The answer of followUp/AllFollowUpPatientFillInfo (how the doctor's patients filled their
 * follow-ups), for the follow-up statistics screens. Those screens read nothing of it yet, so it holds no
 * fields.
 */
public class AllPatientFillinBean {
}

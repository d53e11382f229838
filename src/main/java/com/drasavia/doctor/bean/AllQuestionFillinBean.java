package com.drasavia.doctor.bean;

/**
 * The answer of followUp/followUpQnFillInfo (how the doctor's questionnaires were filled), for the
 * follow-up statistics screens. Those screens read nothing of it yet, so it holds no fields.
 */
public class AllQuestionFillinBean {
}

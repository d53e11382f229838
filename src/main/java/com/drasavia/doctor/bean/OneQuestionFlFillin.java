package com.drasavia.doctor.bean;

/**
 * The answer of followUp/questionnaireFillInfo (how one patient filled each questionnaire), for the
 * follow-up statistics screens. Those screens read nothing of it yet, so it holds no fields.
 */
public class OneQuestionFlFillin {
}

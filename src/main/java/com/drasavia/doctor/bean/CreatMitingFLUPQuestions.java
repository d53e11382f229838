/*
 * Wraps a single long questionnaire id. The constructor requires it, and the setter returns the
 * instance so calls can be chained.
 */
package com.drasavia.doctor.bean;

public class CreatMitingFLUPQuestions {

	private long questionnairePid;

	public CreatMitingFLUPQuestions(long questionnairePid) {
		this.questionnairePid = questionnairePid;
	}

	public long getQuestionnairePid() {
		return questionnairePid;
	}

	public CreatMitingFLUPQuestions setQuestionnairePid(long questionnairePid) {
		this.questionnairePid = questionnairePid;
		return this;
	}
}

/*
 * Declares pushing one questionnaire to a list of patients, and the View callback for a successful
 * push.
 */
package com.drasavia.doctor.mvp.follow;

import com.drasavia.doctor.base.BaseView;

import java.util.List;

public interface PushFollowContract {
    interface Data {
        void pushQuestionnaire(List<Long> patientPid,long questionnairePid);
    }

    interface View extends BaseView {

        void psPushQuestionnaire();
    }
}

/*
 * Defines both sides of creating a default follow-up push: a request taking doctor, user and
 * questionnaire ids, and the view callback receiving the result.
 */
package com.drasavia.doctor.mvp.follow.auto.patient;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.AutoFLDetailsBean;

import java.util.List;

public interface PatientTimingContract {

    interface View extends BaseView {
        void psAddDefaultFollowUpPush(AutoFLDetailsBean result);
    }

    interface Data {
        void addDefaultFollowUpPush(long doctorPid, List<Long> questionnairePids, long userPid);
    }
}

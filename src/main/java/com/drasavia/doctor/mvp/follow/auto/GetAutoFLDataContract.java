/*
 * Declares fetching a plan's questionnaires and its pushed patients, each by the follow-up plan
 * pid alone. The view callbacks receive them as lists of the nested bean types from
 * AutoFLDetailsBean.
 */
package com.drasavia.doctor.mvp.follow.auto;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.AutoFLDetailsBean;

import java.util.List;

public interface GetAutoFLDataContract {

    interface View extends BaseView {

        //获取该计划下所有的问卷
        public void psFindFollowUpPushQn(List<AutoFLDetailsBean.QuestionnairesBean> questionnairesBeans);

        //获取推送随访的患者
        public void psFindFollowUpPushPatient(List<AutoFLDetailsBean.FollowUpPatientsBean> bean);
    }
    /**
     * AutoFLDetailsContract's findFollowUpPushPatient takes three arguments and sends a patient
     * list, while this one takes only the plan pid.
     */
    interface Data {
        //获取该计划下所有的问卷
        public void findFollowUpPushQn(long followUpPid);

        //获取推送随访的患者
        public void findFollowUpPushPatient(long followUpPid);
    }
}

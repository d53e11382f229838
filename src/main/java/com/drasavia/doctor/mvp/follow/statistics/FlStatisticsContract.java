/*
 * Declares the view callbacks and request methods for follow-up statistics: two paged queries
 * scoped by doctor and two by patient, each request paired with the view method that receives its
 * result.
 */
package com.drasavia.doctor.mvp.follow.statistics;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.AllPatientFillinBean;
import com.drasavia.doctor.bean.AllQuestionFillinBean;
import com.drasavia.doctor.bean.OnePatientFlFillin;
import com.drasavia.doctor.bean.OneQuestionFlFillin;

public interface FlStatisticsContract {

    /**
     * Each method takes the bean parsed from its matching Data request.
     */
    interface View extends BaseView {
        //获取所有随访完成情况
        void psAllFollowUpPatientFillInfo(AllPatientFillinBean result);
        //随访问卷填写情况
        void psFollowUpQnFillInfo(AllQuestionFillinBean result);
        //患者随访记录
        void psPatientFillInfo(OnePatientFlFillin result);
        //患者问卷填写情况
        void psQuestionnaireFillInfo(OneQuestionFlFillin result);
    }

    /**
     * pageNum and pageSize pass straight into each query; doctor-scoped and patient-scoped calls
     * differ only in which id they take.
     */
    interface Data {
        //获取所有随访完成情况
        void AllFollowUpPatientFillInfo(int pageNum, int pageSize, long doctorPid);
        //随访问卷填写情况
        void followUpQnFillInfo(int pageNum, int pageSize, long doctorPid);
        //患者随访记录
        void patientFillInfo(int pageNum, int pageSize, long patientPid);
        //患者问卷填写情况
        void questionnaireFillInfo(int pageNum, int pageSize, long patientPid);
    }
}

/*
 * Pairs the paged request for the per-patient message list with the view callback that receives
 * one page.
 */
package com.drasavia.doctor.mvp.message;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.PatientMsgBean;

/**
 * 患者消息：每个患者一行，带未读数
 */
public interface PatientMsgListContract {
    interface View extends BaseView {
        void psPatientList(PatientMsgBean patientMsgBean);
    }

    interface Data {
        void getPatientList(int pageNum, int pageSize);
    }
}

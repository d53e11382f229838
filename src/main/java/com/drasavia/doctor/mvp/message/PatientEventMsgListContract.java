/*
 * Pairs the paged request for patient event messages with the view callback that receives one
 * page.
 */
package com.drasavia.doctor.mvp.message;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.PatientMsgListBean;

/**
 * 患者事件消息
 */
public interface PatientEventMsgListContract {
    interface View extends BaseView {
        void psPatientList(PatientMsgListBean patientMsgListBean);
    }

    interface Data {
        void getPatientList(int pageNum, int pageSize);
    }
}

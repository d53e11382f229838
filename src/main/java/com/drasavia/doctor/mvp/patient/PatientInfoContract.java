/*
 * Pairs a profile request by patient id with the view callback that receives the parsed
 * PatientBean.
 */
package com.drasavia.doctor.mvp.patient;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.PatientBean;

public interface PatientInfoContract {
    interface Data {
        void getPatientInfo(long patientPid);//患者信息
    }
    interface View extends BaseView{
        void psPatientInfo(PatientBean patientBean);//患者信息
    }
}

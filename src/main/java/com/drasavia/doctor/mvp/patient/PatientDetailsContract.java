/*
 * Pairs three requests keyed by a patient id with the view callbacks that a presenter implementing
 * Data calls when each reply arrives; loading and error calls reach the view through BaseView.
 */
package com.drasavia.doctor.mvp.patient;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.HealthDetectionBean;
import com.drasavia.doctor.bean.LatestEmergencyBean;

import java.util.List;

/**
 * 患者信息
 * */
public interface PatientDetailsContract {
    interface Data {
        void getLatestEmergency(long pid);//最新紧急通知
        void getDetectionList(long patientPid);//检测列表
        void getHomeRehabilitationAlert(long patientPid);//是否存在出院小结
    }
    interface View extends BaseView{
        void psDetectionList(HealthDetectionBean beanList);//检测列表
        void psLatestEmergency(List<LatestEmergencyBean> latestEmergencyBean);//最新紧急通知
        void psRehabilitationAlert(Boolean isOk);//是否存在出院小结
    }
}

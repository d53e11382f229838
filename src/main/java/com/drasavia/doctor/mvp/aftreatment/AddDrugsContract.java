package com.drasavia.doctor.mvp.aftreatment;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.AnticoagulantsBean;

/**
 * Contract for reading back the patient's anticoagulant answers (saved by AddDrugsActivity through
 * user/insertAnticoagulants).
 */
public interface AddDrugsContract {
    interface Data
    {
        /**
         * 获取患者抗凝药物使用情况
         *
         * @param patientPid
         */
        void getAnticoagulants(long patientPid);
    }
    interface View extends BaseView
    {
        /**
         * May be null when nothing has been saved yet.
         */
        void psAnticoagulants(AnticoagulantsBean data);
    }
}

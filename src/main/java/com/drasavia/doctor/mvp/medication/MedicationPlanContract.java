/*
 * Contract for fetching a patient's medication plan list, filtered by an integer state and tagged
 * by psType, with a callback delivering the MedicationBean list.
 */
package com.drasavia.doctor.mvp.medication;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.MedicationBean;

import java.util.List;

/**
 * 用药方案
 */
public interface MedicationPlanContract {
    interface View extends BaseView {
        void psGetDrugPlanListResult(List<MedicationBean> result);
    }

    interface Data {

        void getDrugPlanList(int psType, long mPatientId, int state);

    }
}

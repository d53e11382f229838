/*
 * Contract for loading the drug records applied to a patient, delivered to the view as a list of
 * DrugListBean.RecordsBean.
 */
package com.drasavia.doctor.mvp.medication;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.DrugListBean;

import java.util.List;

public interface UsedDrugContract {
    interface View extends BaseView {
        void psGetApplyDrug(List<DrugListBean.RecordsBean> result);
    }

    interface Data {

        void getApplyDrug(long mPatientId);
    }
}

/*
 * Pairs a lookup of drug details by dictionary id with the view method that receives the resulting
 * DrugDetailsBean.
 */
package com.drasavia.doctor.mvp.medication;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.DrugDetailsBean;

public interface DrugDetailsContract {
    interface View extends BaseView {
        void psGetDrugDetailsResult(DrugDetailsBean data);
    }

    interface Data {
        void getDrugDetails(long drugDictPid);
    }
}

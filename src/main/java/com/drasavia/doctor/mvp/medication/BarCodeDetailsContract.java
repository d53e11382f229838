/*
 * Pairs a Data call taking a barcode string with a View method that receives the matching
 * DrugDetailsBean.
 */
package com.drasavia.doctor.mvp.medication;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.DrugDetailsBean;

public interface BarCodeDetailsContract {

    interface View extends BaseView {
        void psBarCodeDetails(DrugDetailsBean data);
    }

    interface Data {
        void getDrugInfoByBarcode(String barcode);
    }
}

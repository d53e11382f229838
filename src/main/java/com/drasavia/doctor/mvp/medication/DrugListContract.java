/*
 * Declares a paged, filtered drug dictionary query whose psType tag is returned to the view with
 * the result.
 */
package com.drasavia.doctor.mvp.medication;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.DrugListBean;

public interface DrugListContract {
    interface View extends BaseView {
        void psDFrugDictListResult(DrugListBean data, int psType);
    }

    interface Data {
        void drugDictList(int psType, int pageNum, int pageSize, String drugName, String drugType, int listType);
    }
}

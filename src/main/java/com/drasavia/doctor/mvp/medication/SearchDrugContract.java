/*
 * Contract for paged drug-dictionary search by text, with the view receiving one SearchDrugBean
 * per request.
 */
package com.drasavia.doctor.mvp.medication;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.SearchDrugBean;

/**
 * 搜索药品字典
 */
public interface SearchDrugContract {
    interface View extends BaseView {
        void psSearchDrugDictResult(SearchDrugBean result);
    }

    interface Data {

        void searchDrugDict(int pageNum, int pageSize, String searchValue);
    }
}

/*
 * Declares the hospital name search request and the view callback that receives its paged
 * ChoosePlace2Bean result.
 */
package com.drasavia.doctor.mvp.choose;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.ChoosePlace2Bean;

public interface FindHostipalContract {
    interface Data {
        void getSearch(int pageNum, int pageSize, String institutionName);
    }

    interface View extends BaseView {
        void psHostipalData(ChoosePlace2Bean data);
    }
}

/*
 * Pairs the two place-lookup requests with the view callbacks that get their results: getPlace1
 * answers through psPlace1 with a list, and getPlace2 through psPlace2 with one paged bean.
 */
package com.drasavia.doctor.mvp.choose;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.ChoosePlace2Bean;
import com.drasavia.doctor.bean.ChoosePlaceBean;

import java.util.List;

public interface ChoosePlaceContract {
    interface Data {
        void getPlace1();

        void getPlace2(int pageNum, int pageSize, long cityPid, int areaCode, String institutionName);
    }

    interface View extends BaseView {
        void psPlace1(List<ChoosePlaceBean> data);

        void psPlace2(ChoosePlace2Bean place2Bean);
    }
}

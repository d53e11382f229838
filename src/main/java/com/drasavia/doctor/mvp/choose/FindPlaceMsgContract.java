/*
 * Declares a lookup of city details by name and the view callback that receives the CityInfoBean.
 */
package com.drasavia.doctor.mvp.choose;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.CityInfoBean;

public interface FindPlaceMsgContract {
    interface Data {
        void getCityMsg(String cityName);
    }

    interface View extends BaseView {
        void psCityMsg(CityInfoBean data);
    }
}

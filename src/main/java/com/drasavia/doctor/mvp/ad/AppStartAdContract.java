/*
 * Pairs a request for a random start-up advertisement with the view callback that receives the
 * returned list of ads.
 */
package com.drasavia.doctor.mvp.ad;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.AppStartAdBean;

import java.util.List;

public interface AppStartAdContract {
    interface Data
    {
        void randomAdvertisementManagement();
    }
    interface View extends BaseView
    {
        void psRandomAdvertisementManagement(List<AppStartAdBean> list);
    }
}

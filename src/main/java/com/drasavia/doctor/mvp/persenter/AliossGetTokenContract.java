/*
 * Pairs a request for an OSS token, which takes no arguments, with the view callback that receives
 * it.
 */
package com.drasavia.doctor.mvp.persenter;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.AliOssTokenBean;

public interface AliossGetTokenContract {
    interface Data {
        void getOssToken();
    }
    interface View extends BaseView{
        void psOssToken(AliOssTokenBean ossTokenBean);
    }
}

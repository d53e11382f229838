/*
 * Pairs a phone-and-password login request with the view callback that receives the logged-in user
 * data.
 */
package com.drasavia.doctor.mvp;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.UserLoginBean;

public interface LoginContract {
    interface Data
    {
        void goLogin(String phone,String password);
    }
    interface View extends BaseView
    {
        void psLoginRequest(UserLoginBean bean);
    }
}

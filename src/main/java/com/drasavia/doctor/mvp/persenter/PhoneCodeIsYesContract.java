package com.drasavia.doctor.mvp.persenter;

import com.drasavia.doctor.base.BaseView;

public interface PhoneCodeIsYesContract {
    /**
     * Checks an SMS code for a phone number within the given area code.
     */
    interface Data {
        void confirmCode(String phone, String sms,String areaCode);
    }
    interface View extends BaseView{
        /**
         * Receives the server's data and the phone number that was confirmed.
         */
        void psIsOk(String ok,String phone);
    }
}

/*
 * Pairs a view that is told when a code was sent with a presenter that asks for one.
 */
package com.drasavia.doctor.mvp.persenter;

import com.drasavia.doctor.base.BaseView;

public interface SendCodeContract {
    interface View extends BaseView {
        void spSendCodeOk(String okMsg);
    }

    interface Data {
        void getCode(String phone, String type);
    }
}

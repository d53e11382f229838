/*
 * Declares a lookup of a doctor's details by user id, phone or QR code, and the view that receives
 * the result together with the phone.
 */
package com.drasavia.doctor.mvp.team;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.DocInfoBean;

public interface GetDocInfoContract {
    interface View extends BaseView{
        void psDocInfo(DocInfoBean bean,String phone);
    }



    interface Data{
        void getDoctorInfo(long userPid,String phone,String qrcode);
    }

}

/*
 * Contract for the scan result screen: the presenter loads patient info for a QR code or removes a
 * binding, and the view gets the bean or a removal signal.
 */
package com.drasavia.doctor.mvp.scan;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.ScanResultBean;

public interface ScanResultContract {
    interface View extends BaseView {
        void psPaintInfo(ScanResultBean data);

        void psRemoveResult();
    }

    interface Data {

        void gePatientInfo(long pid,String qrcode);

        void removeBindUser(long patientPid);
    }
}

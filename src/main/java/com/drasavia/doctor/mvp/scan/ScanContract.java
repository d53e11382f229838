/*
 * Pairs a presenter that sends a scanned QR code for binding with a view that is told the result.
 */
package com.drasavia.doctor.mvp.scan;

import com.drasavia.doctor.base.BaseView;

public interface ScanContract {
    interface View extends BaseView {
        void psDoctorBindUser(String data);
    }

    interface Data {
        void getDoctorBindUser(long pid, String qrcode);
    }
}

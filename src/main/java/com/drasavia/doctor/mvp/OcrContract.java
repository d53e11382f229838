/*
 * Pairs a recognition request for a picture URL, qualified by type and subtype, with a view
 * callback receiving a parsed entry form.
 */
package com.drasavia.doctor.mvp;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.EntryFormBean;

public interface OcrContract {
    interface Data
    {
        void getOsrMsg(int type,int subType,String pictureUrl);
    }
    interface View extends BaseView
    {
        void psOcrMsg(EntryFormBean msg);
    }

}

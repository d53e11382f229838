/*
 * Declares fetching the follow-up sheet, which takes no arguments, and the View callback that
 * receives it.
 */
package com.drasavia.doctor.mvp.follow;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.FollowUpSheetBean;

public interface FollowUpSheetContract {
    interface Data {
        void followUpSheet();
    }

    interface View extends BaseView {
        void psFollowUpSheet(FollowUpSheetBean bean);

    }
}

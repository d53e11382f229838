/*
 * Declares loading the questionnaire push history of one user, which is returned to the View as a
 * single bean.
 */
package com.drasavia.doctor.mvp.follow;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.FollowPushHistoryBean;

public interface FollowPushHistoryContract {
    interface Data {
        void pushHistory(long userPid);
    }

    interface View extends BaseView {

        void psPushHistory(FollowPushHistoryBean bean);


    }
}

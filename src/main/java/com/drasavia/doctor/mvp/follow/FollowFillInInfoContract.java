/*
 * Declares a paged lookup of fill-in information for one questionnaire and a reminder that asks a
 * patient to fill it in, each with a View result.
 */
package com.drasavia.doctor.mvp.follow;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.FollowFillInInfoBean;

public interface FollowFillInInfoContract {
    interface Data {
        void persistQuestionnaire(int pageNum, int pageSize, long questionnairePid);
        void remindFillQuestionnaire(long patientPids,long questionnairePid);

    }

    interface View extends BaseView {

        void psPersistQuestionnaire(FollowFillInInfoBean bean);
        void psRemindFillQuestionnaire();

    }
}

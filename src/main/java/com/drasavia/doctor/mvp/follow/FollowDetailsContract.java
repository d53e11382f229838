/*
 * Declares the two operations of the questionnaire detail screen, loading one questionnaire by pid
 * and deleting one, with their View results.
 */
package com.drasavia.doctor.mvp.follow;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.FollowUpSheetBean;

public interface FollowDetailsContract {
    interface Data {
        void followUpDetail(long questionnairePid);
        void remove(long pid);
    }

    interface View extends BaseView {
        void psFollowUpDetail(FollowUpSheetBean.QuestionnaireBean bean);
        void psRemove();
    }
}

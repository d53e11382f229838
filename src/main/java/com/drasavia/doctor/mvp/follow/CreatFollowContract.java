/*
 * Pairs a request to save a questionnaire bean with a View callback that fires once the save
 * succeeds.
 */
package com.drasavia.doctor.mvp.follow;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.UpQFollowBean;

public interface CreatFollowContract {
    interface Data {
        void persistQuestionnaire(UpQFollowBean beans);

    }

    interface View extends BaseView {

        void psPersistQuestionnaire();
    }
}

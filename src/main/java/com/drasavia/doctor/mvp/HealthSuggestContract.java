/*
 * Pairs a health-suggestion request, keyed by a user id, with the view callback that receives its
 * result.
 */
package com.drasavia.doctor.mvp;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.HealthSuggestBean;

public interface HealthSuggestContract {
    interface Data {
        void getSuggest(long userPid);
    }

    interface View extends BaseView {
        void psSuggest(HealthSuggestBean data);
    }
}

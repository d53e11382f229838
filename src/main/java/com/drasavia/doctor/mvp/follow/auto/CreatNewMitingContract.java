/*
 * Declares creating an automatic follow-up plan from a caller-built field map, with a callback
 * that carries no data and runs on success.
 */
package com.drasavia.doctor.mvp.follow.auto;

import com.drasavia.doctor.base.BaseView;

import java.util.Map;

public interface CreatNewMitingContract {
    interface View extends BaseView {
        //创建新的随访计划
        public void psAddAutoFollowUpPlans();
    }
    interface Data {
        //创建新的随访计划
        public void addAutoFollowUpPlans(Map<String, Object> params);
    }
}

/*
 * Declares the request for one page of automatic follow-up plans and the view callback that
 * receives that page as one bean.
 */
package com.drasavia.doctor.mvp.follow.auto;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.AutoFLPlanListBean;

public interface AutoFlPlanListContract {

    interface View extends BaseView {

        //获取随访计划列表
        public void psAutoFollowUpPlans(AutoFLPlanListBean listBean);
    }
    interface Data {
        //获取随访计划列表
        public void autoFollowUpPlans(int pageNum,int pageSize);

    }
}

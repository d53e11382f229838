/*
 * Declares paged loading of groups and the view that receives one page as a TeamMyGroupBean.
 */
package com.drasavia.doctor.mvp.team;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.TeamMyGroupBean;

public interface MyTeamGroupContract {
    interface View extends BaseView{
        void psSelectMyGroupPage(TeamMyGroupBean bean);
    }



    interface Data{
        void selectMyGroupPage(int pageNum,int pageSize);
    }

}

/*
 * Pairs a conversation-list view callback with the request that fetches group info for a set of
 * chat group ids.
 */
package com.drasavia.doctor.mvp.team;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.TeamMafaGroupInfoBean;

import java.util.List;

public interface TeamConversationContract {
    interface View extends BaseView {
        void psSelectGroupListResult(List<TeamMafaGroupInfoBean> list);
    }

    interface Data {
        void selectGroupList(String easemobGroupIds);
    }
}

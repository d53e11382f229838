/*
 * Declares adding doctors to an existing group and creating a new group. One view receives both
 * outcomes, and the creation result carries the new group's info.
 */
package com.drasavia.doctor.mvp.team;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.TeamMafaGroupInfoBean;

import java.util.List;

public interface TeamAdressBookMemberContract {
    interface View extends BaseView{
        void psAddGroupMemberResult();
        void psCreateGroupResult(TeamMafaGroupInfoBean bean);
    }

    interface Data {

        void addGroupMember(long doctorPid,long groupPid, List<Long> list);
        void createGroup(long patientPid,int groupType,String topic, List<Long> userPidList);
    }

}

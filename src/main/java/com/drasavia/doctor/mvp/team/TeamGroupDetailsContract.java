/*
 * Declares the group-details request set and four view interfaces. Each view receives one reply
 * type: the group details, a page of members, a page of announcements, or a page of patient cases.
 * Three of the four requests are paged by pageNum and pageSize; the details request takes only the
 * group id.
 */
package com.drasavia.doctor.mvp.team;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.TeamGroupDetailsBean;
import com.drasavia.doctor.bean.TeamGroupMemberBean;
import com.drasavia.doctor.bean.TeamGroupNoticeBean;
import com.drasavia.doctor.bean.TeamGroupPatientCaseBean;

public interface TeamGroupDetailsContract {

    interface View extends BaseView {
        void psGroupDetails(TeamGroupDetailsBean teamGroupDetailsBean);
    }

    interface View2 extends BaseView {
        void psGroupUserList(TeamGroupMemberBean teamGroupMemberBean);
    }

    interface View3 extends BaseView {
        void psAnnouncementHistory(TeamGroupNoticeBean teamGroupNoticeBean);
    }

    interface View4 extends BaseView {
        void psPatientCaseList(TeamGroupPatientCaseBean teamGroupPatientCaseBean);
    }


    interface Data {
        void selectGroupDetails(long mGroupPid);

        void selectGroupUserList(int pageNum, int pageSize, long groupPid);

        void getAnnouncementHistory(int pageNum, int pageSize, long groupPid);

        void getPatientCaseList(int pageNum, int pageSize, long groupPid);
    }
}

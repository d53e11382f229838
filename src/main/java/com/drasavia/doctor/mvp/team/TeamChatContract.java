/*
 * Declares the team chat operations: looking up group info from a string id, loading prompt info,
 * sharing a patient case into a group message, and paging a group's patients. Results are split
 * across three views, and each view carries only the callbacks for its own operations.
 */
package com.drasavia.doctor.mvp.team;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.bean.TeamChatPromptBean;
import com.drasavia.doctor.bean.TeamMafaGroupInfoBean;
import com.drasavia.doctor.bean.TeamSelectPatientBean;

public interface TeamChatContract {
    interface View extends BaseView{
        void psSharedCases(String msgId, EmPatientInfoBean bean);
    }

    interface View2 extends BaseView{
        void psMafaGroupPid(TeamMafaGroupInfoBean bean,int type);
        void psGetPromptInfo(TeamChatPromptBean bean,int type);
    }

    interface View3 extends BaseView{
        void psSelectPatientList(TeamSelectPatientBean bean);
    }

    interface Data{
        void getGroupPid(String emgpid,int type);
        void getPromptInfo(long doctorPid,int type);
        /**
         * msgId and bean are passed in alongside the ids, and psSharedCases hands the same pair
         * back to the view.
         */
        void sharedCases(long doctorPid, long groupPid, long patientPid, String msgId, EmPatientInfoBean bean);
        void selectPatientList(int pageNum,int pageSize,long userPid,long groupPid);
    }

}

/*
 * Declares group operations and four view interfaces that receive their confirmations. The
 * operations are editing the group's info, leaving the group, posting a notice, clearing unread
 * messages and ending a case share.
 */
package com.drasavia.doctor.mvp.team;

import com.drasavia.doctor.base.BaseView;

public interface TeamGroupOperationContract {

    interface View extends BaseView {
        /**
         * Receives the new name and intro, so the view can update itself without fetching the
         * group again.
         */
        void psUpdateGroupInfo(String groupName, String groupIntro);

        void psQuitGroup(long mGroupPid);
    }

    interface View2 extends BaseView {
        void psAddGroupNotice(String noticeTitle);
    }

    interface View3 extends BaseView {
        void psEndShare(String topic);
    }

    interface View4 extends BaseView {
        void psClearUnReadMessage();
    }

    /**
     * Only addGroupNotice and clearUnReadMessage take a psType for the caller to tag the reply
     * with; the other three do not.
     */
    interface Data {
        void updateGroupInfo(long groupPid, String groupName, String groupIntro, long doctorPid);

        void quitGroup(long doctorPid, long groupPid);

        void addGroupNotice(String title, String content, long doctorPid, long groupPid, int psType);

        void clearUnReadMessage(long doctorPid, long groupPid, int psType);

        void endShare(long doctorPid, long groupPid, long patientPid, String topic);
    }
}

/*
 * Declares two views, one for each operation, and a data side whose addContracts and invitationDoc
 * calls report to View and View2.
 */
package com.drasavia.doctor.mvp.team;

import com.drasavia.doctor.base.BaseView;

public interface AddContactsContract {
    interface View extends BaseView{
        void psAddContractsResult();
    }

    interface View2 extends BaseView{
        void psInvitationDocResult();
    }



    interface Data{
        void addContracts(long userPid);
        void invitationDoc(long doctorPid,String phone);
    }

}

/*
 * Contract between a chat screen and its presenter: one call loads a page of chat messages for a
 * patient, the other sends a message, each with its own view callback.
 */
package com.drasavia.doctor.mvp.message;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.ChatMsgBean;

public interface ChatMsgContract {
    interface View extends BaseView {
        void psChatMessageList(ChatMsgBean chatMsgBean);

        void psSndPatientMessageResult();
    }

    interface Data {
        void getChatMessageList(int pageNum, int pageSize, long parentPid);

        void sendPatientMessage(int voiceDuration, String chatText, String link, long patientPid, long mDoctorPid);
    }
}

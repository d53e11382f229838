/*
 * Contract for the message center: fetching its data for a given center type and clearing unread
 * messages, with a view callback for each result.
 */
package com.drasavia.doctor.mvp.message;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.MessageCenterBean;

/**
 * 消息中心
 */
public interface MessageFragmengContract {
    interface View extends BaseView {
        void psMsgCenterData(MessageCenterBean result);

        void psRemoveMessageStatus();
    }

    interface Data {
        void getMsgCenterData(int messageCenterType);

        void removeMessage(int clearType, long parentPid);
    }
}

package com.drasavia.doctor.mvp.message;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.SystemMsgListBean;

/**
 * 系统消息
 */
public interface SystemMsgListContract {
    interface View extends BaseView {
        void psSystemList(SystemMsgListBean data);
    }

    interface Data {
        /**
         * type goes out as it is; the list screen always passes 1.
         */
        void getSystemList(int pageNum, int pageSize, int type);
    }
}

package com.drasavia.doctor.mvp.message;

import com.drasavia.doctor.base.BaseView;

/**
 * 移除患者列表的消息红点
 */
public interface RemoveBadgeContract {
    interface View extends BaseView {
        void psBadgeStatus();
    }

    interface Data {
        /**
         * pid is the patient row's pid from the patient list.
         */
        void removeBadge(long pid);
    }
}

/*
 * Pairs a view callback that gets back the request's type and WeChat bean with the data call that
 * binds or unbinds WeChat.
 */
package com.drasavia.doctor.mvp.wecaht;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.WechatUserBean;

/**
 * 绑定/解绑微信
 */

public interface BindOrUnbindWeChatContract {
    interface View extends BaseView {
        void psBindOrUnBindWx(int type, WechatUserBean bean);
    }

    interface Data {
        //绑定或解绑微信 type 为 1 时传入 openId
        void bindOrUnBindWx(int type, WechatUserBean bean);
    }
}

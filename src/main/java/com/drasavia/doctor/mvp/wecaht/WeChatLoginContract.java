/*
 * Pairs the WeChat login view callbacks with two data calls: one exchanges a type and temporary
 * code for a WeChat user bean, the other logs in by openId and yields a user login bean.
 */
package com.drasavia.doctor.mvp.wecaht;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.bean.WechatUserBean;

/**
 * 微信登录
 */

public interface WeChatLoginContract {
    interface View extends BaseView {
        void psLoginByWxOpenId(UserLoginBean bean);

        void psGetOpenId(WechatUserBean bean);
    }

    interface Data {
        //根据微信openid登录 wxOpenId 微信openid
        void loginByWxOpenId(String wxOpenId);

        //获取openid type 类型  code 临时票据
        void getOpenId(int type, String code);
    }
}

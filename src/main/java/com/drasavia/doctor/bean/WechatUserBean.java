/*
 * Holds a WeChat user's avatar URL, nickname, open id and a register flag. It implements
 * Serializable so it can be passed as a whole object, and each setter returns this so calls chain.
 */
package com.drasavia.doctor.bean;

import java.io.Serializable;

public class WechatUserBean implements Serializable {
    private String headimgurl;
    private String nickname;
    private String openId;
    /**
     * Defaults to false until setRegister is called; its getter follows the boolean isRegister
     * naming.
     */
    private boolean register;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public WechatUserBean setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public WechatUserBean setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getOpenId() {
        return openId;
    }

    public WechatUserBean setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public boolean isRegister() {
        return register;
    }

    public WechatUserBean setRegister(boolean register) {
        this.register = register;
        return this;
    }
}

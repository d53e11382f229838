/*
 * Carries a WeChat event, with the login-success code 7000 in tag1 and tag2/tag3 as payloads that
 * default to the boxed Integer 0.
 */
package com.drasavia.doctor.utils.eventbus;

public class EventBusTagWeChat {
        public final static int WECHAT_LOGIN_SUCCESSFUL                 = 7000;


    public int tag1;
    public Object tag2;
    public Object tag3;

    public EventBusTagWeChat(int tag1) {
        this(tag1, 0);
    }

    public EventBusTagWeChat(int tag1, Object tag2) {
        this(tag1, tag2, 0);
    }

    public EventBusTagWeChat(int tag1, Object tag2, Object tag3) {
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
    }
}

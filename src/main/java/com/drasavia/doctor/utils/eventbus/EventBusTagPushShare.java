/*
 * Carries app-lifecycle, share-result and unread-count events: tag1 holds a code below, and
 * tag2/tag3 hold optional payloads that default to the boxed Integer 0 when the one- or
 * two-argument constructor is used.
 */
package com.drasavia.doctor.utils.eventbus;

public class EventBusTagPushShare {
    public final static int APP_TO_FOREGROUND                       = 7000;     // 主页切换至前台 处理接口
    public final static int APP_TO_BACKGROUND                       = 7001;     // 主页切换至后台 处理接口

    /**
     * Success and failure are separate codes, so a receiver tells the share outcome from tag1
     * alone.
     */
    public final static int SHARE_SUCCESS                           = 7002;     // 分享成功
    public final static int SHARE_ERROR                             = 7003;     // 分享失败

    public final static int RF_PUSH_SYSTEM_INFOMATION               = 7004;     // 更新未读条目
    public final static int RF_PUSH_PATIENT                         = 7005;     // 更新未读条目 推送患者消息
    public final static int RF_MAIN_DOC_CERTIFICATION               = 7006;     // 更新认证状态


    public int tag1;
    public Object tag2;
    public Object tag3;

    /**
     * Example: new EventBusTagPushShare(APP_TO_BACKGROUND) gives tag1 7001, tag2 0 and tag3 0.
     */
    public EventBusTagPushShare(int tag1) {
        this(tag1, 0);
    }

    public EventBusTagPushShare(int tag1, Object tag2) {
        this(tag1, tag2, 0);
    }

    public EventBusTagPushShare(int tag1, Object tag2, Object tag3) {
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
    }
}

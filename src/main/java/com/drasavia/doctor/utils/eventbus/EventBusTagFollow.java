/*
 * Carries a follow-up event with a code in tag1 and up to three payloads. Each shorter constructor
 * delegates to the next longer one, padding the payloads it is not given with the boxed Integer
 * -1, not 0 or null.
 */
package com.drasavia.doctor.utils.eventbus;

public class EventBusTagFollow {
    public final static int ADD_QUESTION                   = 7000;     // 添加随访会话 后 刷新数据
    public final static int RF_FOLLOW_LIST                 = 7001;     // 随访列表 刷新 未读信息
    public final static int RF_FOLLOW_DETAILS              = 7002;     // 随访详情 刷新 参数

    public int tag1;
    public Object tag2;
    public Object tag3;
    public Object tag4;

    public EventBusTagFollow(int tag1) {
        // Example: new EventBusTagFollow(RF_FOLLOW_LIST) yields tag1 7001 and -1 in tag2, tag3 and
        // tag4.
        this(tag1, -1);
    }

    public EventBusTagFollow(int tag1, Object tag2) {
        this(tag1, tag2, -1);
    }

    public EventBusTagFollow(int tag1, Object tag2, Object tag3) {
        this(tag1, tag2, tag3, -1);
    }

    public EventBusTagFollow(int tag1, Object tag2, Object tag3, Object tag4) {
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
        this.tag4 = tag4;
    }
}

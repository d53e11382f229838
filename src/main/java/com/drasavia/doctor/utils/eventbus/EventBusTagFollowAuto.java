/*
 * Carries an automatic follow-up event: tag1 is the code and tag2 to tag4 are payloads, each set
 * to the boxed Integer -1 by the constructor chain when it is not given.
 */
package com.drasavia.doctor.utils.eventbus;

public class EventBusTagFollowAuto {
    /**
     * The value 7000 is reused by other tag classes, so a receiver must match this class as well
     * as tag1.
     */
    public final static int RF_LIST                   = 7000;     // 添加自动随访成功后 刷新列表

    public int tag1;
    public Object tag2;
    public Object tag3;
    public Object tag4;

    public EventBusTagFollowAuto(int tag1) {
        this(tag1, -1);
    }

    public EventBusTagFollowAuto(int tag1, Object tag2) {
        this(tag1, tag2, -1);
    }

    public EventBusTagFollowAuto(int tag1, Object tag2, Object tag3) {
        this(tag1, tag2, tag3, -1);
    }

    public EventBusTagFollowAuto(int tag1, Object tag2, Object tag3, Object tag4) {
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
        this.tag4 = tag4;
    }
}

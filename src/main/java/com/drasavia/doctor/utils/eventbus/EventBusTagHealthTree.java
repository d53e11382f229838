/*
 * Carries a personal health tree event: tag1 is one of the 8000-range codes below, and tag2/tag3
 * are optional payloads that the shorter constructors set to the boxed Integer 0.
 */
package com.drasavia.doctor.utils.eventbus;

/**
 * describe 个人健康树 路由Tag
 */
public class EventBusTagHealthTree {
    public final static int HRALTHTREE_HRALTH_ADVICE = 8000;    // 健康建议推送
    public final static int HRALTHTREE_DRUG = 8001;    // 用药计划推送

    public int tag1;
    public Object tag2;
    public Object tag3;

    public EventBusTagHealthTree(int tag1) {
        this(tag1, 0);
    }

    public EventBusTagHealthTree(int tag1, Object tag2) {
        this(tag1, tag2, 0);
    }

    public EventBusTagHealthTree(int tag1, Object tag2, Object tag3) {
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
    }

}

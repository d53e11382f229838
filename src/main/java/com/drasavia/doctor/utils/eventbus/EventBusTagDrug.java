/*
 * Carries a prescription-module event: tag1 holds one of the codes below, and tag2/tag3 hold
 * optional payloads, which the shorter constructors fill with the boxed Integer 0 instead of null.
 */
package com.drasavia.doctor.utils.eventbus;

/**
 * describe EventBus路由 处方模块
 */
public class EventBusTagDrug {
    public final static int ADD_DRUG = 7000;        // 添加处方
    public final static int ADD_CUSTOMIZE_DRUG = 7001;        // 添加自定义药物
    public final static int RF_MEDICATION_PLAN = 7002;


    public int tag1;
    public Object tag2;
    public Object tag3;

    public EventBusTagDrug(int tag1) {
        // Example: new EventBusTagDrug(ADD_DRUG) gives tag1 7000, tag2 0 and tag3 0.
        this(tag1, 0);
    }

    public EventBusTagDrug(int tag1, Object tag2) {
        this(tag1, tag2, 0);
    }

    public EventBusTagDrug(int tag1, Object tag2, Object tag3) {
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
    }

}

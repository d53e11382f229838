/*
 * Carries a patient-module event with a code in tag1 and three payload slots. The constructors
 * chain from one to four arguments, so every payload that is not passed ends up as the boxed
 * Integer -1.
 */
package com.drasavia.doctor.utils.eventbus;

public class EventBusTagPatient {
    public final static int PATIENT_PID_LIST                = 7000;     // 搜索患者 跳转患者 列表
    public final static int PATIENT_PID_LIST_SEARCH         = 7001;     // 搜索患者 解绑时需要

    public final static int EDIT_QUESTION                   = 7002;     // 编辑患者问题页面 刷新页面
    public final static int EDIT_PATIENT                    = 7003;     // 编辑患者成功 刷新页面 刷新列表

    public int tag1;
    public Object tag2;
    public Object tag3;
    public Object tag4;

    public EventBusTagPatient(int tag1) {
        this(tag1, -1);
    }

    public EventBusTagPatient(int tag1, Object tag2) {
        this(tag1, tag2, -1);
    }

    public EventBusTagPatient(int tag1, Object tag2, Object tag3) {
        this(tag1, tag2, tag3, -1);
    }


    /**
     * Every other constructor ends here, so this is the only place the four fields are assigned.
     */
    public EventBusTagPatient(int tag1, Object tag2, Object tag3, Object tag4) {
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
        this.tag4 = tag4;
    }
}

/*
 * Carries team-group events: tag1 holds a code below, and tag2/tag3 carry optional payloads, which
 * the shorter constructors pad with the boxed Integer 0.
 */
package com.drasavia.doctor.utils.eventbus;

public class EventBusTagTeam {
    /**
     * This has the same value, 7000, as EventBusTagPushShare.APP_TO_FOREGROUND, so the two are
     * told apart only by the class of the event object, not by tag1.
     */
    public final static int APP_TO_FOREGROUND                          = 7000;     // 主页切换至前台 处理接口
    public final static int RF_TEAM_GROUP_DETAILS                      = 7001;     // 完整信息返回 刷新页面
    public final static int RF_TEAM_GROUP_NOTICE                       = 7002;     // 完整信息返回 刷新列表
    public final static int RF_TEAM_GROUP_LEAVE                        = 7003;     // 修改名称 刷新成员列表
    public final static int RF_TEAM_GROUP_NAME_ICON                    = 7004;     // 修改名称 刷新名称 刷新列表
    public final static int CHANGE_TEAM_GROUP_MSG_COUNT                = 7005;     // 修改团队消息数量 红点
    public final static int EM_SEND_PATIENT_TOPIC                      = 7006;     // 环信返回 发送问题
    public final static int EM_SEND_PATIENT_SUMMARY                    = 7007;     // 环信返回 患者总结
    public final static int EM_SEND_PATIENT_EVENT                      = 7008;
    public final static int EM_SEND_GROUP_NOTICE                       = 7009;     // 环信返回 群通知

    public int tag1;
    public Object tag2;
    public Object tag3;

    /**
     * Example: new EventBusTagTeam(CHANGE_TEAM_GROUP_MSG_COUNT) yields tag1 7005, with tag2 and
     * tag3 both 0.
     */
    public EventBusTagTeam(int tag1) {
        this(tag1, 0);
    }

    public EventBusTagTeam(int tag1, Object tag2) {
        this(tag1, tag2, 0);
    }

    public EventBusTagTeam(int tag1, Object tag2, Object tag3) {
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
    }
}

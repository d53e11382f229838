package com.drasavia.doctor.utils.eventbus;

/**
 * Event object carrying an int code in tag1 and two optional payloads. Other tag classes reuse
 * codes from 7000 upward, so these codes only have meaning within this class, and a subscriber
 * must match the class before switching on tag1.
 */
public class EventBusTag {
    public final static int RF_MAIN_PATIENT_LIST                        = 7000;     // 主页 患者列表 最新一条急救 红点
    public final static int RF_PATIENT_DETAILS_RISK                     = 7001;     // 患者详情风险刷新
    public final static int RF_PATIENT_LATEST_EMERGENCY                 = 7002;     // 最新急救 刷新
    public final static int DATA_CHOOSE_PLACE_HOSPITAL_NAME             = 7003;     // 选择地区 选择医院 医院名称
    public final static int RF_AFTA_DRUGS                               = 7004;     // 红黄绿灯 更新常用处方数量
    public final static int RF_AFTA_TTF                                 = 7005;     // 房颤信息 更新房颤种类
    public final static int RF_AFTA_WEIGHT                              = 7006;     // 房颤信息 更新 体重范围选择
    public final static int RF_AFTA_LIVER                               = 7007;     // 房颤信息 更新 肌酐及肝功能
    public final static int RF_AFTA_COCKCROFT                           = 7008;     // 房颤信息 更新 科克罗夫特
    public final static int RF_AFTA_BLEEDING                            = 7009;     // 房颤信息 更新 HASE-BLEED症候群(出血史1分)
    public final static int RF_AFTA_THROMBUS                            = 7010;     // 房颤信息 更新 CHA2DS2–VASc症候群(血栓史1分)
    public final static int RF_AFTA_SUGGEST                             = 7011;     // 房颤信息 更新 该选择建议了
    public final static int RF_AFTB_AF_SURGERY                          = 7012;     // 房颤信息 更新 只有AF手术
    public final static int RF_AFTB_PANIC                               = 7013;     // 房颤信息 更新 恐慌 刷新
    public final static int RF_AFTB_SEVERITY                            = 7014;     // 房颤信息 更新 严重程度
    public final static int RF_AFTB_ECG                                 = 7015;     // 房颤信息 更新 心电图
    public final static int RF_AFTC_DIZZINESS                           = 7016;     // 房颤信息 更新 眩晕
    public final static int RF_AFTC_ECHOCARDIOGRAPHY                    = 7017;     // 房颤信息 更新 心脏结构及功能
    public final static int RF_AFTC_HEAT                                = 7018;     // 房颤信息 更新 ⭐潮热
    public final static int RF_AFTC_WEAK                                = 7019;     // 房颤信息 更新 ⭐乏力

    public final static int RF_MAIN_MSG_COUNT                           = 7020;     // 主页 消息数量 更新

    public final static int RF_AFTC_MERGE                               = 7021;     // 房颤信息 合并页面 红点、图片刷新

    public final static int CLOSE_PATIENT_INFO                          = 7022;     // 关闭患者信息中的 编辑页面
    public final static int RF_LABE_LIST                                = 7023;     // 标签列表 更新页面
    public final static int RF_PATIENT_INFO                             = 7024;     // 添加标签与移除标签时 刷新患者详情界面
    public final static int RF_LABEL_DETAIL_LIST                        = 7025;     // 移除标签时 刷新患者详情中的标签列表

    public final static int STATUS_CHOOSE_CERTIFICATION                 = 70041;     // 认证状态 选择编辑信息

    public final static int FORM_REMOVAL                                = 7032;     // 保存信息成功后 移除表单

    /**
     * Compared against the constants above, so any new code must differ from every existing one in
     * this class.
     */
    public int tag1;
    public Object tag2;
    public Object tag3;

    public EventBusTag(int tag1) {
        // An omitted tag2 becomes the boxed Integer 0, never null, so a receiver cannot tell a
        // missing payload from an explicit 0.
        this(tag1, 0);
    }

    public EventBusTag(int tag1, Object tag2) {
        // An omitted tag3 is also Integer 0, so casting it to any other type throws
        // ClassCastException.
        this(tag1, tag2, 0);
    }

    public EventBusTag(int tag1, Object tag2, Object tag3) {
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
    }
}

/*
 * Holds the key strings under which SPreferencesUtil and its callers store values in the default
 * SharedPreferences. The fields are static but not final, so reassigning one at runtime changes
 * where values are read and written.
 */
package com.drasavia.doctor.utils.sputil;

public class SpKey {

    public static String FIRST_START_APP = "first_start_app";
    public static String AUDIT_STATUS = "audit_status";

    public static String FIRST_CERTIFICATION = "first_certification";

    public static String FIRST_SHOW_DRUGS_CHOOSE = "first_show_drugs_choose";

    public static String FIRST_SHOW_HRIZONTAL_CHART = "first_show_hrizontal_chart";

    public static String FIRST_SHOW_GUIVIEW = "first_show_guiview";//血糖图表

    public static String FIRST_SHOW_GUIVIEW_QUICK_EVENT = "first_show_guiview_quick_event";//快速参数设置

    public static String SUBTYPE1_CAN_BREAK = "subtype1_can_break";//餐期跳转对话框

    public static String DOCTOR_BIRTHDAY = "doctor_birthday";

    public static String DOCTOR_PHONE = "doctor_phone";

    public static String DOCTOR_ICON = "doctor_icon";

    /**
     * Stored and read as a Long.
     */
    public static String DOCTOR_PID = "doctor_pid";

    public static String DOCTOR_INSPID = "doctor_institution_pid";

    public static String DOCTOR_SUB_PID = "doctor_subInstitution_pid";

    public static String DOCTOR_INSTITUTIONNAME = "doctor_institutionName";

    public static String DOCTOR_NAME = "doctor_name";

    public static String DOCTOR_TECTILE = "doctor_tectile";

    public static String DOCTOR_DUTY = "doctor_duty";

    public static String DOCTOR_SPECIA = "doctor_specia";

    /**
     * Stored and read as an Integer, default 0.
     */
    public static String DOCTOR_SEX = "doctor_sex";

    /**
     * Upper case, unlike the others; stored data is found only under this exact string.
     */
    public static String DOCTOR_AUDSTA = "DOCTOR_AUDIT_STATUS";

    public static String DOCTOR_TOKEN = "doctor_token";

    public static String LOCATION_CITY = "location_city";

    public static String DOCTOR_QRCODE = "doctor_qrcode";

    /**
     * Boolean flag; when it is saved as false, the WeChat info key is removed.
     */
    public static String DOCTOR_BINDWX = "doctor_bindwx";

    /**
     * Holds a Base64-serialized WechatUserBean.
     */
    public static String DOCTOR_BINDWX_INFO = "doctor_bindwx_info";

    public static String DOCTOR_SUBN_NAME = "doctor_subinstitution_name";

    /**
     * Integer, read with default 0.
     */
    public static String APP_LANGUAGE = "app_language";

    /**
     * Holds a Base64-serialized AppStartAdBean.
     */
    public static String AD_INFO = "ad_info";//广告启动页

    public static String APPROVAL_STATUS = "approval_status";//是否认证过

    /**
     * Written only when the profile carries a non-empty password.
     */
    public static String DOCTOR_PASSWORD = "doctor_password";//用户密码

    public static String USER_AGREE_AGREEMENT = "user_agree_agreement";//欢迎页【用户同意协议】
    /**
     * Written by setDocInfo only when the chat user object is present, as "" when the username is
     * empty.
     */
    public static String EM_USERNAME = "em_username";//环信用户名
    public static String EM_PASSWORD = "em_password";//环信密码
}

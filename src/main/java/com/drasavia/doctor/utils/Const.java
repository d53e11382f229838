/*
 * Holds app-wide constants: paired page addresses, the OSS bucket, endpoint and public path,
 * request codes, string ids and OSS folder prefixes. Most values are compile-time literals, but
 * ENDPOINT and ALL_PUBLIC_PATH are computed through ServerApi when the class is initialised and
 * stay fixed for the life of the process. The folder prefixes all end in a slash;
 * AliOssUtil.upFile puts its type argument in front of the object name, so passing one of them
 * files the upload under that folder.
 */
package com.drasavia.doctor.utils;

import com.drasavia.doctor.utils.network.ServerApi;

/**
 * 常量存储
 *
 */
public class Const {
    //微信APPID
    public final static String WECHAT_APPID = "YOUR_WECHAT_APPID";

    //用户协议
    public final static String USER_PROTOCOL = "https://www.medapp.example/h5/userAgreementDoctor.html?lang=0";
    /**
     * Each page comes as a pair differing only in the lang query value, 0 in the plain constant
     * and 1 in its _EN twin; callers choose between them.
     */
    public final static String USER_PROTOCOL_EN = "https://www.medapp.example/h5/userAgreementDoctor.html?lang=1";
    public final static String ABOUT_URL = "https://www.medapp.example/h5/aboutMafa.html?lang=0";
    public final static String ABOUT_URL_EN = "https://www.medapp.example/h5/aboutMafa.html?lang=1";
    //阿里云oss
    public final static String BUCKET = "your-bucket";
    /**
     * The OSS endpoint and public path follow the server-address setting (ServerApi) when it is
     * set, read once when this class loads.
     */
    public final static String ENDPOINT = ServerApi.host("https://oss-cn-beijing.aliyuncs.com");
    /**
     * When ServerApi.host(null) returns null, the bucket's own host name is used; otherwise the
     * bucket becomes the first path segment under the configured host, giving host +
     * "/your-bucket/". Both forms end in a slash, so a relative object key can be appended
     * directly.
     */
    public final static String ALL_PUBLIC_PATH = ServerApi.host(null) == null
            ? "https://" + BUCKET + ".oss-cn-beijing.aliyuncs.com/" : ServerApi.host() + "/" + BUCKET + "/";

    public final static String URL_FOLLOW = "https://www.medapp.example/h5/questionaire/index.html";
    public final static String URL_METTING_GUIDE = "https://www.medapp.example/h5/MeetingGuide.html";
    public final static String URL_ONLINE_SERVICE = "https://www.medapp.example/h5/OnlineService.html";
    public final static String URL_HOME_BASED_REHABILITATION = "https://www.medapp.example/HomeRehabilitation/";
    /**
     * Concatenated at compile time from the base above, so changing the base moves the list page
     * too.
     */
    public final static String URL_HOME_BASED_REHABILITATION_LIST = URL_HOME_BASED_REHABILITATION + "pages/reportList/index";

    public static final String HELP_URL = "https://www.medapp.example/h5/helpcenter/HelpCenteeDoctor.html?lang=0";
    public static final String HELP_URL_EN = "https://www.medapp.example/h5/helpcenter/HelpCenteeDoctor.html?lang=1";
    public static final String HELP_FOLLOW_URL = "https://www.medapp.example//h5/helpcenter/template.html?type=19&lang=0";
    public static final String HELP_FOLLOW_URL_EN = "https://www.medapp.example//h5/helpcenter/template.html?type=19&lang=1";
    public static final String AFTA_CRCL = "https://www.medapp.example/h5/ruleKidney.html?lang=0";
    public static final String AFTA_CRCL_EN = "https://www.medapp.example/h5/ruleKidney.html?lang=1";
    public static final String AFTA_LIVER = "https://www.medapp.example/h5/ruleLiver.html?lang=0";
    public static final String AFTA_LIVER_EN = "https://www.medapp.example/h5/ruleLiver.html?lang=1";
    public static final String AFTA_TTR = "https://www.medapp.example/h5/ruleTTR.html?lang=0";
    public static final String AFTA_TTR_EN = "https://www.medapp.example/h5/ruleTTR.html?lang=1";
    public static final String AFTA_HUAWEI_WRISTBAND = "https://mp.weixin.qq.com/s/zfMKjwKCamfXvZorLP-a3Q";
    public static final String AFTA_HUAWEI_WARABLE = "https://consumer.huawei.com/cn/wearables/?ic_medium=hwdc&ic_source=corp_header_consumer";

    /**
     * Beta counterparts of URL_FOLLOW and the rehabilitation pages, with the same paths on a
     * different host.
     */
    public final static String URL_BETA_FOLLOW = "https://beta.medapp.example/h5/questionaire/index.html";

    public final static String URL_BETA_HOME_BASED_REHABILITATION = "https://beta.medapp.example/HomeRehabilitation/";
    public final static String URL_BETA_HOME_BASED_REHABILITATION_LIST = URL_BETA_HOME_BASED_REHABILITATION + "pages/reportList/index";


    /**
     * Three distinct values counting down from 9999; none equals any code in ConstNB.
     */
    public final static int AUTHENTICATION = 9999;
    public final static int RESUIT_CODE_YES = 9998;
    public final static int RESUIT_PHONE_YES = 9997;



    /**
     * Not a compile-time constant, because ALL_PUBLIC_PATH is computed at run time. It must stay
     * declared after ALL_PUBLIC_PATH: static fields are initialised in textual order, and an
     * earlier position would read null and build a path starting with "null".
     */
    public static final String OSS_SHARE_LOGO = ALL_PUBLIC_PATH + "apk/doctor_logo_120.png";

    /**
     * 隐私政策
     */
    public static final String PRIVACY_POLICY = "https://www.medapp.example/h5/privacyMafaDoctor.html";

    /**
     * 要分享的内容
     */
    public final static String CSshare_content = "..";

    /**
     * oss存放路径
     */
    public static final String OSS_AUDIO_DOC_TODO = "audio_doc_todo/";

    /**
     * oss存放路径
     */
    public static final String OSS_IC_DOC_MEDICINE = "ic_doc_medicine/";

    /**
     * oss存放路径
     */
    public static final String OSS_IC_MEDICATION = "ic_medication/";
    /**
     * oss存放路径
     */
    public static final String OSS_IC_NOTE = "ic_note/";
    /**
     * oss存放路径
     */
    public static final String OSS_IC_HEART = "ic_heart/";

    /**
     * oss存放路径
     */
    public static final String OSS_IC_KIDNEY_FUNCTION = "ic_kidney_function/";

    /**
     * oss存放路径
     */
    public static final String OSS_IC_ELECTROCARDIOGRAM = "ic_electrocardiogram/";
    /**
     * oss存放路径
     */
    public static final String OSS_IC_TEST = "ic_test/";

    /**
     * oss存放路径
     */
    public static final String OSS_IC_LIVER_FUNCTION = "ic_liver_function/";
    /**
     * oss存放路径
     */
    public static final String OSS_IC_BLOOD_ROUTINE_EXAMINATION = "ic_blood_routine_examination/";
    /**
     * oss存放路径
     */
    public static final String OSS_IC_BLOOD_FAT = "ic_blood_fat/";
    /**
     * oss存放路径
     */
    public static final String OSS_IC_ULTRASOUND_CARDIOGRAM = "ic_ultrasound_cardiogram/";
    /**
     * oss存放路径
     */
    public static final String OSS_IC_FREEZING_BLOOD_ROUTINE_EXAMINATION = "ic_freezing_blood_routine_examination/";
    /**
     * oss存放路径
     */
    public static final String OSS_IC_SUGGESTIONS = "ic_suggestions/";
    /**
     * oss存放路径
     */
    public static final String OSS_IC_OTHERS = "ic_others/";
    /**
     * oss存放路径
     */
    public static final String OSS_IC_USER_ICON = "ic_user_icon/";

    /**
     * oss存放路径
     */
    public static final String OSS_IC_QUICK_ENTRY = "ic_quick_entry/";

    /**
     * oss的文件夹名字
     */
    public static final String OSS_TEST = "test/";

    /**
     * oss存放路径（认证信息）
     */
    public static final String OSS_IC_DOC_CERTIFICATION = "ic_doc_certification/";

    /**
     * oss存放路径
     */
    public static final String OSS_IC_URGENT_TIRED_SHORT_OF_HEART = "ic_urgent_tired_short_of_heart/";
    /**
     * oss存放路径
     */
    public static final String OSS_IC_URGENT_PRECORDIALSENSATION_CHESTTIGHTNESS_CHESTPAIN = "ic_urgent_precordialsensation_chesttightness_chestpain/";
    /**
     * oss存放路径
     */
    public static final String OSS_IC_URGENT_PALPITATION_PALPITATION = "ic_urgent_palpitation_palpitation/";
    /**
     * oss存放路径
     */
    public static final String OSS_IC_URGENT_HEMORRHAGE = "ic_urgent_hemorrhage/";
    /**
     * oss存放路径
     */
    public static final String OSS_IC_URGENT_THROMBUS = "ic_urgent_thrombus/";

    /**
     * oss存放路径
     */
    public static final String OSS_IC_24_HOURS_DYNAMIC_ELECTROCARDIOGRAM = "ic_24_hours_dynamic_electrocardiogram/";

    /**
     * Four distinct ids whose numeric suffix runs 1 to 4 in the order high, default, low, push.
     */
    public static final String NOTIFITION_HIGH = "notifition_1";
    public static final String NOTIFITION_DEFAULT = "notifition_2";
    public static final String NOTIFITION_LOW = "notifition_3";
    public static final String NOTIFITION_PUSH = "notifition_4";


    /*
     * 下载下来的更新apk文件名
    */
    public static final String DOWNLOADED_APK_NAME = "android_medapp_doctor.apk";
    /**
     * Authority string for a FileProvider; Android resolves a provider only when this equals an
     * authority declared in the manifest.
     */
    public static final String FILEPROVIDER = "com.drasavia.doctor.fileprovider";


}

/*
 * Collects web page constants used across the app: download page and logo, a wearables store page,
 * a feedback page, agreement and service pages, monthly report pages and a numbered series of
 * explanation pages.
 */
package com.drasavia.doctor.utils

import com.drasavia.doctor.base.BaseApplication

/**
 * app下载地址
 */
const val APP_DOWNLOAD = "https://www.health-platform.example/appdownload/health.html"
const val APP_LOGO_OSS = "https://cdn.health-platform.example/apk/doctor_logo_120.png"

/**
 * 智能手表商城
 */
const val HUAWEI_WRISTBAND = "https://consumer.huawei.com/cn/wearables/?ic_medium=hwdc&ic_source=corp_header_consumer"

/**
 * 吐槽建议
 */
const val TUCAO_LINK = "https://support.qq.com/product/YOUR_PRODUCT_ID"
/**
 * Holds the same value as TUCAO_LINK.
 */
const val TUCAO_LINK_SHARE = "https://support.qq.com/product/YOUR_PRODUCT_ID"





/**
 * Unlike the const values, this is a mutable var computed when the file's class initializes, so
 * BaseApplication.getInstance() must already return the application. Debug mode selects the beta
 * host; otherwise the www host is used.
 */
var IMG_SHARE_H5_BETA = if (BaseApplication.getInstance().isInDebugMode()) {
    "http://beta.health-platform.example/h5/kongShare/index.html"
} else "http://www.health-platform.example/h5/kongShare/index.html"

/** 用户协议 */
const val USER_AGREEMENT = "https://www.health-platform.example/h5/healthAgreement.html?lang=0"


/** 服务包说明 */
const val USER_RIGHTS_AND_INTERESTS =
    "http://www.health-platform.example/h5/servicePackage"


//月报链接
const val MONTHREPORT_RELEASE = "http://www.health-platform.example/h5/reports/index.html"
/**
 * Beta-host copy of MONTHREPORT_RELEASE; nothing here chooses between the two.
 */
const val MONTHREPORT_DEBUG = "http://beta.health-platform.example/h5/reports/index.html"



/** 心电解读 */
const val EXPLANATION_H5_1 =
    "http://www.health-platform.example//h5/Informations/templateC.html?id=231&messageType=3"

/**
 * Same template page as EXPLANATION_H5_1 with only the id changed. Ids run from 233 to 241 for _2
 * through _10, but later they do not follow constant order: _11 uses 251 while _12 uses 248.
 */
const val EXPLANATION_H5_2 =
    "http://www.health-platform.example//h5/Informations/templateC.html?id=233&messageType=3"

const val EXPLANATION_H5_3 =
    "http://www.health-platform.example//h5/Informations/templateC.html?id=234&messageType=3"

const val EXPLANATION_H5_4 =
    "http://www.health-platform.example//h5/Informations/templateC.html?id=235&messageType=3"

const val EXPLANATION_H5_5 =
    "http://www.health-platform.example//h5/Informations/templateC.html?id=236&messageType=3"

const val EXPLANATION_H5_6 =
    "http://www.health-platform.example//h5/Informations/templateC.html?id=237&messageType=3"

const val EXPLANATION_H5_7 =
    "http://www.health-platform.example//h5/Informations/templateC.html?id=238&messageType=3"


const val EXPLANATION_H5_8 =
    "http://www.health-platform.example//h5/Informations/templateC.html?id=239&messageType=3"


const val EXPLANATION_H5_9 =
    "http://www.health-platform.example//h5/Informations/templateC.html?id=240&messageType=3"


const val EXPLANATION_H5_10 =
    "http://www.health-platform.example//h5/Informations/templateC.html?id=241&messageType=3"


const val EXPLANATION_H5_11 =
    "http://www.health-platform.example//h5/Informations/templateC.html?id=251&messageType=3"

/** 血压解读 */
const val EXPLANATION_H5_12 =
    "http://www.health-platform.example//h5/Informations/templateC.html?id=248&messageType=3"


/**
 * Second entry of the blood pressure group, one id after _12.
 */
const val EXPLANATION_H5_13 =
    "http://www.health-platform.example//h5/Informations/templateC.html?id=249&messageType=3"

/** 睡眠 */
const val EXPLANATION_H5_14 =
    "http://www.health-platform.example//h5/Informations/templateC.html?id=250&messageType=3"



/** 心电解读2*/

const val EXPLANATION_H5_15 =
    "http://www.health-platform.example//h5/Informations/templateC.html?id=253&messageType=3"

/**
 * Second entry under the second ECG heading; its id jumps to 277.
 */
const val EXPLANATION_H5_16 =
    "http://www.health-platform.example//h5/Informations/templateC.html?id=277&messageType=3"



/**
 * Unlike the other explanation constants, this one points to a WeChat homepage instead of the
 * template page.
 */
const val EXPLANATION_H5_17 =
    "https://mp.weixin.qq.com/mp/homepage?__biz=YOUR_BIZ_ID&hid=16&sn=YOUR_SN"

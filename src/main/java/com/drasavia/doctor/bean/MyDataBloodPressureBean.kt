package com.drasavia.doctor.bean

/**
 * Only question2 is non-null; targetInfo holds one optional record, not a list.
 */
data class MyDataBloodPressureBean(
    val diseaseGrade: String,//疾病等级
    val picPath: String,//图片地址
    val color:Int,
    val entryTime: String,//填写时间
    val normalRange: String,//正常参考值
    val question1: Int?,//问题结果
    val question2: Int,//问题结果
    val targetInfo: TargetInfoBloodPressure?//记录信息
)

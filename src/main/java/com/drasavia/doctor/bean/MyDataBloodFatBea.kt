package com.drasavia.doctor.bean

/**
 * Results may be null, each with its own entry time; range limits are strings, so parse them
 * before comparing.
 */
data class MyDataBloodFatBea(
    val diseaseGrade: String,//疾病等级
    val picPath: String,//图片地址
    val color:Int,
    val normalRange: String,//正常参考值
    val normalRangeHigh: String,//正常参考值上限
    val normalRangeLow: String,//正常参考值下限
    val question2: Double?,//问题结果
    val question2EntryTime: String,//填写时间
    val question3: Double?,//问题结果
    val question3EntryTime: String,//填写时间
    val question4: Double?,//问题结果
    val question4EntryTime: String,//填写时间
    val targetInfos: List<TargetInfoBloodFatBea>?//记录信息
)

package com.drasavia.doctor.bean

/**
 * Venous and post-meal values keep separate entry times and reference ranges; question results may
 * be null.
 */
data class MyDataBloodGlucoseBean(
    val diseaseGrade: String,//疾病等级
    val picPath: String,//图片地址
    val color:Int,
    val entryTime: String,//静脉
    val entryTimeTwo: String,//餐后
    val normalRange: String,//静脉正常参考值
    val normalRangeGlucose: String,//餐后正常参考值
    val question1: Double?,//问题结果
    val question2: Double?,//问题结果
    val question3: Double?,//问题结果
    val targetInfos: List<TargetInfoBloodGlucose>?//记录信息
)

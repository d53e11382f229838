/*
 * Immutable weight record; bmi and the single targetInfo may be null, while both question values
 * are required.
 */
package com.drasavia.doctor.bean

data class MyDataWeightBean(
    val bmi: String?,
    val diseaseGrade: String,
    val picPath: String,
    val color:Int,
    val entryTime: String,
    val normalRange: String,
    val question1:Double,
    val question2:Double,
    val targetInfo: TargetInfoWeight?
)

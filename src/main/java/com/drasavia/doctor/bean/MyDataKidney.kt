/*
 * Immutable kidney record; question1 and targetInfos may be null, so every reader must handle
 * their absence.
 */
package com.drasavia.doctor.bean

data class MyDataKidney(
    val diseaseGrade: String,
    val picPath: String,
    val color:Int,
    val entryTime: String,
    val normalRange: String,
    val question1:Double?,
    val question2:Double,
    val targetInfos: List<TargetInfoKidney>?
)

/*
 * Same eleven properties as GradeInfluencFactorBean, but a separate type, so instances of the two
 * never compare equal.
 */
package com.drasavia.doctor.bean

data class GradeInfluencFactorBean2(
    val addedValue: Int,
    val diseases: List<String>?,
    val factorPicture: String,
    val factorStatus: Int,
    val factorTips: String,
    val factorTitle: String,
    val factorType: Int,
    val jumpType: Int,
    val otherDiseases: List<String>?,
    val tipsDetail: String,
    val userPid: Long
)

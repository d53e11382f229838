/*
 * Immutable factor record whose equals, hashCode and copy cover all eleven properties.
 */
package com.drasavia.doctor.bean

data class GradeInfluencFactorBean(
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

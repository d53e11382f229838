/*
 * Mutable entry; every field but color can be reassigned after construction.
 */
package com.drasavia.doctor.bean

data class HealthTreeBean(
    var title : String,
    var imgId : Int,
    var diseaseType : Int,
    var status : Int = 0,
    var targetPercentage : String = "",
    val color: Int = -1)

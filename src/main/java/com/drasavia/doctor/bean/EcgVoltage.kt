/*
 * One voltage sample: a numeric value paired with its unit text.
 */
package com.drasavia.doctor.bean

data class EcgVoltage(
    val unit: String = "",
    val value: Double = 0.0
)

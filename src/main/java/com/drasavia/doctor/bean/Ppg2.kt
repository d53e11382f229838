/*
 * Holds one record as ten read-only values; the time value is kept as a String.
 */
package com.drasavia.doctor.bean

data class Ppg2(
    val measureType: Int,
    val oldShortRangeId: String,
    val oridata: String,
    val pid: Int,
    val productType: Int,
    val rridata: String,
    val shortRangePid: Int,
    val time: String,//测量时间
    val type: Int,
    val userPid: Int
)

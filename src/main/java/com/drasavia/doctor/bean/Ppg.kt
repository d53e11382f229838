/*
 * Immutable record holding oridata and rridata as strings plus integer ids and type codes; no
 * field is nullable.
 */
package com.drasavia.doctor.bean

data class Ppg(
    val measureType: Int,
    val oldShortRangeId: String,
    val oridata: String,
    val pid: Int,
    val productType: Int,
    val rridata: String,
    val shortRangePid: Int,
    val time: String,
    val type: Int,
    val userPid: Int
)

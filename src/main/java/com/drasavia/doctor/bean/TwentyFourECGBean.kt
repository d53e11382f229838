/*
 * Immutable record with seven integer question fields plus entry time, measure type, old id and
 * product data.
 */
package com.drasavia.doctor.bean

data class TwentyFourECGBean(
    val entryTime:String,
    val measureType: Int,
    val oldId: String,
    val question1: Int,
    val question2:Int,
    val question3: Int,
    val question4: Int,
    val question5:Int,
    val question6: Int,
    val question7:Int,
    val productType: Int,
    val productName:String
)

/*
 * Rounds doubles to a set number of decimals and shows two values' rounded absolute difference in
 * a TextView, hiding it when parsing fails.
 */
package com.drasavia.doctor.utils.help

import android.view.View
import android.widget.TextView
import java.math.BigDecimal
import kotlin.math.abs

object MathHelp {

    /** 保留小数点位数 */
    fun retainDecimals(double: Double, numberOfDigits: Int = 2): Double {
        // Returned when rounding throws, e.g. for NaN or infinity input.
        var valueDouble = -0.01
        try {
            valueDouble = BigDecimal.valueOf(double).setScale(numberOfDigits, BigDecimal.ROUND_HALF_UP).toDouble()
        } catch (ex: Exception) {
        }
        return valueDouble
    }

    /** 计算差值 */
    fun calculateTheDifference(tv: TextView, vauleOne: Any?, vauleTwo: Any?) {
        try {
            var number = vauleTwo.toString().toDouble() - vauleOne.toString().toDouble()
            if (number < 0) {
                number = abs(number)
            }
            val valueNumber = retainDecimals(number)
            tv.text = "$valueNumber"
            tv.visibility = View.VISIBLE
        } catch (e: Exception) {
            tv.visibility = View.GONE
        }
    }
}

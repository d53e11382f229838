/*
 * Rounds doubles half-up to a given digit count using BigDecimal.
 */
package com.drasavia.doctor.utils

import java.math.BigDecimal

object MathUtil {
    /**
     * 保留小数，默认2位
     */
    fun retainDecimals(value: Double, numberOfDigits: Int = 2): Double {
        // For example, 2.345 gives 2.35; NaN or infinity makes valueOf throw, and -0.01 is
        // returned instead.
        return try {
            BigDecimal.valueOf(value).setScale(numberOfDigits, BigDecimal.ROUND_HALF_UP)
                .toDouble()
        } catch (e: Exception) {
            -0.01
        }
    }

}

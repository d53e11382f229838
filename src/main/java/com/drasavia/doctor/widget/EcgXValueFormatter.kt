/*
 * Labels an x-axis value only at multiples of 500, in whole seconds: 1000 gives "2秒", 1200 gives
 * an empty label.
 */
package com.drasavia.doctor.widget

import com.github.mikephil.charting.formatter.ValueFormatter

class EcgXValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val tempValue = value.toInt()
        val showValue: Int = tempValue % 500
        val time: Int = tempValue / 500
        return if (showValue == 0) {
            String.format("%d秒", time)
        } else
            ""
    }
}

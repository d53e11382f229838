/*
 * Labels a y-axis value only when its integer part is a multiple of 500, showing the value divided
 * by 1000 with one decimal.
 */
package com.drasavia.doctor.widget

import com.github.mikephil.charting.formatter.ValueFormatter

import java.text.DecimalFormat

/**
 * Y轴的值的格式化
 */
class EcgYValueFormatter : ValueFormatter() {
    private val decimalFormat = DecimalFormat("#.0")
    override fun getFormattedValue(value: Float): String {
        val result =
            value.toInt() % 500
        //除以1000，保留一位小数
        val tempValue = value / 1000
        // For example, 1500 gives "1.5", while 1200 gives an empty label.
        return if (result == 0) {
            String.format("%.1f", tempValue)
        } else {
            ""
        }
    }
}

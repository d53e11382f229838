/*
 * Helpers for MPAndroidChart line, bar and pie charts. One builds a styled LineDataSet from
 * entries, and three clear a chart's data, set bold empty-state text and then fix its axis, zoom,
 * legend and description look. Settings applied by the empty-state helpers stay on the chart
 * object, so data assigned later is drawn with them. A nested formatter prints values with two
 * decimals and is used by both the built data set and dataSetFormat.
 */
package com.drasavia.doctor.utils.help

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.drasavia.doctor.R

object ChartHelp {
    fun setLineStatus(context: Context, entryList: List<Entry>, colora: Int, id: Drawable?): LineDataSet {
        val lineDataSet = LineDataSet(entryList, "")
        lineDataSet.apply {
            // A new LineDataSet starts in LINEAR mode, so this condition picks HORIZONTAL_BEZIER
            // and the line is drawn as a smoothed curve.
            mode = if (this.mode == LineDataSet.Mode.HORIZONTAL_BEZIER) LineDataSet.Mode.LINEAR else LineDataSet.Mode.HORIZONTAL_BEZIER
            // 线的颜色
            setColor(colora)
            lineWidth = 3f
            setDrawVerticalHighlightIndicator(true)
            setDrawHorizontalHighlightIndicator(false)
            highLightColor = ContextCompat.getColor(context, R.color.c0)
            highlightLineWidth = 2f
            // 点的颜色
            // 圆的内圈颜色
            setDrawCircleHole(true)
            circleColor = Color.WHITE
            circleRadius = 6f
            circleHoleRadius = 3f
            // color reads back the value just set from colora, so the circle hole matches the
            // line; this only works because it runs after setColor.
            circleHoleColor = color
            valueTextSize = 14f
            // 设置背景颜色渐变
            id?.let {
                isDrawFilled = true
                fillDrawable = it
            }
            valueFormatter = LineIValueFormatter()
        }
        return lineDataSet
    }

    /**折线图无数据 */
    fun setLineChartNodata(context: Context, linechat: LineChart) {
        linechat.data = null
        linechat.noDataText = context.getString(R.string.no_data)
        linechat.noDataTextTypeface = Typeface.DEFAULT_BOLD
        linechat.invalidate()

        linechat.setScaleYEnabled(false)        //如果设置了为true，Y轴就可以缩放
        linechat.setScaleXEnabled(true)
        linechat.setDoubleTapToZoomEnabled(false)
        //设置最小的缩放,达到限制无效
        linechat.setScaleMinima(2f, 1f)
        linechat.xAxis?.setDrawAxisLine(false)   // 绘制坐标轴
        linechat.xAxis?.setDrawGridLines(false)  // 绘制网格线
        linechat.xAxis?.setDrawLabels(true)
        linechat.xAxis?.position = XAxis.XAxisPosition.BOTTOM // 设置 X 轴位置在底部
        // A step of 1 keeps x labels from repeating when zoomed in between whole entry indices.
        linechat.xAxis?.granularity = 1f  //最小刻度
        linechat.xAxis?.textSize = 10f

        //y轴去掉边框线及将刻度值缩小为0 y轴左边的值
        linechat.axisLeft.setDrawGridLines(false)
        //y轴左边的线条移除
        linechat.axisLeft.setDrawAxisLine(false)
        linechat.axisLeft.setDrawLabels(false)

        linechat.axisRight.setDrawGridLines(false)  //网格线
        linechat.axisRight.setDrawAxisLine(false)   //绘制坐标轴(右侧)
        linechat.axisRight.setDrawLabels(false)

        //去除右下表的描述
        linechat.description = null
        //获取图标的注解控件并隐藏
        val legend = linechat.legend
        legend.isEnabled = false
    }

    /**柱状图无数据 */
    fun setBarChartNodata(context: Context, barChart: BarChart) {
        barChart.data = null
        barChart.noDataText = context.getString(R.string.no_data)
        barChart.noDataTextTypeface = Typeface.DEFAULT_BOLD
        barChart.invalidate()

        barChart.setScaleYEnabled(false)        //如果设置了为true，Y轴就可以缩放
        barChart.setScaleXEnabled(true)
        barChart.setDoubleTapToZoomEnabled(false)
        barChart.xAxis?.setDrawAxisLine(false)   // 绘制坐标轴
        barChart.xAxis?.setDrawGridLines(false)  // 绘制网格线
        barChart.xAxis?.setDrawLabels(true)
        barChart.xAxis?.position = XAxis.XAxisPosition.BOTTOM // 设置 X 轴位置在底部
        barChart.xAxis?.granularity = 1f  //最小刻度
        barChart.xAxis?.textSize = 12f
        //y轴去掉边框线及将刻度值缩小为0 y轴左边的值
        barChart.axisLeft.setDrawGridLines(false)
        //y轴左边的线条移除
        barChart.axisLeft.setDrawAxisLine(false)
        barChart.axisLeft.setDrawLabels(false)

        barChart.axisRight.setDrawGridLines(false) //网格线
        // Unlike the line chart, the bar chart keeps the right axis line, drawn as a border on its
        // right edge.
        barChart.axisRight.setDrawAxisLine(true)  //绘制坐标轴(右侧)
        barChart.axisRight.setDrawLabels(false)
        //去除右下表的描述
        barChart.description = null
        //获取图标的注解控件并隐藏
        val legend = barChart.legend
        legend.isEnabled = false
    }

    /**饼状图无数据 */
    fun setPieChartNodata(context: Context, chart: PieChart) {
        chart.data = null
        chart.noDataText = context.getString(R.string.no_data)
        chart.noDataTextTypeface = Typeface.DEFAULT_BOLD
        chart.invalidate()

        chart.description.isEnabled = false
        chart.noDataText = context.getString(R.string.no_data)
        chart.setUsePercentValues(false)
        // The hole radius is a percentage of the pie radius, so 76 leaves a thin ring.
        chart.holeRadius = 76f    //中心镂空的大小
        chart.holeColor = ContextCompat.getColor(context, R.color.cn)
        // A radius of 0 removes the translucent band the library draws around the hole.
        chart.transparentCircleRadius = 0f
        chart.setHighlightPerTapEnabled(false) //点击高亮
        chart.setDrawEntryLabels(false) // 隐藏类别
        chart.legend.isEnabled = false // 隐藏类别
    }

    /**
     * Gives a data set built elsewhere the same two-decimal value labels as setLineStatus.
     */
    fun dataSetFormat(dataSet: LineDataSet) {
        dataSet.valueFormatter = LineIValueFormatter()
    }

    class LineIValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Rounds to two places in the default locale, e.g. 3.14159 shows as "3.14"; some
            // locales print a comma separator.
            return String.format("%.2f", value)
        }
    }
}

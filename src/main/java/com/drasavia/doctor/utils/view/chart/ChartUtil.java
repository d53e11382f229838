package com.drasavia.doctor.utils.view.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.drasavia.doctor.utils.help.ChartHelp;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Shared MPAndroidChart look for the grade and my-data charts. It applies the same styling as
 * utils/help/ChartHelp, so charts built through either helper look alike.
 */
public class ChartUtil {

    /**
     * Clears the line chart's data, so it shows the no-data text, and applies the shared axis,
     * zoom and legend settings. Callers then add fresh data sets.
     */
    public static void setLineChartNodata(Context context, LineChart lineChart) {
        ChartHelp.INSTANCE.setLineChartNodata(context, lineChart);
    }

    /**
     * Clears the bar chart's data and applies the shared bar-chart settings.
     */
    public static void setBarChartNodata(Context context, BarChart barChart) {
        ChartHelp.INSTANCE.setBarChartNodata(context, barChart);
    }

    /**
     * One styled line (smooth curve, circles, values with two decimals) in the given colour. A
     * non-null drawable fills the area under the line.
     */
    public static LineDataSet setLineStatus(Context context, List<Entry> entries, int color, Drawable fill) {
        return ChartHelp.INSTANCE.setLineStatus(context, entries, color, fill);
    }
}

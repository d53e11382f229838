// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's call
// sites: the lines of a LineChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
    @SuppressWarnings("unchecked")
    public LineData(List<? extends ILineDataSet> dataSets) {
        super((List<ILineDataSet>) dataSets);
    }
}

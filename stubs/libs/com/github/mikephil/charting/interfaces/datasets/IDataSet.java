// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's call
// sites: what a chart and its ChartData read from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {
    String getLabel();
    int getEntryCount();
    T getEntryForIndex(int index);
    /** The entry whose x is nearest to the given x, or null when the set is empty. */
    T getEntryForXValue(float x);
    void calcMinMax();
    float getYMin();
    float getYMax();
    float getXMin();
    float getXMax();
    void setValueFormatter(ValueFormatter f);
    void setDrawValues(boolean enabled);
    void setValueTextSize(float size);
    void setValueTextColor(int color);
}

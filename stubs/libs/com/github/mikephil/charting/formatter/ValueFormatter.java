// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's call
// sites: turns axis values and point values into label text; subclasses override what they need.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class ValueFormatter {

    /** Every other method ends here unless overridden. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** The older form, kept as the app still overrides it. */
    @Deprecated
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return getFormattedValue(value);
    }

    /** Label of a line chart point. */
    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }
}

/*
 * Formats pie chart values as whole-number percentage labels and hides zero values.
 */
package com.drasavia.doctor.utils.mpchart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * @Description: PiehChart百分比显示帮助类
 */
public class MyPieChatPercentage extends IndexAxisValueFormatter {

    @Override
    public void setValues(String[] values) {
        super.setValues(values);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int index, ViewPortHandler viewPortHandler) {
        // The cast truncates toward zero: 12.7 gives "12%", and any value between -1 and 1, such
        // as 0.4, becomes 0 and an empty label.
        int view = (int) (value);

        return view == 0 ? "" : (view + "%");
    }
}

// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's call
// sites: a bar chart whose bars lie sideways (keeps its data, draws nothing; taps use the view's
// height).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.highlight.Highlight;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The x axis runs from bottom to top here. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) return null;
        return super.getHighlightByTouchPoint(
                getPaddingLeft() + (getHeight() - getPaddingBottom() - y) / height * (getWidth() - getPaddingLeft() - getPaddingRight()), x);
    }
}

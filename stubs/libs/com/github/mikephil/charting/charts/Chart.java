// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's call
// sites: a plain View that keeps the data, description, legend, x axis and no-data text it is given
// (it draws nothing) and reports taps on values to its OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private Typeface noDataTextTypeface;
    private boolean highlightPerTapEnabled = true;
    private OnChartValueSelectedListener selectionListener;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private float downX, downY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() { return mData; }

    public void setData(T data) {
        mData = data;
        if (data != null) data.notifyDataChanged();
        notifyDataSetChanged();
    }

    /** Drops the data; the chart is back to its no-data state. */
    public void clear() {
        mData = null;
        invalidate();
    }

    /** Called after the data changed; bounds are read again on the next use. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Nothing is drawn, so the data simply shows at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public Description getDescription() { return description; }
    public void setDescription(Description desc) { this.description = desc; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public String getNoDataText() { return noDataText; }
    public void setNoDataText(String text) { this.noDataText = text; }
    public int getNoDataTextColor() { return noDataTextColor; }
    public void setNoDataTextColor(int color) { this.noDataTextColor = color; }
    public Typeface getNoDataTextTypeface() { return noDataTextTypeface; }
    public void setNoDataTextTypeface(Typeface tf) { this.noDataTextTypeface = tf; }
    public boolean isHighlightPerTapEnabled() { return highlightPerTapEnabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { this.highlightPerTapEnabled = enabled; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { this.selectionListener = l; }

    /** The value under a touch point, or null when there is none. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** The entry a highlight points at. */
    protected Entry getEntryForHighlight(Highlight h) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(h.getX());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled here; the library's touch listener also drags, pinch-zooms and
        // double-tap-zooms the chart, so in this stub scale and scroll change only through the
        // chart's own methods.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    performClick();
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onTap(float x, float y) {
        if (!highlightPerTapEnabled || mData == null || mData.getEntryCount() == 0) return;
        Highlight h = getHighlightByTouchPoint(x, y);
        Entry e = h == null ? null : getEntryForHighlight(h);
        // A tap on the entry that is already selected reports it again here, where the library
        // deselects it and calls onNothingSelected; this stub keeps no highlight state.
        if (selectionListener == null) return;
        if (e == null) {
            selectionListener.onNothingSelected();
        } else {
            selectionListener.onValueSelected(e, h);
        }
    }
}

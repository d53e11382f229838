// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's call
// sites: charts with x/y axes: keeps both y axes, zoom and scroll position, border and gesture
// switches; a tap picks the entry nearest to the tapped x of the visible range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private float borderWidth = 1f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public boolean isScaleXEnabled() { return scaleXEnabled; }
    public void setScaleXEnabled(boolean enabled) { this.scaleXEnabled = enabled; }
    public boolean isScaleYEnabled() { return scaleYEnabled; }
    public void setScaleYEnabled(boolean enabled) { this.scaleYEnabled = enabled; }
    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoomEnabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { this.doubleTapToZoomEnabled = enabled; }
    public boolean isDrawBordersEnabled() { return drawBorders; }
    public void setDrawBorders(boolean enabled) { this.drawBorders = enabled; }
    public int getBorderColor() { return borderColor; }
    public void setBorderColor(int color) { this.borderColor = color; }
    public float getBorderWidth() { return borderWidth; }
    public void setBorderWidth(float width) { this.borderWidth = width; }

    private float xMin() { return getXAxis().getAxisMinimum(mData == null ? 0f : mData.getXMin()); }
    private float xMax() { return getXAxis().getAxisMaximum(mData == null ? 0f : mData.getXMax()); }

    /** Width of the visible x range at the current zoom. */
    public float getVisibleXRange() {
        return Math.max(0f, xMax() - xMin()) / mViewPortHandler.getScaleX();
    }

    public float getLowestVisibleX() { return mViewPortHandler.getLowestVisibleX(); }

    private void moveLeftEdgeTo(float left) {
        float max = xMax() - getVisibleXRange();
        mViewPortHandler.setLowestVisibleX(Math.max(xMin(), Math.min(left, max)));
        invalidate();
    }

    /** Puts the given x value at the left edge (as far as the data reaches). */
    public void moveViewToX(float xValue) {
        moveLeftEdgeTo(xValue);
    }

    /** Centres the given x value (as far as the data reaches); nothing is animated. */
    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        moveLeftEdgeTo(xValue - getVisibleXRange() / 2f);
    }

    /** Zooms by the given factors, keeping the centre of the visible range. */
    public void zoomToCenter(float scaleX, float scaleY) {
        float center = getLowestVisibleX() + getVisibleXRange() / 2f;
        mViewPortHandler.zoom(mViewPortHandler.getScaleX() * scaleX, mViewPortHandler.getScaleY() * scaleY);
        moveLeftEdgeTo(center - getVisibleXRange() / 2f);
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        mViewPortHandler.setMinimumScale(scaleX, scaleY);
        moveLeftEdgeTo(getLowestVisibleX());
    }

    /** Forgets a touch gesture in progress; taps are handled whole, so there is none to forget. */
    public void resetTracking() {
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) return null;
        float xValue = getLowestVisibleX() + (x - getPaddingLeft()) / width * getVisibleXRange();
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            Entry e = mData.getDataSetByIndex(i).getEntryForXValue(xValue);
            if (e != null && Math.abs(e.getX() - xValue) < bestDistance) {
                bestDistance = Math.abs(e.getX() - xValue);
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }
}

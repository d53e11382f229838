// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's call
// sites: the entries of one data set, its label, colours and value-label settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mValues;
    private String label;
    private List<Integer> colors = new ArrayList<>();
    private ValueFormatter valueFormatter;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private float valueTextSize = 17f;
    private int valueTextColor = Color.BLACK;
    private float yMin, yMax, xMin, xMax;

    public DataSet(List<T> values, String label) {
        this.mValues = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public List<T> getValues() { return mValues; }

    public void setValues(List<T> values) {
        mValues = values == null ? new ArrayList<T>() : values;
        calcMinMax();
    }

    @Override public String getLabel() { return label; }
    @Override public int getEntryCount() { return mValues.size(); }
    @Override public T getEntryForIndex(int index) { return mValues.get(index); }

    @Override
    public T getEntryForXValue(float x) {
        T best = null;
        for (T e : mValues) {
            if (e != null && (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x))) best = e;
        }
        return best;
    }

    @Override
    public void calcMinMax() {
        yMin = xMin = Float.MAX_VALUE;
        yMax = xMax = -Float.MAX_VALUE;
        for (T e : mValues) {
            if (e == null) continue;
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
        }
    }

    @Override public float getYMin() { return yMin; }
    @Override public float getYMax() { return yMax; }
    @Override public float getXMin() { return xMin; }
    @Override public float getXMax() { return xMax; }

    public List<Integer> getColors() { return colors; }

    public void setColors(List<Integer> colors) { this.colors = colors; }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int c : colors) this.colors.add(c);
    }

    /** The first colour, the one of the line or of single bars. */
    public int getColor() { return colors.isEmpty() ? Color.BLACK : colors.get(0); }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public ValueFormatter getValueFormatter() { return valueFormatter; }
    /**
     * Null is stored here; the library ignores a null formatter and keeps the current one.
     */
    @Override public void setValueFormatter(ValueFormatter f) { this.valueFormatter = f; }
    public boolean isDrawValuesEnabled() { return drawValues; }
    @Override public void setDrawValues(boolean enabled) { this.drawValues = enabled; }
    public boolean isDrawIconsEnabled() { return drawIcons; }
    public void setDrawIcons(boolean enabled) { this.drawIcons = enabled; }
    public float getValueTextSize() { return valueTextSize; }
    @Override public void setValueTextSize(float size) { this.valueTextSize = size; }
    public int getValueTextColor() { return valueTextColor; }
    @Override public void setValueTextColor(int color) { this.valueTextColor = color; }
}

// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's call
// sites: the chart's zoom and the x value at the left edge of the visible part.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float minScaleX = 1f;
    private float minScaleY = 1f;
    private float lowestVisibleX;

    public float getScaleX() { return scaleX; }
    public float getScaleY() { return scaleY; }
    public float getLowestVisibleX() { return lowestVisibleX; }

    public void zoom(float sx, float sy) {
        scaleX = Math.max(minScaleX, sx);
        scaleY = Math.max(minScaleY, sy);
    }

    public void setMinimumScale(float sx, float sy) {
        minScaleX = Math.max(1f, sx);
        minScaleY = Math.max(1f, sy);
        zoom(scaleX, scaleY);
    }

    public void setLowestVisibleX(float x) {
        lowestVisibleX = x;
    }
}

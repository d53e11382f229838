// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's call
// sites: what every chart part (axis, legend, description, limit line) keeps: on/off and text
// style.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;
    private Typeface typeface;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int color) { this.textColor = color; }
    public float getTextSize() { return textSize; }
    public void setTextSize(float size) { this.textSize = size; }
    public Typeface getTypeface() { return typeface; }
    public void setTypeface(Typeface tf) { this.typeface = tf; }
}

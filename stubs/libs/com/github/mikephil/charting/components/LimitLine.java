// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's call
// sites: a labelled threshold line on an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM }

    private final float limit;
    private final String label;
    private float lineWidth = 2f;
    private int lineColor = Color.rgb(237, 91, 91);
    private float[] dash;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() { return limit; }
    public String getLabel() { return label; }
    public float getLineWidth() { return lineWidth; }
    /**
     * The width is stored as given; the library clamps it to 0.2 to 12 and converts it from dp to
     * pixels.
     */
    public void setLineWidth(float width) { this.lineWidth = width; }
    public int getLineColor() { return lineColor; }
    public void setLineColor(int color) { this.lineColor = color; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new float[]{lineLength, spaceLength, phase};
    }

    public boolean isDashedLineEnabled() { return dash != null; }
    public LimitLabelPosition getLabelPosition() { return labelPosition; }
    public void setLabelPosition(LimitLabelPosition pos) { this.labelPosition = pos; }
}

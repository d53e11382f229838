// Stand-in for NewbieGuide (com.app.hubert.guide), written from the app's call sites: a view left
// clear in the dimmed guide layer, and the shape of the clear part.
package com.app.hubert.guide.model;

import android.view.View;

public class HighLight {
    public enum Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }

    private final View view;
    private final Shape shape;
    private final int round;

    public HighLight(View view, Shape shape, int round) {
        this.view = view;
        this.shape = shape;
        this.round = round;
    }

    public View getView() { return view; }
    public Shape getShape() { return shape; }
    /** Corner radius in px for ROUND_RECTANGLE. */
    public int getRound() { return round; }
}

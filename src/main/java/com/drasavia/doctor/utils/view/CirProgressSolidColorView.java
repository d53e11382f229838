/*
 * Draws a one-colour circular progress ring: a faint full-circle track, a clockwise arc from 12
 * o'clock sized by the percentage, and centred text. setData() clamps and stores the values, then
 * invalidates. onDraw() derives the ring size, stroke width and text size from the smaller content
 * side on each draw.
 */
package com.drasavia.doctor.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 纯色圆环进度：底环为该颜色的浅色，进度弧从 12 点方向顺时针画到 progress%，中间显示文字。
 */
public class CirProgressSolidColorView extends View {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    private String mText = "";
    private int mColor = Color.GRAY;

    public CirProgressSolidColorView(Context context) {
        this(context, null);
    }

    public CirProgressSolidColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirProgressSolidColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    /**
     * progress 为 0 到 100；color 为 "#RRGGBB"
     */
    public void setData(int progress, String text, String color) {
        // Clamped to 0..100, so 150 draws a full ring and -5 draws no arc.
        mProgress = Math.max(0, Math.min(100, progress));
        mText = text == null ? "" : text;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, before
        // invalidate() runs.
        mColor = Color.parseColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the smaller content side; a zero or negative size leaves the view blank.
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = size / 10f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The stroke is centred on the path, so the radius is reduced by half a stroke: size 200
        // gives stroke 20 and radius 90, so the outer edge lands exactly at 100.
        float radius = (size - stroke) / 2f;
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mRingPaint.setStrokeWidth(stroke);

        // Track: the same colour, faint.
        mRingPaint.setColor(Color.argb(40, Color.red(mColor), Color.green(mColor), Color.blue(mColor)));
        canvas.drawArc(mRect, 0, 360, false, mRingPaint);
        mRingPaint.setColor(mColor);
        // Angle 0 is 3 o'clock, so -90 starts at 12; a progress of 25 sweeps 90 degrees.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100f, false, mRingPaint);

        mTextPaint.setColor(mColor);
        mTextPaint.setTextSize(size / 4f);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Moving the baseline by half of ascent plus descent centres the text vertically on cy.
        canvas.drawText(mText, cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}

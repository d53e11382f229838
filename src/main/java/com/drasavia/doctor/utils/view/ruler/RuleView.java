package com.drasavia.doctor.utils.view.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drasavia.doctor.R;

import java.math.BigDecimal;

/**
 * Horizontal ruler for picking a number: dragging moves the scale under the fixed centre mark,
 * and the value under the mark snaps to whole steps. Every perCount-th gradation is long and
 * labelled.
 */
public class RuleView extends View {

    private float mMinValue;
    private float mMaxValue;
    private float mCurrentValue;
    /** Value of one gradation, e.g. 1 or 0.01. */
    private float mPerValue = 1;
    /** Gradations between two long, labelled lines. */
    private int mPerCount = 10;
    /** Decimals of mPerValue; values are rounded to them so 0.01 steps read 5.51, not 5.5099998. */
    private int mScale;

    private int mTotalCount;
    /** Scale offset in px: 0 puts mMinValue under the centre mark. */
    private float mDistance;
    private float mLastX;

    private final float mGradationGap;
    private final float mShortLineLength;
    private final float mLongLineLength;
    private final Paint mLinePaint;
    private final Paint mTextPaint;
    private final Paint mIndicatorPaint;

    private OnValueChangedListener mOnValueChangedListener;

    public RuleView(Context context) {
        this(context, null);
    }

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGradationGap = dp(10);
        mShortLineLength = dp(15);
        mLongLineLength = dp(25);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.parseColor("#CCCCCC"));
        mLinePaint.setStrokeWidth(dp(1));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.c1));
        mIndicatorPaint.setStrokeWidth(dp(3));
        mIndicatorPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * @param min      value at the left end
     * @param max      value at the right end
     * @param current  value put under the centre mark
     * @param step     value of one gradation
     * @param perCount gradations between two labelled lines
     */
    public void setValue(float min, float max, float current, float step, int perCount) {
        mMinValue = min;
        mMaxValue = max;
        mPerValue = step;
        mPerCount = perCount;
        mScale = Math.max(0, new BigDecimal(String.valueOf(step)).stripTrailingZeros().scale());
        mTotalCount = Math.round((max - min) / step);
        setCurrentValue(current);
    }

    public float getCurrentValue() {
        return mCurrentValue;
    }

    public void setCurrentValue(float value) {
        value = Math.max(mMinValue, Math.min(mMaxValue, value));
        mDistance = Math.round((value - mMinValue) / mPerValue) * mGradationGap;
        updateValue();
        invalidate();
    }

    /** The listener hears the value now under the mark at once, then every change. */
    public void setOnValueChangedListener(OnValueChangedListener listener) {
        mOnValueChangedListener = listener;
        if (listener != null) {
            listener.onValueChanged(mCurrentValue);
        }
    }

    /** Value of the gradation under the centre mark; the listener hears every change. */
    private void updateValue() {
        mCurrentValue = indexValue(Math.round(mDistance / mGradationGap));
        if (mOnValueChangedListener != null) {
            mOnValueChangedListener.onValueChanged(mCurrentValue);
        }
    }

    private float indexValue(int index) {
        return new BigDecimal(mMinValue + index * mPerValue).setScale(mScale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging right brings smaller values under the mark.
                mDistance -= x - mLastX;
                mDistance = Math.max(0, Math.min(mTotalCount * mGradationGap, mDistance));
                mLastX = x;
                int index = Math.round(mDistance / mGradationGap);
                if (indexValue(index) != mCurrentValue) {
                    updateValue();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps the scale so a gradation sits exactly under the mark.
                mDistance = Math.round(mDistance / mGradationGap) * mGradationGap;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        // Only the gradations that fall inside the view are drawn.
        int first = Math.max(0, (int) ((mDistance - centerX) / mGradationGap));
        int last = Math.min(mTotalCount, (int) ((mDistance + centerX) / mGradationGap) + 1);
        for (int i = first; i <= last; i++) {
            float x = centerX + i * mGradationGap - mDistance;
            if (mPerCount > 0 && i % mPerCount == 0) {
                canvas.drawLine(x, 0, x, mLongLineLength, mLinePaint);
                canvas.drawText(format(indexValue(i)), x, mLongLineLength + dp(16), mTextPaint);
            } else {
                canvas.drawLine(x, 0, x, mShortLineLength, mLinePaint);
            }
        }
        canvas.drawLine(centerX, 0, centerX, mLongLineLength + dp(4), mIndicatorPaint);
    }

    private String format(float value) {
        return mScale == 0 ? String.valueOf((int) value) : String.valueOf(value);
    }

    public interface OnValueChangedListener {
        void onValueChanged(float value);
    }
}

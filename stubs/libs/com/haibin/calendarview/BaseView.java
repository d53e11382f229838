// Stand-in for CalendarView (com.haibin.calendarview), written from the app's call sites (the app's
// CustomMultiMonthView / CustomMultiWeekView): a row-by-row grid of days, 7 per row, drawn by the
// subclass's hooks with the paints kept here; a tap on a day goes to the CalendarView, a sideways
// fling turns the month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected final Paint mCurMonthTextPaint = textPaint(0xFF111111);
    protected final Paint mOtherMonthTextPaint = textPaint(0xFFE1E1E1);
    protected final Paint mCurDayTextPaint = textPaint(Color.RED);
    protected final Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected final Paint mSelectedPaint = fillPaint(0xFF2196F3);
    protected final Paint mSchemePaint = fillPaint(0xFFFFAB40);
    /** The days shown, row after row. */
    protected List<Calendar> mItems = new ArrayList<>();
    CalendarView mCalendarView;
    private final GestureDetector gestures;

    public BaseView(Context context) {
        super(context);
        mItemHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int col = (int) (e.getX() / Math.max(1, mItemWidth));
                int index = (int) (e.getY() / mItemHeight) * 7 + Math.min(6, col);
                if (mCalendarView != null && index >= 0 && index < mItems.size()) {
                    mCalendarView.onDayClicked(mItems.get(index));
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (mCalendarView == null || Math.abs(vx) < Math.abs(vy)) return false;
                mCalendarView.turnMonth(vx < 0 ? 1 : -1);
                return true;
            }
        });
    }

    private Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        return p;
    }

    private static Paint fillPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    /** Called once the item sizes are known, before drawing. */
    protected void onPreviewHook() {
    }

    void setItems(List<Calendar> items) {
        mItems = items;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = Math.max(1, (mItems.size() + 6) / 7);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rows * mItemHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        // Runs only when the size changes. In the library each month view calls onPreviewHook at
        // the start of every draw, after it works out the item width.
        onPreviewHook();
    }

    boolean isSelected(int index) {
        return index >= 0 && index < mItems.size() && mCalendarView != null
                && mCalendarView.isMultiSelected(mItems.get(index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            int col = i % 7;
            drawDay(canvas, mItems.get(i), col * mItemWidth, (i / 7) * mItemHeight, isSelected(i),
                    col > 0 && isSelected(i - 1), col < 6 && isSelected(i + 1));
        }
    }

    /** Draws one day with the subclass's hooks. */
    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean selected, boolean selectedPre, boolean selectedNext);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}

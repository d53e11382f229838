package com.drasavia.doctor.utils.view.calendar;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiMonthView;

/**
 * Month page of the multi-select calendar (CalendarActivity). A selected day is a filled circle;
 * consecutive selected days are joined into one band. Colours come from the CalendarView's
 * paints.
 */
public class CustomMultiMonthView extends MultiMonthView {

    private int mRadius;

    public CustomMultiMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // A neighbour that is also selected is reached by a band from the circle to the cell edge.
        if (isSelectedPre) {
            canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mSelectedPaint);
        }
        if (isSelectedNext) {
            canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
        }
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        String day = String.valueOf(calendar.getDay());
        if (isSelected) {
            canvas.drawText(day, cx, baselineY, mSelectTextPaint);
        } else {
            canvas.drawText(day, cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}

/*
 * Draws each day cell of a one-row calendar week. Selected days get a filled circle, plus bands
 * that link it to selected neighbours; marked days get a circle in the scheme paint. The day
 * number's paint is picked by selection, today and month. Everything is centred in the row, as the
 * week view gets no y position.
 */
package com.drasavia.doctor.utils.view.calendar;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiWeekView;

/**
 * Week row of the multi-select calendar (CalendarActivity), drawn like CustomMultiMonthView: a
 * filled circle per selected day, joined into a band across consecutive selected days.
 */
public class CustomMultiWeekView extends MultiWeekView {

    private int mRadius;

    public CustomMultiWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Two fifths of the smaller cell side, in integer steps: a 103px side gives 103 / 5 * 2 =
        // 40.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // Each half-band runs from the cell edge to the centre, so it meets the neighbour's
        // half-band and the circles join into one strip.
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
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine;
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

// Stand-in for CalendarView (com.haibin.calendarview), written from the app's call sites (the app's
// CustomMultiMonthView): a month page of a multi-select calendar; the subclass draws the selected
// background, the scheme mark (unused here) and the day text of each cell at (x, y).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MultiMonthView extends BaseView {
    public MultiMonthView(Context context) {
        super(context);
    }

    /** Draws a selected day's background (the result is unused: no day carries a scheme here). */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean selected, boolean selectedPre, boolean selectedNext) {
        if (selected) onDrawSelected(canvas, calendar, x, y, false, selectedPre, selectedNext);
        onDrawText(canvas, calendar, x, y, false, selected);
    }
}

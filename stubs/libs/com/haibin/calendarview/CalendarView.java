// Stand-in for CalendarView (com.haibin.calendarview), written from the app's call sites: shows one
// month at a time with the app's month view class, keeps the allowed range and the multi-selection
// (up to its maximum size) and tells the listeners. A sideways fling or the year-select list
// (showYearSelectLayout) turns the month. The week view class is kept only, as nothing here folds
// the calendar to a week.
package com.haibin.calendarview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CalendarView extends LinearLayout {
    private Calendar min = new Calendar(1971, 1, 1);
    private Calendar max = new Calendar(2055, 12, 31);
    private int year;
    private int month;
    private boolean multiMode;
    private int maxMultiSelectSize = Integer.MAX_VALUE;
    private final List<Calendar> selected = new ArrayList<>();
    private BaseView monthView;
    private Class<?> weekViewClass;
    private OnYearChangeListener yearChangeListener;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarMultiSelectListener multiSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        year = now.get(java.util.Calendar.YEAR);
        month = now.get(java.util.Calendar.MONTH) + 1;
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        min = new Calendar(minYear, minYearMonth, minYearDay);
        max = new Calendar(maxYear, maxYearMonth, maxYearDay);
        showMonth(year, month, false);
    }

    public void setSelectMultiMode() {
        multiMode = true;
    }

    public void setMaxMultiSelectSize(int size) {
        maxMultiSelectSize = size;
    }

    /** The month page class; it needs a (Context) constructor. */
    public void setMonthView(Class<?> cls) {
        try {
            BaseView view = (BaseView) cls.getConstructor(Context.class).newInstance(getContext());
            if (monthView != null) removeView(monthView);
            monthView = view;
            monthView.mCalendarView = this;
            addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            showMonth(year, month, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls + " needs a public (Context) constructor", e);
        }
    }

    public void setWeekView(Class<?> cls) {
        weekViewClass = cls;
    }

    public void setOnYearChangeListener(OnYearChangeListener l) { yearChangeListener = l; }
    public void setOnMonthChangeListener(OnMonthChangeListener l) { monthChangeListener = l; }
    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener l) { multiSelectListener = l; }

    /** The selected days, earliest first. */
    public List<Calendar> getMultiSelectCalendars() {
        List<Calendar> list = new ArrayList<>(selected);
        Collections.sort(list);
        return list;
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        // The day and smoothScroll are ignored, so the month switches at once. The library
        // animates the move when smoothScroll is true.
        showMonth(year, month, true);
    }

    /** Lists the months in range to pick from, starting at the given year. */
    public void showYearSelectLayout(int year) {
        // The library shows its own in-view grid of years and months. This stub opens an
        // AlertDialog instead, listing every month in the range.
        final List<int[]> months = new ArrayList<>();
        List<String> names = new ArrayList<>();
        int first = -1;
        for (int y = min.getYear(), m = min.getMonth(); y * 12 + m <= max.getYear() * 12 + max.getMonth(); m++) {
            if (m > 12) { m = 1; y++; }
            if (y == year && first < 0) first = months.size();
            months.add(new int[]{y, m});
            names.add(y + "-" + m);
        }
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(String.valueOf(year))
                .setItems(names.toArray(new String[0]), (d, which) -> showMonth(months.get(which)[0], months.get(which)[1], true))
                .show();
        if (first >= 0) dialog.getListView().setSelection(first);
    }

    /** Turns by the given number of months. */
    void turnMonth(int by) {
        int index = year * 12 + (month - 1) + by;
        showMonth(index / 12, index % 12 + 1, true);
    }

    private void showMonth(int y, int m, boolean notify) {
        int index = Math.max(min.getYear() * 12 + min.getMonth() - 1, Math.min(max.getYear() * 12 + max.getMonth() - 1, y * 12 + m - 1));
        int newYear = index / 12, newMonth = index % 12 + 1;
        boolean changed = newYear != year || newMonth != month;
        int oldYear = year;
        year = newYear;
        month = newMonth;
        if (monthView != null) monthView.setItems(daysOf(year, month));
        if (notify && changed) {
            if (oldYear != year && yearChangeListener != null) yearChangeListener.onYearChange(year);
            if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
        }
    }

    /** The month's days in whole weeks from Sunday, with the neighbouring months' days around them. */
    private static List<Calendar> daysOf(int year, int month) {
        List<Calendar> days = new ArrayList<>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        do {
            Calendar day = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getMonth() == month);
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        } while (c.get(java.util.Calendar.MONTH) == month - 1 || days.size() % 7 != 0);
        return days;
    }

    boolean isMultiSelected(Calendar day) {
        return selected.contains(day);
    }

    /** A tap on a day: out of range, deselect, over the maximum, or select. */
    void onDayClicked(Calendar day) {
        // Outside multi mode a tap does nothing here. The library would select the day in its
        // other modes and tell its select listener.
        if (!multiMode) return;
        if (day.compareTo(min) < 0 || day.compareTo(max) > 0) {
            if (multiSelectListener != null) multiSelectListener.onCalendarMultiSelectOutOfRange(day);
            return;
        }
        if (selected.remove(day)) {
            // deselected
        } else if (selected.size() >= maxMultiSelectSize) {
            if (multiSelectListener != null) multiSelectListener.onMultiSelectOutOfSize(day, maxMultiSelectSize);
            return;
        } else {
            selected.add(day);
        }
        if (monthView != null) monthView.invalidate();
        if (multiSelectListener != null) multiSelectListener.onCalendarMultiSelect(day, selected.size(), maxMultiSelectSize);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }
}

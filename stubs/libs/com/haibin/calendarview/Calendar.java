// Stand-in for CalendarView (com.haibin.calendarview), written from the app's call sites: one day
// (month 1-12); equal when year, month and day are.
package com.haibin.calendarview;

public class Calendar implements Comparable<Calendar> {
    private final int year;
    private final int month;
    private final int day;
    private boolean currentMonth = true;

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDay() { return day; }

    /** Whether the day belongs to the month page it is shown on. */
    public boolean isCurrentMonth() { return currentMonth; }
    void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }

    /** Whether the day is today. */
    public boolean isCurrentDay() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    int key() { return year * 10000 + month * 100 + day; }

    @Override
    public int compareTo(Calendar o) { return Integer.compare(key(), o.key()); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).key() == key();
    }

    @Override
    public int hashCode() { return key(); }

    @Override
    public String toString() { return year + "-" + month + "-" + day; }
}

/*
 * Converts between date-time strings, epoch milliseconds and display labels. Most methods parse
 * their input with one of two per-thread SimpleDateFormat parsers, "yyyy-MM-dd HH:mm" from
 * getDateFormat or "yyyy-MM-dd" from getDateFormat2. They load the parsed Date into a Calendar and
 * rebuild a label from its fields, padding hours and minutes with thanTen. Several compare the
 * date with the device clock through IsToday and choose between a time-of-day, a month-day or a
 * year-qualified label. Depending on the method, empty or unparsable input gives "N/A", 0 or an
 * empty string, and the getNowTime family builds strings for the current moment shifted by
 * offsets.
 */
package com.drasavia.doctor.utils;

import android.text.TextUtils;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换工具类
 */
public class XFormatTimeUtil {

    /**
     * Holds this thread's "yyyy-MM-dd HH:mm" parser, created lazily by getDateFormat, so threads
     * never share one SimpleDateFormat, whose parse state is not thread-safe.
     */
    private ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();
    /**
     * Per-thread counterpart for the date-only "yyyy-MM-dd" parser, filled by getDateFormat2.
     */
    private ThreadLocal<SimpleDateFormat> DateLoca2 = new ThreadLocal<SimpleDateFormat>();

    /**
     * Pair of display strings returned by formattime: time1 holds the day of month or the today
     * label, and time2 holds the month, optionally prefixed by a two-digit year. Setters return
     * this so calls can be chained, and as an inner class it needs an enclosing XFormatTimeUtil
     * instance.
     */
    public class FormatTime {
        private String time1;
        private String time2;

        public FormatTime(String time1, String time2) {
            this.time1 = time1;
            this.time2 = time2;
        }

        public String getTime1() {
            return time1;
        }

        public FormatTime setTime1(String time1) {
            this.time1 = time1;
            return this;
        }

        public String getTime2() {
            return time2;
        }

        public FormatTime setTime2(String time2) {
            this.time2 = time2;
            return this;
        }
    }

    /**
     * Reads timeStamp as decimal epoch milliseconds and formats it in the default locale and zone;
     * a non-numeric stamp throws NumberFormatException, which is not caught here.
     */
    public String getStrTime(String timeStamp, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String date = sdf.format(new java.util.Date(Long.valueOf(timeStamp)));//时间戳转换成时间
        return date;
    }

    /**
     * 将字符串转为时间戳
     */
    public Long dateToStamp(String s) {
        // Any exception, including text that doesn't match "yyyy-MM-dd HH:mm", yields 0, so a
        // caller can't tell a failed parse from the epoch itself.
        Long res;
        try {
            Date date = getDateFormat().parse(s);
            //获得时间戳
            res = date.getTime();
        } catch (Exception e) {
            res = Long.valueOf(0);
        }
        return res;
    }

    /**
     * Same as dateToStamp but date-only, so the stamp is local midnight: "2020-01-05" gives the
     * start of January 5 in the default zone.
     */
    public Long dateToStamp2(String s) {
        Long res;
        try {
            Date date = getDateFormat2().parse(s);
            //获得时间戳
            res = date.getTime();
        } catch (Exception e) {
            res = Long.valueOf(0);
        }
        return res;
    }

    /**
     * Today gives ("今天", ""); a same-year date gives day and month, e.g. "2024-03-07 10:00" viewed
     * in 2024 gives ("7", "3月"); a 2023 date gives ("7", "23年3月"), since substring(2) keeps the
     * last two digits of a four-digit year.
     */
    public FormatTime formattime(String time) {
        if (TextUtils.isEmpty(time)) return new FormatTime("N/A", "N/A");
        Date date;
        FormatTime res;
        // c holds the current moment and supplies both nowYear and the reference for IsToday.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        int nowYear = c.get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        try {
            date = getDateFormat().parse(time);
            calendar.setTime(date);
            if (IsToday(c, calendar)) {
                res = new FormatTime("今天", "");
            } else {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // Only calendar years are compared, so a date from December 31 viewed on January 1
                // still gets the year prefix.
                if ((nowYear - year) == 0) {
                    res = new FormatTime(String.valueOf(dayOfMonth), String.valueOf(month) + "月");
                } else {
                    res = new FormatTime(String.valueOf(dayOfMonth), String.valueOf(year).substring(2) + "年" + String.valueOf(month) + "月");
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            res = new FormatTime("N/A", "N/A");
        }
        return res;
    }

    /**
     * Returns the 24-hour clock time, zero-padded by thanTen, e.g. "2024-03-07 09:05" gives
     * "09:05"; the date part is dropped.
     */
    public String getHHmm(String time) {
        if (TextUtils.isEmpty(time)) return "N/A";
        String res;
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat().parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "N/A";
        }
        c.setTime(date);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        res = thanTen(hour) + ":" + thanTen(minute);
        return res;
    }

    /**
     * Month and day stay unpadded while hour and minute are padded, so "2024-03-07 09:05" gives
     * "3/7 09:05".
     */
    public String getMMddHHmm(String time) {
        if (TextUtils.isEmpty(time)) return "N/A";
        String res;
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat().parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "N/A";
        }
        c.setTime(date);
        int month = c.get(Calendar.MONTH) + 1;
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        res = month + "/" + dayOfMonth + " " + thanTen(hour) + ":" + thanTen(minute);
        return res;
    }

    /**
     * Drops the time and writes unpadded fields, so "2024-03-07 09:05" gives "2024-3-7".
     */
    public String getyyyyMMdd(String time) {
        if (TextUtils.isEmpty(time)) return "N/A";
        String res;
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat().parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "N/A";
        }
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        res = year + "-" + month + "-" + dayOfMonth;
        return res;
    }

    /**
     * Shifts the hour by addHour before formatting; addHour is unboxed for the comparison, so it
     * must be non-null.
     */
    public String getHHmm2(String time, Integer addHour) {
        if (TextUtils.isEmpty(time)) return "N/A";
        final Date date;
        Calendar c = Calendar.getInstance();
        try {
            date = getDateFormat().parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "N/A";
        }
        c.setTime(date);
        if (addHour != 0) {
            // The lenient Calendar normalises an hour outside 0 to 23 into the neighbouring day,
            // so 22:30 plus 3 gives "01:30" and 01:30 minus 3 gives "22:30".
            c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY) + addHour);
        }
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        return thanTen(hour) + ":" + thanTen(minute);
    }

    /**
     * Unpadded date plus padded time: "2024-03-07 09:05" gives "2024-3-7 09:05".
     */
    public String getyyyyMMddHHmm(String time) {
        if (TextUtils.isEmpty(time)) return "N/A";
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat().parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "N/A";
        }
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        return year + "-" + month + "-" + dayOfMonth + " " + thanTen(hour) + ":" + thanTen(minute);
    }

    /**
     * Today shows only the clock time, through getHHmm, which parses the string again; a same-year
     * date gives "3-7", and other years give "23-3-7".
     */
    public String getMMdd(String time) {
        if (TextUtils.isEmpty(time)) return "N/A";
        String res;
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        int nowYear = c.get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat().parse(time);
            calendar.setTime(date);
            if (IsToday(c, calendar)) {
                res = getHHmm(time);
            } else {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                if ((nowYear - year) == 0) {
                    res = String.valueOf(month) + "-" + String.valueOf(dayOfMonth);
                } else {
                    res = String.valueOf(year).substring(2) + "-" + String.valueOf(month) + "-" + String.valueOf(dayOfMonth);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            res = "N/A";
        }
        return res;
    }

    /**
     * Follows getMMdd, but a same-year date also gets two spaces and the time, e.g. "3-7  09:05";
     * other years omit the time.
     */
    public String getMMdd2(String time) {
        if (TextUtils.isEmpty(time)) return "N/A";
        String res;
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        int nowYear = c.get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat().parse(time);
            calendar.setTime(date);
            if (IsToday(c, calendar)) {
                res = getHHmm(time);
            } else {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                if ((nowYear - year) == 0) {
                    res = String.valueOf(month) + "-" + String.valueOf(dayOfMonth) + "  " + getHHmm(time);
                } else {
                    res = String.valueOf(year).substring(2) + "-" + String.valueOf(month) + "-" + String.valueOf(dayOfMonth);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            res = "N/A";
        }
        return res;
    }

    /**
     * Parses a date-only "yyyy-MM-dd" string. isCN is unboxed and must be non-null; it picks 年/月/日
     * suffixes, e.g. "3月7日", over dashes, e.g. "3-7", and other years keep all four year digits.
     */
    public String getMMdd3(String time, Boolean isCN) {
        if (TextUtils.isEmpty(time)) return "N/A";
        String res;
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        int nowYear = c.get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat2().parse(time);
            calendar.setTime(date);
            if (IsToday(c, calendar)) {
                res = "今天";
            } else {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                if ((nowYear - year) == 0) {
                    if (isCN) {
                        res = month + "月" + dayOfMonth + "日";
                    } else {
                        res = month + "-" + dayOfMonth;
                    }
                } else {
                    if (isCN) {
                        res = year + "年" + month + "月" + dayOfMonth + "日";
                    } else {
                        res = year + "-" + month + "-" + dayOfMonth;
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            res = "N/A";
        }
        return res;
    }

    // 相对时间：刚刚：<1小时 xx小时前：<10小时 今天内显示时分 昨天 前天 xx天前：更早的九天内
    public String getMMdd4(String time) {
        if (TextUtils.isEmpty(time)) {
            return "N/A";
        }
        String reTime = "";
        // 当期日期
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        Date date = null;
        try {
            date = getDateFormat().parse(time);
            calendar.setTime(date);
            // getNowTime(0, 0, 0, 0) is the current minute in the same "yyyy-MM-dd HH:mm" shape,
            // so diffHour is now minus the given time in fractional hours.
            float diffHour = getTimeDifferenceHour(time, getNowTime(0, 0, 0, 0));
            // cuhour is the current local hour of day, 0 to 23, and marks where today ends and
            // yesterday begins in the chain below.
            Time cutime = new Time();
            cutime.setToNow();
            int cuhour = cutime.hour;

            if (diffHour < 1) {
                reTime = "刚刚";
            } else if (diffHour < 10) {
                reTime = (int) diffHour + "小时前";
            } else if (diffHour < cuhour) {
                reTime = getHHmm(time);
            } else if (diffHour < (cuhour+24)) {
                reTime = "昨天";
            } else if (diffHour < (cuhour+48)) {
                reTime = "前天";
            } else if (diffHour < (cuhour+216)) {
                // Adding 24 before dividing and casting truncates toward zero: 60 hours gives 3
                // and 71 hours gives (71+24)/24 = 3.96, so 3.
                reTime = (int) ((diffHour+24) / 24) + "天前";
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return "N/A";
        }

        return reTime;
    }

    /**
     * Variant of getMMdd2 with Chinese suffixes: a same-year date gives "3月7日  09:05", while other
     * years give "23年3月7日" with no time.
     */
    public String getMMdd5(String time) {
        if (TextUtils.isEmpty(time)) return "N/A";
        String res;
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        int nowYear = c.get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat().parse(time);
            calendar.setTime(date);
            if (IsToday(c, calendar)) {
                res = getHHmm(time);
            } else {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                if ((nowYear - year) == 0) {
                    res = String.valueOf(month) + "月" + String.valueOf(dayOfMonth) + "日" + "  " + getHHmm(time);
                } else {
                    res = String.valueOf(year).substring(2) + "年" + String.valueOf(month) + "月" + String.valueOf(dayOfMonth) + "日";
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            res = "N/A";
        }
        return res;
    }

    /**
     * Any date not today gets the four-digit year and the time whatever its year, e.g. "2023-3-7
     * 09:05"; today gives only the time.
     */
    public String getMMdd6(String time) {
        if (TextUtils.isEmpty(time)) return "N/A";
        String res;
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        int nowYear = c.get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat().parse(time);
            calendar.setTime(date);
            if (IsToday(c, calendar)) {
                res = getHHmm(time);
            } else {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                res = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(dayOfMonth) + "  " + getHHmm(time);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            res = "N/A";
        }
        return res;
    }

    /**
     * Takes a "yyyy-MM-dd" string and returns the previous day unpadded; Calendar.add crosses
     * month and year ends, so "2024-03-01" gives "2024-2-29". A parse failure returns "".
     */
    public String getYesterday(String time) {
        String res = "";

        try {
            Calendar a = Calendar.getInstance();
            Date date;
            date = getDateFormat2().parse(time);
            a.setTime(date);
            a.add(Calendar.DATE, -1);

            int y = a.get(Calendar.YEAR);
            int m = a.get(Calendar.MONTH);
            int d = a.get(Calendar.DAY_OF_MONTH);

            res = y + "-" + (m + 1) + "-" + d;


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Moves one day forward instead of back: "2023-12-31" gives "2024-1-1"; unparsable input
     * returns "".
     */
    public String getTomorrowy(String time) {
        String res = "";

        try {
            Calendar a = Calendar.getInstance();
            Date date;
            date = getDateFormat2().parse(time);
            a.setTime(date);
            a.add(Calendar.DATE, 1);

            int y = a.get(Calendar.YEAR);
            int m = a.get(Calendar.MONTH);
            int d = a.get(Calendar.DAY_OF_MONTH);

            res = y + "-" + (m + 1) + "-" + d;


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 计算两个时间差，返回的是小时数
     */
    public float getTimeDifferenceHour(String time1, String time2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        float diff = 0;
        try {
            Date date1 = format.parse(time1);
            Date date2 = format.parse(time2);
            diff = Float.parseFloat(Long.toString(date2.getTime() - date1.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff / (60 * 60 * 1000);

    }

    // 设置当前时间，可偏移月日时分
    public String getNowTime(int offsetM, int offsetD, int offsetH, int offsetI) {
        Time time = new Time();
        time.setToNow();
        return thanTen(time.year) + "-" + thanTen(time.month + 1 + offsetM) + "-" + thanTen(time.monthDay + offsetD) + " " + thanTen(time.hour + offsetH) + ":" + thanTen(time.minute + offsetI);
    }

    /**
     * Current local date as zero-padded "yyyy-MM-dd", e.g. "2024-03-07".
     */
    public String getNowTime2() {
        Time time = new Time();
        time.setToNow();

        return thanTen(time.year) + "-" + thanTen(time.month + 1) + "-" + thanTen(time.monthDay);
    }

    // 设置当前时间，可偏移月日
    public String getNowTime2(int offsetM, int offsetD) {
        // The date-only parser reads just the leading date of getNowTime's output. Calendar.add
        // then applies the month offset before the day offset, and a month add clamps the day, so
        // offsetM 1 from January 31 lands on the last day of February. The output is unpadded,
        // e.g. "2024-3-7".
        String res = "";
        try {
            Calendar a = Calendar.getInstance();
            Date date;
            date = getDateFormat2().parse(getNowTime(0, 0, 0, 0));
            a.setTime(date);
            a.add(Calendar.MONTH, offsetM);
            a.add(Calendar.DATE, offsetD);

            int y = a.get(Calendar.YEAR);
            int m = a.get(Calendar.MONTH);
            int d = a.get(Calendar.DAY_OF_MONTH);

            res = y + "-" + (m + 1) + "-" + d;


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Formats the date held in cal as unpadded year-month-day; it reads only cal, not the clock.
     */
    public String getNowTime3(Calendar cal) {


        return cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Each Calendar.set is read back before the next, and the lenient calendar normalises overflow
     * in between. So offsetD 1 on December 31 gives January 1. Unlike Calendar.add, offsetM 1 from
     * January 31 gives Feb 31, which rolls into early March. The result is padded "yyyy-MM-dd".
     */
    public String getNowTime4(int offsetY, int offsetM, int offsetD) {

        String res = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date date1;

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + offsetY);
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + offsetM);
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + offsetD);
        try {
            date1 = sdf.parse(sdf.format(cal.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            return res;
        }
        res = sdf.format(date1);


        return res;
    }

    //偏移年月日，时分
    public String getNowTime6(int offsetY, int offsetM, int offsetD, int offsetH, int offsetI) {

        String res = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Date date1;

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + offsetY);
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + offsetM);
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + offsetD);
        cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY) + offsetH);
        cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) + offsetI);
        try {
            date1 = sdf.parse(sdf.format(cal.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            return res;
        }
        res = sdf.format(date1);


        return res;
    }

    /**
     * Compares year and day of year only, so any two moments on the same date match whatever their
     * hours.
     */
    private boolean IsToday(Calendar c, Calendar calendar) {
        return calendar.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * True only when year equals the current year by the device clock.
     */
    public boolean isNowYear(int year) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        return ((c.get(Calendar.YEAR) - year) == 0);
    }

    /**
     * Expects s to start with four year digits and one separator. For the current year it drops
     * those five characters, so "2024-03-07" becomes "03-07" in 2024; otherwise s is returned
     * unchanged. A short or non-numeric prefix throws.
     */
    public String needyear(String s) {
        String res;
        int year = Integer.valueOf(s.substring(0, 4));
        if (isNowYear(year)) {
            res = s.substring(5);
        } else {
            res = s;
        }

        return res;
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm" string, steps back one day and checks it against the current
     * year and month; Time.month and Calendar.MONTH are both zero-based, so "2024-03-01 08:00"
     * counts as February. A parse failure returns false.
     */
    public Boolean isSameMonthNow(String nums) {
        Boolean res = false;
        Calendar calendar = Calendar.getInstance();
        Time nowtime = new Time();
        nowtime.setToNow();
        try {
            calendar.setTime(getDateFormat().parse(nums));
            calendar.add(Calendar.DATE, -1);
            if (nowtime.year == calendar.get(Calendar.YEAR) && nowtime.month == calendar.get(Calendar.MONTH)) {
                res = true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Pads values below 10 with one zero: 7 gives "07" and 12 gives "12"; a negative value also
     * gets the prefix, so -3 gives "0-3".
     */
    public String thanTen(int data) {
        String retime = "";
        if (data < 10) {
            retime = "0" + data;
        } else {
            retime = data + "";
        }
        return retime;
    }

    //从ThreadLocal中获取DateFormat
    private SimpleDateFormat getDateFormat() {
        // Locale.CHINA is passed explicitly so parsing doesn't depend on the device locale; the
        // time zone remains the default.
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA));
        }
        return DateLocal.get();
    }

    private SimpleDateFormat getDateFormat2() {
        // Same lazy per-thread creation as getDateFormat, for the date-only pattern.
        if (null == DateLoca2.get()) {
            DateLoca2.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLoca2.get();
    }
}

/*
 * Formats and parses date strings in the default locale: today's date, now plus an offset, a date
 * some days away, a comparison of two dates, and an mm:ss duration. The two static String2Calendar
 * functions share parse, which starts from the current time and replaces it only when the text
 * parses. Each call makes its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.drasavia.doctor.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 时间工具：当前时间的文字、日期比较、音频时长
 */
class XTimeUtil {

    companion object {

        /**
         * "yyyy-MM-dd" 转 Calendar。只读开头的日期部分，所以 "yyyy-MM-dd HH:mm" 也可以传入（时间被忽略）。
         * 为 null 或解析失败时返回当前时间。
         */
        @JvmStatic
        fun String2Calendar(s: String?): Calendar = parse(s, "yyyy-MM-dd")

        /**
         * "yyyy-MM-dd HH:mm" 转 Calendar，为 null 或解析失败时返回当前时间。
         */
        @JvmStatic
        fun String2Calendar2(s: String?): Calendar = parse(s, "yyyy-MM-dd HH:mm")

        private fun parse(s: String?, pattern: String): Calendar {
            // Starting from now gives the fallback value for null or unparsable input.
            val calendar = Calendar.getInstance()
            if (s == null) return calendar
            try {
                // parse(String) stops after the pattern, so trailing text is ignored.
                calendar.time = SimpleDateFormat(pattern, Locale.getDefault()).parse(s)!!
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return calendar
        }
    }

    /**
     * 今天，"yyyy-MM-dd"
     */
    val nowTime2: String
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)

    /**
     * 当前时间加上偏移（时、分、秒、毫秒），"yyyy-MM-dd HH:mm"
     */
    fun getNowTime(hour: Int, minute: Int, second: Int, millisecond: Int): String {
        val calendar = Calendar.getInstance()
        // Offsets are added one at a time and carry into larger fields; at 10:45, hour 1 and
        // minute 30 give 12:15.
        calendar.add(Calendar.HOUR_OF_DAY, hour)
        calendar.add(Calendar.MINUTE, minute)
        calendar.add(Calendar.SECOND, second)
        calendar.add(Calendar.MILLISECOND, millisecond)
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(calendar.time)
    }

    /**
     * 距今天 days 天的日期，"yyyy-MM-dd"；负数为以前，如 -7 为一周前
     */
    fun getOldDay(days: Int): String {
        val calendar = Calendar.getInstance()
        // Adding days carries across months, so -7 from 3 March gives 24 February in a non-leap
        // year.
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
    }

    /**
     * 比较两个 "yyyy-MM-dd" 日期：time1 不早于 time2 时返回 true。无法解析时返回 false。
     */
    fun compareTwoTime(time1: String, time2: String): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return try {
            val date1 = format.parse(time1)
            val date2 = format.parse(time2)
            // Equal dates give true, because the test is >=.
            date1 != null && date2 != null && date1.time >= date2.time
        } catch (e: ParseException) {
            false
        }
    }

    /**
     * 毫秒转 "mm:ss"，如 MediaPlayer 的播放位置 65000 为 "01:05"
     */
    fun audioTime(ms: Int): String {
        // Integer division drops the remainder, and minutes are not wrapped into hours: 1999 gives
        // 00:01 and 3725000 gives 62:05.
        val totalSeconds = ms / 1000
        return String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }
}

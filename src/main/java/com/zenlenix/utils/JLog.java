package com.zenlenix.utils;

import android.util.Log;

/**
 * <pre>
 *     desc   : log switch over android.util.Log; nothing is logged while disabled
 * </pre>
 */
public class JLog {

    private static boolean sEnable = true;

    private JLog() {
    }

    public static void setEnable(boolean enable) {
        sEnable = enable;
    }

    public static void i(String tag, String msg) {
        if (sEnable) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (sEnable) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}

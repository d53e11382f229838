/*
 * Reads the status bar height in pixels from a platform-internal dimension resource found by
 * reflection.
 */
package com.drasavia.doctor.utils;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 状态栏
 */

public class StatusBarUtil {
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id; any failure along the way leaves the result at 0.
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}

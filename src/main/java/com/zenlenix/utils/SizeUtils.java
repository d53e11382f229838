package com.zenlenix.utils;

import android.content.Context;

/**
 * <pre>
 *     desc   : screen sizes
 * </pre>
 */
public class SizeUtils {

    private SizeUtils() {
    }

    /**
     * @return the screen width in px
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

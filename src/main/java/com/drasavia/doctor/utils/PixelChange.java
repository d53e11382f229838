package com.drasavia.doctor.utils;

import android.content.Context;

/**
 * dp 与 px 转换
 */
public class PixelChange {

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}

/*
 * Vibrates the device through the system vibrator service, either once for a fixed time or by an
 * on/off pattern.
 */
package com.drasavia.doctor.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动工具
 */

public class ShockUtil {

    /**
     * 持续震动
     */
    public static void Vibrate(Context context, long time) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(time);
    }

    /**
     * 自定义震动
     */
    public static void Vibrate(Context context, boolean isRepeat, long... vibrates) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // With isRepeat the pattern loops from index 1, so its leading delay plays once.
        vibrator.vibrate(vibrates, isRepeat ? 1 : -1);
    }
}

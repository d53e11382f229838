/*
 * Wraps Android countdown timers for a button countdown and a listener-driven countdown, and reads
 * today's year, month and day from the default calendar. The returned timers are not running; the
 * caller must call start.
 */
package com.drasavia.doctor.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 自定义倒计时
 */

public class TimeDown {
    public TimeDown() {
    }

    /**
     * 按钮倒计时，结束后恢复可点击
     */
    public static CountDownTimer timedown(final TextView sendCodeTV, long millisInFuture, final String finishtext) {
        return new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division, so 59999 ms left shows 59s; the view stays
                // disabled on every tick until onFinish restores finishtext and enables it.
                sendCodeTV.setText(millisUntilFinished / 1000 + "s");
                sendCodeTV.setEnabled(false);
            }

            @Override
            public void onFinish() {
                sendCodeTV.setText(finishtext);
                sendCodeTV.setEnabled(true);
            }
        };
    }

    /**
     * Forwards each tick and the finish to the listener, which must be non-null.
     */
    public static CountDownTimer orderTimeDown(long millisInFuture, long countDownInterval, final onTimeDownListener listener) {
        return new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.timeTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.timeDown();
            }
        };
    }

    public interface onTimeDownListener {
        void timeTick(long millisUntilFinished);
        void timeDown();
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar months are zero-based, so January reads 0 and is returned as 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

}

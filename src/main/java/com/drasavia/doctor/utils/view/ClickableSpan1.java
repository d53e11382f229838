/*
 * Clickable text span drawn in colour c1 without an underline, whose tap calls the listener given
 * at construction.
 */
package com.drasavia.doctor.utils.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drasavia.doctor.R;

/**
 * 可点击文字：主题色、无下划线，点击时回调 onGoClickListener。
 * The TextView needs LinkMovementMethod for the tap to arrive.
 */
public class ClickableSpan1 extends ClickableSpan {
    private final Context mContext;
    private final onGoClickListener mListener;

    public ClickableSpan1(Context context, onGoClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With a null listener, taps do nothing.
        if (mListener != null) {
            mListener.onC1lick();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The colour is looked up from the stored context each time the span is drawn, replacing
        // the link colour the TextPaint would otherwise use.
        ds.setColor(ContextCompat.getColor(mContext, R.color.c1));
        ds.setUnderlineText(false);
    }

    public interface onGoClickListener {
        void onC1lick();
    }
}

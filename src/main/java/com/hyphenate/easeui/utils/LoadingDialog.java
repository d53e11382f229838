/*
 * Dialog that shows a spinner with a message, or a final message that closes itself after one
 * second. Views are bound in onCreate, which runs on the first show, so setMessage calls show
 * before touching them. clearAll drops the context, after which dismiss does nothing.
 */
package com.hyphenate.easeui.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.easeui.R;

/**
 * 加载动画显示弹框
 */

public class LoadingDialog extends Dialog {

    private ProgressBar mProgressBar;
    private TextView mTv_show;
    private Context mContext;

    public LoadingDialog(Context mContext) {
        super(mContext, R.style.style_dialog_doading);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.view_dialog_loading);
        mTv_show = (TextView) findViewById(R.id.loading_text);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        // show() comes first so that onCreate has run and the views exist.
        show();
        mProgressBar.setVisibility(View.VISIBLE);
        mTv_show.setText(message);
    }

    public void setMessage(String message, boolean cancelable) {
        show();
        this.setCancelable(cancelable);
        mProgressBar.setVisibility(View.VISIBLE);
        mTv_show.setText(message);
    }

    @Override
    public void dismiss() {
        // A null context, set by clearAll, turns dismiss into a no-op.
        if (mContext != null) {
            super.dismiss();
        }
    }

    public void clearAll() {
        dismiss();
        if (mContext != null) {
            mContext = null;
        }
    }

    public void setMgThenEnd(String message) {
        // Hides the spinner, shows the final text and dismisses after 1000 ms on the calling
        // thread's looper. It relies on the views from an earlier show.
        mProgressBar.setVisibility(View.GONE);
        mTv_show.setText(message);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1000);
    }
}

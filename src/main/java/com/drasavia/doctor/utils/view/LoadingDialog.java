/*
 * Builds its views in onCreate, so they exist only after the first show. setMessage shows the
 * dialog and then sets its text and whether it can be cancelled. dismiss acts only while the
 * stored context is set; clearAll dismisses once, then clears that context so every later dismiss
 * call is ignored.
 */
package com.drasavia.doctor.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drasavia.doctor.utils.PixelChange;

/**
 * 加载中弹框：转圈加文字。The view is built in code: a dark rounded box in the middle of a
 * transparent, untitled window.
 */
public class LoadingDialog extends Dialog {

    private TextView mTvShow;
    private Context mContext;

    public LoadingDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView below, because the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // dp2px rounds to the nearest pixel, e.g. at density 2.0 this is (int)(20 * 2 + 0.5) = 40
        // px.
        int padding = PixelChange.dp2px(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.setMinimumWidth(PixelChange.dp2px(context, 120));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(PixelChange.dp2px(context, 8));
        root.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        root.addView(progressBar, new LinearLayout.LayoutParams(PixelChange.dp2px(context, 40), PixelChange.dp2px(context, 40)));

        mTvShow = new TextView(context);
        mTvShow.setTextColor(Color.WHITE);
        mTvShow.setTextSize(14);
        mTvShow.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = PixelChange.dp2px(context, 10);
        root.addView(mTvShow, textParams);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Without a transparent window background, the default dialog frame would show around
            // the rounded box.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 显示弹框并设置文字。show() runs first because Dialog.show() calls onCreate on the first show,
     * and onCreate builds the views.
     */
    public void setMessage(String message, boolean cancelable) {
        show();
        // Set on every call, so each message can be made cancellable or not.
        setCancelable(cancelable);
        mTvShow.setText(message);
    }

    @Override
    public void dismiss() {
        // mContext is null only after clearAll, which turns dismiss into a no-op.
        if (mContext != null) {
            super.dismiss();
        }
    }

    /**
     * 关闭并不再响应 dismiss()，在页面销毁时调用
     */
    public void clearAll() {
        dismiss();
        // Comes after dismiss(), because a null context would make that dismiss call do nothing.
        mContext = null;
    }
}

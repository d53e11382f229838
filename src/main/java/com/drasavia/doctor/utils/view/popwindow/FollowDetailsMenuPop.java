/*
 * Shows a full-width bottom menu with two choices and a cancel entry over a dimmed activity, and
 * reports a choice as 1 or 2. initView builds the popup once, from the constructor. showPop halves
 * the activity window's opacity before showing, and the dismiss listener sets it back to full for
 * every kind of dismissal. Each tap closes the popup before any callback runs.
 */
package com.drasavia.doctor.utils.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drasavia.doctor.R;

public class FollowDetailsMenuPop implements View.OnClickListener {
    private PopupWindow mPopupWindow;
    private Activity mActivity;
    private Context mContext;
    private View mView;
    private TextView mTv1, mTv2, mTvCancel;
    private OnClickListener mOnClickListener;

    /**
     * The activity is needed only for its window's opacity, and the anchor view must be attached
     * so that showAtLocation can use its window token.
     */
    public FollowDetailsMenuPop(Activity activity, Context context, View view, OnClickListener listener) {
        this.mActivity = activity;
        this.mContext = context;
        this.mView = view;
        this.mOnClickListener = listener;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_follow_details_menu, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // A non-null background is what makes outside touches and the back key close the popup on
        // older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // Restores full opacity whenever the popup closes, so every path out undoes the dim set in
        // showPop.
        mPopupWindow.setOnDismissListener(() -> {
            Window window1 = mActivity.getWindow();
            WindowManager.LayoutParams layoutParams1 = window1.getAttributes();
            layoutParams1.alpha = 1f;
            window1.setAttributes(layoutParams1);
        });

        mTv1 = view.findViewById(R.id.tv_1);
        mTv2 = view.findViewById(R.id.tv_2);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    public void showPop() {
        // Returning while the popup is visible prevents a second dim and a second show of the same
        // window.
        if (mPopupWindow == null || mPopupWindow.isShowing()) {
            return;
        }

        Window window = mActivity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 0.5f;
        window.setAttributes(layoutParams);

        mPopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    public void dimmiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // dimmiss runs for every tap, and that is all the cancel entry does: it has no case below,
        // so the listener is not called for it.
        dimmiss();
        switch (v.getId()) {
            case R.id.tv_1:
                mOnClickListener.onClick(1);
                break;
            case R.id.tv_2:
                mOnClickListener.onClick(2);
                break;
        }
    }

    /**
     * Receives 1 or 2; cancelling reports nothing.
     */
    public interface OnClickListener {
        void onClick(int type);
    }
}

/*
 * Shows a full-width patient action menu at the bottom of a dimmed activity, and passes the number
 * of the tapped entry to the caller. initView, run once from the constructor, inflates the layout,
 * wires six text entries to this class, and sets a dismiss listener that restores the activity's
 * opacity. Each showPop call first decides whether one group of entries is visible, then halves
 * the window opacity and shows the popup. A tap always closes the popup before the listener is
 * told.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drasavia.doctor.R;

public class PatientMenuPop implements View.OnClickListener {
    private PopupWindow mPopupWindow;
    private Activity mActivity;
    private Context mContext;
    private View mView;
    private TextView mTv1, mTv2, mTv3,mTv4,mTv5,mTv6;
    /**
     * A group that showPop shows or hides on each call, depending on its flag.
     */
    private LinearLayout mLl_1;
    private OnClickListener mOnClickListener;

    /**
     * The activity is used only to dim and restore its window, and the anchor view must be
     * attached when showPop runs, because showAtLocation needs its window token.
     */
    public PatientMenuPop(Activity activity, Context context, View view, OnClickListener listener) {
        this.mActivity = activity;
        this.mContext = context;
        this.mView = view;
        this.mOnClickListener = listener;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_patient_menu, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // A background drawable, even without a bitmap, lets outside taps and the back key dismiss
        // the popup on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // Fires on any dismissal, so the half opacity applied in showPop never outlives the popup.
        mPopupWindow.setOnDismissListener(() -> {
            Window window1 = mActivity.getWindow();
            WindowManager.LayoutParams layoutParams1 = window1.getAttributes();
            layoutParams1.alpha = 1f;
            window1.setAttributes(layoutParams1);
        });
        mLl_1 = view.findViewById(R.id.ll_1);
        mTv1 = view.findViewById(R.id.tv_1);
        mTv2 = view.findViewById(R.id.tv_2);
        mTv3 = view.findViewById(R.id.tv_3);
        mTv4 = view.findViewById(R.id.tv_4);
        mTv5 = view.findViewById(R.id.tv_5);
        mTv6 = view.findViewById(R.id.tv_6);
        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
        mTv3.setOnClickListener(this);
        mTv4.setOnClickListener(this);
        mTv5.setOnClickListener(this);
        mTv6.setOnClickListener(this);
    }

    public void showPop(boolean ishosp) {
        // A call while the popup is visible is ignored, which also keeps the group's visibility
        // from changing under an open menu.
        if (mPopupWindow == null || mPopupWindow.isShowing()) {
            return;
        }
        // Visibility is set before showing, so the popup measures its height with or without the
        // group. GONE takes no space, so showPop(false) gives a shorter menu.
        mLl_1.setVisibility(ishosp?View.VISIBLE:View.GONE);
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
        // Closing first lets the listener open another screen or popup without this menu still on
        // top.
        dimmiss();
        // Each handled entry passes its own number, so the listener can receive 1, 2, 3, 5 or 6.
        switch (v.getId()) {
            case R.id.tv_1:
                mOnClickListener.onClick(1);
                break;
            case R.id.tv_2:
                mOnClickListener.onClick(2);
                break;
            case R.id.tv_3:
                mOnClickListener.onClick(3);
                break;
            case R.id.tv_5:
                mOnClickListener.onClick(5);
                break;
            case R.id.tv_6:
                mOnClickListener.onClick(6);
                break;
        }
    }

    /**
     * type is the number passed from onClick for the tapped entry.
     */
    public interface OnClickListener {
        void onClick(int type);
    }
}

/*
 * Shows a full-width menu of three choices at the bottom of a dimmed activity and reports the
 * picked choice as the number 1, 2 or 3. The constructor builds the popup once through initView.
 * showPop dims the activity window to half opacity and shows the popup, and the dismiss listener
 * restores full opacity however the popup closes. A tap on any choice first dismisses the popup
 * and then calls the caller's listener.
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

public class AddMedicationPop implements View.OnClickListener {
    private PopupWindow mPopupWindow;
    private Activity mActivity;
    private Context mContext;
    private View mView;
    private TextView mTv1,mTv2,mTv3;
    private OnClickListener mOnClickListener;

    /**
     * The activity is used only to set its window's opacity, and the context for inflating and
     * resources. The anchor view supplies the window token that showAtLocation needs, so it must
     * be attached when showPop runs.
     */
    public AddMedicationPop(Activity activity, Context context, View view, OnClickListener listener) {
        this.mActivity = activity;
        this.mContext = context;
        this.mView = view;
        this.mOnClickListener = listener;
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_add_medication, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // A background drawable, even one that wraps no bitmap, is what lets outside touches and
        // the back key dismiss the popup on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // Runs on every dismissal, whether by outside touch, the back key or dimmiss, so the
        // dimming from showPop is always undone.
        mPopupWindow.setOnDismissListener(() -> {
            Window window1 = mActivity.getWindow();
            WindowManager.LayoutParams layoutParams1 = window1.getAttributes();
            layoutParams1.alpha = 1f;
            window1.setAttributes(layoutParams1);
        });

        mTv1 = view.findViewById(R.id.tv_1);
        mTv2 = view.findViewById(R.id.tv_2);
        mTv3 = view.findViewById(R.id.tv_3);

        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
        mTv3.setOnClickListener(this);
    }

    public void showPop() {
        // A call while the popup is visible does nothing, so the dim is not applied again and the
        // window is not added a second time.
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
        // Dismissing before the callback lets the listener open another popup or screen without
        // this one still on top.
        dimmiss();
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
        }
    }

    /**
     * Receives 1, 2 or 3 for the first, second or third entry in the layout.
     */
    public interface OnClickListener {
        void onClick(int type);
    }
}

/*
 * Shows a configurable bottom menu whose four rows and delete entry each map to a type code from 1
 * to 5. The same code picks which entries showPop reveals and which one onClick reports. showPop
 * hides all five entries, reveals those whose codes are passed, dims the activity window and shows
 * the sheet. The dismiss listener restores full opacity. onClick closes the sheet and passes the
 * tapped entry's code to OnPopClickListener, and cancel only closes it.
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

public class TimingPushMenuPop implements View.OnClickListener {

    private LinearLayout mLl_1;
    private LinearLayout mLl_2;
    private LinearLayout mLl_3;
    private LinearLayout mLl_4;
    private TextView mTv_delect;
    private TextView mTv_cancel;
    private Activity mActivity;
    private Context mContext;
    private View mView;
    private OnPopClickListener mOnClickListener;
    /**
     * Created once in initView and reused for every showing, so entry visibility from the last
     * showPop stays until the next call resets it.
     */
    private PopupWindow mPopupWindow;

    public TimingPushMenuPop(Activity activity, Context context, View view, OnPopClickListener listener){
        mActivity = activity;
        mContext = context;
        mView = view;
        mOnClickListener = listener;
        initView();
    }

    private void initView(){
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_timing_push_menu,null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // A background drawable that draws nothing, together with focusable and outside-touchable,
        // lets an outside tap or the back key close the menu.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(),(Bitmap)null));
        // Restores the alpha lowered in showPop, whichever way the menu was closed.
        mPopupWindow.setOnDismissListener(() -> {
            Window window = mActivity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1.0f;
            window.setAttributes(lp);
        });

        mLl_1 = contentView.findViewById(R.id.ll_1);
        mLl_2 = contentView.findViewById(R.id.ll_2);
        mLl_3 = contentView.findViewById(R.id.ll_3);
        mLl_4 = contentView.findViewById(R.id.ll_4);
        mTv_delect = contentView.findViewById(R.id.tv_delect);
        mTv_cancel = contentView.findViewById(R.id.tv_cancel);

        mLl_1.setOnClickListener(this);
        mLl_2.setOnClickListener(this);
        mLl_3.setOnClickListener(this);
        mLl_4.setOnClickListener(this);
        mTv_delect.setOnClickListener(this);
        mTv_cancel.setOnClickListener(this);
    }

    /**
     * types lists the codes to show: showPop(1, 5) reveals ll_1 and tv_delect only, while
     * showPop() leaves just cancel. Codes outside 1 to 5 match no case and are ignored, and a
     * repeated code sets VISIBLE again with no further effect.
     */
    public void showPop(int... types){

        // Returning while showing stops a second call from changing entries under an open menu or
        // dimming again.
        if(mPopupWindow == null || mPopupWindow.isShowing())
        {
            return;
        }

        // Hiding all entries first clears whatever an earlier call revealed on these reused views.
        mLl_1.setVisibility(View.GONE);
        mLl_2.setVisibility(View.GONE);
        mLl_3.setVisibility(View.GONE);
        mLl_4.setVisibility(View.GONE);
        mTv_delect.setVisibility(View.GONE);


        // Each code only ever turns an entry on, so the order of the codes does not matter.
        for (int type : types) {

            switch (type){
                case 1:{
                    mLl_1.setVisibility(View.VISIBLE);
                    break;
                }
                case 2:{
                    mLl_2.setVisibility(View.VISIBLE);
                    break;
                }
                case 3:{
                    mLl_3.setVisibility(View.VISIBLE);
                    break;
                }
                case 4:{
                    mLl_4.setVisibility(View.VISIBLE);
                    break;
                }
                case 5:{
                    mTv_delect.setVisibility(View.VISIBLE);
                    break;
                }
            }

        }

        Window window = mActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Half alpha dims the activity window behind the menu until the dismiss listener sets it
        // back to 1.0.
        lp.alpha = 0.5f;
        window.setAttributes(lp);

        mPopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Does nothing when the menu is hidden; onClick calls it on every tap.
     */
    public void dimmiss(){

        if (mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View view) {

        // Closing first restores the window alpha before the callback runs, and tv_cancel, which
        // has no case, only closes the menu.
        dimmiss();

        switch (view.getId()){
            case R.id.ll_1:{
                mOnClickListener.onPopClick(1);
                break;
            }
            case R.id.ll_2:{
                mOnClickListener.onPopClick(2);
                break;
            }
            case R.id.ll_3:{
                mOnClickListener.onPopClick(3);
                break;
            }
            case R.id.ll_4:{
                mOnClickListener.onPopClick(4);
                break;
            }
            // The delete entry reports 5, the same code that reveals it in showPop.
            case R.id.tv_delect:{
                mOnClickListener.onPopClick(5);
                break;
            }
        }
    }

    /**
     * type is the code of the tapped entry, matching the codes passed to showPop.
     */
    public interface OnPopClickListener{
        void onPopClick(int type);
    }
}

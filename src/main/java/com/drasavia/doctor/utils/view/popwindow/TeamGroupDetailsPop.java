/*
 * Shows a bottom sheet of five numbered options plus cancel and reports the chosen option as 1 to
 * 5 through OnClickListener.onPopClick. Construction inflates the layout and routes every button's
 * clicks to this class. showPop toggles the ll_1 row, dims the activity window to half opacity and
 * shows the sheet at the bottom of the given view. Dismissing by any route restores full opacity,
 * and every click dismisses before calling back.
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

public class TeamGroupDetailsPop implements View.OnClickListener {

    private LinearLayout mLl_1;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;
    private TextView mTv5;
    private TextView mTvCancel;
    private Context mContext;
    private Activity mActivity;
    /**
     * Qualified with the class name to tell it apart from View.OnClickListener, which this class
     * implements for its own buttons.
     */
    private TeamGroupDetailsPop.OnClickListener mOnClickListener;
    private PopupWindow mPopupWindow;
    private View mView;

    public TeamGroupDetailsPop(Activity activity, Context context, View view, TeamGroupDetailsPop.OnClickListener listener){
        mActivity = activity;
        mContext = context;
        mView = view;
        mOnClickListener = listener;
        initView();
    }

    private void initView(){
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_group_details,null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // An empty background, together with focusable and outside-touchable, lets an outside tap
        // or the back key close the sheet.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(),(Bitmap)null));
        mPopupWindow.setOnDismissListener(() -> {
            Window window = mActivity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1.0f;
            window.setAttributes(lp);
        });

        // The ll_1 row gets no click listener; showPop only toggles its visibility.
        mLl_1 = contentView.findViewById(R.id.ll_1);


        mTv1 = contentView.findViewById(R.id.tv_1);
        mTv2 = contentView.findViewById(R.id.tv_2);
        mTv3 = contentView.findViewById(R.id.tv_3);
        mTv4 = contentView.findViewById(R.id.tv_4);
        mTv5 = contentView.findViewById(R.id.tv_5);
        mTvCancel = contentView.findViewById(R.id.tv_cancel);

        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
        mTv3.setOnClickListener(this);
        mTv4.setOnClickListener(this);
        mTv5.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    /**
     * showConfirm true shows the ll_1 row; false sets it GONE so it takes no space. It is set on
     * every call, so the previous choice never carries over.
     */
    public void showPop(boolean showConfirm){

        // Returning while showing keeps repeated calls from re-dimming the window or showing the
        // sheet a second time.
        if(mPopupWindow == null || mPopupWindow.isShowing())
        {
            return;
        }


        mLl_1.setVisibility(showConfirm ? View.VISIBLE : View.GONE);

        Window window = mActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);

        mPopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    public void dimmiss(){

        if (mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View view) {

        // Closing first restores the window alpha before the callback runs, and tv_cancel, which
        // has no case, only closes the sheet.
        dimmiss();

        switch (view.getId()){
            case R.id.tv_1:{
                mOnClickListener.onPopClick(1);
                break;
            }
            case R.id.tv_2:{
                mOnClickListener.onPopClick(2);
                break;
            }
            case R.id.tv_3:{
                mOnClickListener.onPopClick(3);
                break;
            }
            case R.id.tv_4:{
                mOnClickListener.onPopClick(4);
                break;
            }
            case R.id.tv_5:{
                mOnClickListener.onPopClick(5);
                break;
            }
        }
    }

    /**
     * pos is the number in the tapped view's id, for example tv_3 gives 3.
     */
    public interface OnClickListener{
        void onPopClick(int pos);
    }
}

/*
 * A bottom sheet of seven event rows and a cancel row, built once in the constructor. showPop dims
 * the activity window to half opacity and shows the sheet at the bottom of mView's window. The
 * dismiss listener restores full opacity however the sheet closes. Tapping an event row closes the
 * sheet and then passes that row's fixed type to the listener; cancel only closes.
 */
package com.drasavia.doctor.utils.view.popchoose;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.PixelChange;

/**
 * 患者详情的“录入事件”底部菜单。点击后关闭并回调 onEventClick(type)：
 * 1 出血，2 血栓，3 心悸，4 心累气短，5 心前区不适，6 快速录入，7 其他（由调用方再打开表单列表）。
 */
public class MainEventPop {
    private final Context mContext;
    private final Activity mActivity;
    private final View mView;
    private final OnEventClick mOnEventClick;
    /**
     * Created once in initView and reused for every show.
     */
    private PopupWindow mPopupWindow;

    public MainEventPop(Context context, Activity activity, View view, OnEventClick onEventClick) {
        this.mContext = context;
        this.mActivity = activity;
        this.mView = view;
        this.mOnEventClick = onEventClick;
        initView();
    }

    private void initView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        addItem(root, 1, mContext.getString(R.string.bleeding));
        addItem(root, 2, mContext.getString(R.string.thrombus));
        addItem(root, 3, mContext.getString(R.string.painful_heart));
        addItem(root, 4, mContext.getString(R.string.heart_tired_and_short));
        addItem(root, 5, mContext.getString(R.string.pre_cardiac_crushing_feeling_chest_tightness_chest_pain));
        addItem(root, 6, mContext.getString(R.string.quick_event));
        addItem(root, 7, mContext.getString(R.string.others));

        View gap = new View(mContext);
        gap.setBackgroundColor(Color.parseColor("#F2F2F2"));
        // An 8dp grey gap parts the cancel row from the event rows.
        root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelChange.dp2px(mContext, 8)));
        TextView cancel = createItem(mContext.getString(R.string.cancel));
        // Cancel closes without calling the listener.
        cancel.setOnClickListener(v -> dimmiss());
        root.addView(cancel);

        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take Back; outside touchable closes it on a tap outside.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // Older Android versions need a background before outside touches and Back will dismiss
        // the popup. The null bitmap draws nothing.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // Undoes the dim from showPop on every way of closing.
        mPopupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    public void showPop() {
        // Ignored while open, so the sheet is never shown twice.
        if (mPopupWindow.isShowing()) {
            return;
        }
        setWindowAlpha(0.5f);
        // mView only supplies the window; gravity places the sheet at the bottom, with no offset.
        mPopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    public void dimmiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void addItem(LinearLayout root, final int type, String text) {
        // A 1px divider goes before every row but the first.
        if (root.getChildCount() > 0) {
            View line = new View(mContext);
            line.setBackgroundColor(Color.parseColor("#EEEEEE"));
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView item = createItem(text);
        // Closing happens before the type is passed on.
        item.setOnClickListener(v -> {
            dimmiss();
            // With no listener, the tap still closes the sheet.
            if (mOnEventClick != null) {
                mOnEventClick.onEventClick(type);
            }
        });
        root.addView(item);
    }

    private TextView createItem(String text) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        // Size 16 is in sp, the default unit of setTextSize.
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(Gravity.CENTER);
        // Each row is 50dp tall and full width.
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelChange.dp2px(mContext, 50)));
        return textView;
    }

    private void setWindowAlpha(float alpha) {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Window alpha fades the whole activity window: 0.5 while the sheet shows, 1 after.
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    /**
     * type is 1..7, in the order the rows are added.
     */
    public interface OnEventClick {
        void onEventClick(int type);
    }
}

/*
 * A bottom sheet that lists options in a scrollable column above a fixed cancel row. The sheet is
 * built once in the constructor. Each showPop clears and refills mLlItems, either from
 * getDefaultList's built-in menus or from a caller's list, then dims the activity window and shows
 * the sheet at the bottom. Tapping an option closes the sheet and calls the listener with the type
 * given to showPop, the option's text and its areaId. Dismissing by any route restores full window
 * opacity.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.PixelChange;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选择菜单。showPop(type) 显示内置的选项，showPop(type, list) 和 showDynamicPop(list) 显示传入的选项。
 * 选中后关闭并回调 popchoose(type, 文字, 值)，type 为 showPop 传入的 type。
 * <p>
 * Built-in menus:
 * 0 sex ("1" male, "0" female); 1 health diary series (0 all .. 6 af); 2 layout forms, value is
 * the form subType; 4 patient list order; 7 patient functions ("1" follow-up, "2" timing push);
 * 101 disease type of the treatment report (0 all, 1..7); 102 premature beat type; 103 report user.
 */
public class PopChoose {

    /**
     * type reported for showDynamicPop, which has no type of its own
     */
    public static final int TYPE_DYNAMIC = -1;

    private final Context mContext;
    private final Activity mActivity;
    private final View mView;
    private final onChooseListener mListener;
    /**
     * Built once; only the rows inside mLlItems change between shows.
     */
    private PopupWindow mPopupWindow;
    /**
     * Column of option rows inside the ScrollView, cleared on every show.
     */
    private LinearLayout mLlItems;

    public PopChoose(Context context, Activity activity, View view, onChooseListener listener) {
        this.mContext = context;
        this.mActivity = activity;
        this.mView = view;
        this.mListener = listener;
        initView();
    }

    private void initView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        ScrollView scrollView = new ScrollView(mContext);
        mLlItems = new LinearLayout(mContext);
        mLlItems.setOrientation(LinearLayout.VERTICAL);
        // Rows take their natural height; the ScrollView scrolls when they need more space than it
        // is given.
        scrollView.addView(mLlItems, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The list may be long; it scrolls and leaves the cancel row in view.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        View gap = new View(mContext);
        gap.setBackgroundColor(Color.parseColor("#F2F2F2"));
        // An 8dp grey gap parts the options from the cancel row.
        root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelChange.dp2px(mContext, 8)));
        TextView cancel = createItem(mContext.getString(R.string.cancel));
        // Cancel only closes; the listener is not called.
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

    /**
     * 显示内置选项
     */
    public void showPop(int type) {
        // A type with no case, such as 5, gets an empty list, so only the cancel row shows.
        showPop(type, getDefaultList(type));
    }

    /**
     * 显示传入的选项
     */
    public void showPop(final int type, List<ChooseData> list) {
        // Ignored while open: the list is not replaced and the window is not dimmed again.
        if (mPopupWindow.isShowing()) {
            return;
        }
        // Both entry points share this one container, so earlier rows must be removed first.
        mLlItems.removeAllViews();
        // A null list shows the sheet with no options.
        if (list != null) {
            for (final ChooseData data : list) {
                TextView item = createItem(data.getAreaName());
                // Closing happens before the choice is passed on.
                item.setOnClickListener(v -> {
                    dimmiss();
                    if (mListener != null) {
                        // The order is type, text, then value; the value is the option's areaId.
                        mListener.popchoose(type, data.getAreaName(), data.getAreaId());
                    }
                });
                // A 1px divider goes before every row but the first.
                if (mLlItems.getChildCount() > 0) {
                    View line = new View(mContext);
                    line.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    mLlItems.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                mLlItems.addView(item);
            }
        }
        setWindowAlpha(0.5f);
        // mView only supplies the window; gravity places the sheet at the bottom.
        mPopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示传入的选项（如首页的标签筛选），回调的 type 为 TYPE_DYNAMIC
     */
    public void showDynamicPop(List<ChooseData> list) {
        // -1 matches none of getDefaultList's cases, so listeners can tell this menu apart from
        // the built-in ones.
        showPop(TYPE_DYNAMIC, list);
    }

    private void dimmiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Builds a new list on each call; the order added is the order shown, and types without a case
     * return it empty.
     */
    private List<ChooseData> getDefaultList(int type) {
        List<ChooseData> list = new ArrayList<>();
        switch (type) {
            case 0:
                // 性别：0 女，1 男
                list.add(new ChooseData("1", mContext.getString(R.string.sex_male)));
                list.add(new ChooseData("0", mContext.getString(R.string.sex_female)));
                break;
            case 1:
                // 健康日记筛选，与 HealthDiaryActivity 的 status 0..6 一致
                list.add(new ChooseData("0", mContext.getString(R.string.all)));
                list.add(new ChooseData("1", mContext.getString(R.string.experiment_report)));
                list.add(new ChooseData("2", mContext.getString(R.string.test_report)));
                list.add(new ChooseData("3", mContext.getString(R.string.emergency)));
                list.add(new ChooseData("4", mContext.getString(R.string.sign_detection)));
                list.add(new ChooseData("5", mContext.getString(R.string.others)));
                list.add(new ChooseData("6", mContext.getString(R.string.af)));
                break;
            case 2:
                // 录入表单，值为表单 subType（type "1"）
                list.add(new ChooseData("1", mContext.getString(R.string.merger_situation)));
                list.add(new ChooseData("6", mContext.getString(R.string.blood_pressure)));
                list.add(new ChooseData("7", mContext.getString(R.string.body_weight)));
                list.add(new ChooseData("9", mContext.getString(R.string.blood_routine)));
                list.add(new ChooseData("10", mContext.getString(R.string.blood_lipid)));
                list.add(new ChooseData("11", mContext.getString(R.string.liver_function)));
                list.add(new ChooseData("12", mContext.getString(R.string.renal_function)));
                list.add(new ChooseData("13", "24小时动态心电图"));
                list.add(new ChooseData("14", mContext.getString(R.string.echocardiography)));
                list.add(new ChooseData("15", mContext.getString(R.string.ecg)));
                list.add(new ChooseData("16", mContext.getString(R.string.coagulation_routine)));
                break;
            case 3:
                // 随访填写情况的患者范围，与 FillInFollowHappeningActivity 的 id "1".."3" 一致
                list.add(new ChooseData("1", mContext.getString(R.string.all)));
                list.add(new ChooseData("2", mContext.getString(R.string.my_patient)));
                list.add(new ChooseData("3", mContext.getString(R.string.unbind_patient)));
                break;
            case 4:
                // 患者列表排序
                list.add(new ChooseData("1", "按最新消息"));
                list.add(new ChooseData("2", "按紧急事件"));
                list.add(new ChooseData("3", "按房颤风险"));
                break;
            case 7:
                // 患者功能：1 随访，其他为定时推送
                list.add(new ChooseData("1", mContext.getString(R.string.follow_up)));
                list.add(new ChooseData("2", mContext.getString(R.string.timing_push)));
                break;
            case 101:
                // 治疗报告的疾病类型，0 为全部，1..7 与 diseaseType 一致
                list.add(new ChooseData("0", "全部"));
                list.add(new ChooseData("1", "血脂"));
                list.add(new ChooseData("2", "血糖"));
                list.add(new ChooseData("3", "血压"));
                list.add(new ChooseData("4", "体重"));
                list.add(new ChooseData("5", "心率"));
                list.add(new ChooseData("6", "睡眠"));
                list.add(new ChooseData("7", "心理"));
                break;
            case 102:
                // 早搏类型
                list.add(new ChooseData("1", "房性早搏"));
                list.add(new ChooseData("2", "室性早搏"));
                break;
            case 103:
                // 聊天页的举报
                list.add(new ChooseData("1", "举报"));
                break;
        }
        // Returned empty, not null, for unknown types, so showPop's loop simply adds nothing.
        return list;
    }

    private TextView createItem(String text) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(Gravity.CENTER);
        // Each row is 50dp tall and full width; text size 16 is in sp.
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelChange.dp2px(mContext, 50)));
        return textView;
    }

    private void setWindowAlpha(float alpha) {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Alpha 0.5 fades the whole activity window behind the sheet; 1 restores it.
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    /**
     * name is the shown text and value is the option's areaId.
     */
    public interface onChooseListener {
        void popchoose(int type, String name, String value);
    }
}

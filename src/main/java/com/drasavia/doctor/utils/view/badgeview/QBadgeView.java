/*
 * A red, pill-shaped count badge that sits over another view. bindTarget puts a new FrameLayout in
 * the target's place in its parent, with the target filling it and the badge added on top. Gravity
 * and offset are kept in fields and pushed into the badge's FrameLayout params by applyLayout, so
 * they take effect whether set before or after binding. setBadgeNumber sets the text and shows the
 * badge only for positive numbers.
 */
package com.drasavia.doctor.utils.view.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 红色数字角标：bindTarget 把目标 View 放进一个 FrameLayout，角标盖在它上面；数字为 0 时不显示。
 */
public class QBadgeView extends TextView {

    /**
     * The unclipped last number: 150 is stored here while the text reads 99+.
     */
    private int mBadgeNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private int mOffset;

    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        // With the 16dp height set in bindTarget, the 8dp corner radius rounds the ends fully, so
        // a single digit gives a circle.
        int padding = dp(4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(dp(8));
        setBackground(bg);
        setVisibility(GONE);
    }

    /**
     * 目标在父布局中的位置和大小交给包住它的 FrameLayout。
     */
    public QBadgeView bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            // The target leaves its parent before the container goes in, since it must have no
            // parent when it is added to the container below.
            parent.removeView(target);
            parent.addView(container, index, lp);
        }
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target, so the badge draws above it.
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(16), mGravity));
        applyLayout();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        mGravity = gravity;
        applyLayout();
        return this;
    }

    public QBadgeView setGravityOffset(float offset, boolean isDpValue) {
        // 5 with isDpValue true becomes 5dp in pixels; with false it is taken as pixels and the
        // fraction is dropped.
        mOffset = isDpValue ? dp(offset) : (int) offset;
        applyLayout();
        return this;
    }

    /**
     * 大于 99 显示 99+。
     */
    public QBadgeView setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        setText(badgeNum > 99 ? "99+" : String.valueOf(badgeNum));
        setVisibility(badgeNum > 0 ? VISIBLE : GONE);
        return this;
    }

    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    private void applyLayout() {
        // Before bindTarget the badge has no FrameLayout params, so the values only wait in the
        // fields until binding applies them.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            lp.gravity = mGravity;
            lp.setMargins(mOffset, mOffset, mOffset, mOffset);
            setLayoutParams(lp);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

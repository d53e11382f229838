/*
 * A horizontal strip of text tabs kept in step with a ViewPager. setViewPager rebuilds one
 * TextView per adapter page inside a LinearLayout and registers the strip as the pager's
 * page-change listener. From then on the pager drives it: onPageScrolled stores the page and swipe
 * fraction, scrolls the strip and redraws the underline, and onPageSelected recolours the titles.
 * Taps go the other way and set the pager's page. mCurrentTab and mCurrentPositionOffset are the
 * state shared by scrolling and drawing.
 */
package com.drasavia.doctor.utils.view.mytablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drasavia.doctor.R;

/**
 * Scrollable tab strip bound to a ViewPager. One tab per page, titled by the adapter's
 * getPageTitle; tapping a tab shows its page and an underline follows the pager.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Holds the tabs; child i belongs to page i.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint;
    private final int mSelectColor;
    private final int mUnselectColor;
    private final float mIndicatorHeight;
    private final int mTabPadding;

    private ViewPager mViewPager;
    private boolean mSmoothScroll;
    private int mCurrentTab;
    /**
     * Fraction 0..1 of the swipe from mCurrentTab toward the next page.
     */
    private float mCurrentPositionOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // A ViewGroup skips onDraw unless told otherwise; without this the underline would never
        // draw.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSelectColor = ContextCompat.getColor(context, R.color.c1);
        mUnselectColor = ContextCompat.getColor(context, R.color.c6);
        mIndicatorHeight = dp(2);
        mTabPadding = (int) dp(12);
        mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicatorPaint.setColor(mSelectColor);
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Binds the strip to a pager that already has its adapter.
     *
     * @param tabSpaceEqual true shares the width equally among the tabs; false sizes each tab to its
     *                      title and lets the strip scroll
     * @param smoothScroll  whether a tapped tab scrolls smoothly to its page
     */
    public void setViewPager(ViewPager vp, boolean tabSpaceEqual, boolean smoothScroll) {
        mViewPager = vp;
        mSmoothScroll = smoothScroll;
        // Removing first keeps a rebind from registering the listener twice.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);

        mTabsContainer.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        // A pager with no adapter yields an empty strip.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab already shown does nothing.
                    if (mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position, mSmoothScroll);
                    }
                }
            });
            LinearLayout.LayoutParams lp = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTabsContainer.addView(tab, lp);
        }
        // Starts the underline under the pager's current page, with no swipe in progress.
        mCurrentTab = vp.getCurrentItem();
        mCurrentPositionOffset = 0;
        updateTabSelection(mCurrentTab);
        invalidate();
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == position ? mSelectColor : mUnselectColor);
        }
    }

    /** Keeps the current tab, moved by the scroll offset, in the middle of the strip. */
    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        // Centres the tab: tab left 300, width 100, offset 0.5 and strip width 400 give 300 + 50 -
        // 150 = 200; HorizontalScrollView clamps results outside its scroll range.
        scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost page in view, so the underline moves with the swipe before
        // onPageSelected fires.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only the title colours follow selection; the underline follows scrolling.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        // While the pager scrolls, the underline slides towards the next tab.
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (mCurrentPositionOffset > 0 && next != null) {
            // Interpolates both edges: current tab 0..100, next tab 100..250 and offset 0.4 give
            // 40..160.
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        float x = mTabsContainer.getLeft();
        // The underline is inset by the tab padding on each side, so it spans the title area, and
        // it sits in the bottom 2dp of the strip.
        canvas.drawRect(x + left + mTabPadding, getHeight() - mIndicatorHeight,
                x + right - mTabPadding, getHeight(), mIndicatorPaint);
    }
}

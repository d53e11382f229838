package com.drasavia.doctor.utils.view.viewpager;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Card effect for a pager of cards: as the pager scrolls, the card moving to the front grows (when
 * scaling is on) and rises up to MAX_ELEVATION_FACTOR times its base elevation (when max
 * elevation is on), and the card moving away goes back.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private final CardAdapter mAdapter;
    private float mLastOffset;
    private boolean mScalingEnabled;
    private boolean mMaxElevationEnabled = true;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        viewPager.addOnPageChangeListener(this);
        mAdapter = adapter;
    }

    /** The card in front is drawn 1.1 times larger. Takes effect from the next scroll. */
    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
    }

    /** false keeps every card at its base elevation. Takes effect from the next scroll. */
    public void enableMaxCardElevation(boolean enable) {
        mMaxElevationEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
        // The cards are changed from onPageScrolled, which knows which two are moving.
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int realCurrentPosition;
        int nextPosition;
        float realOffset;
        // The offset falls while scrolling towards the previous page.
        boolean goingLeft = mLastOffset > positionOffset;
        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }
        if (nextPosition > mAdapter.getCount() - 1 || realCurrentPosition > mAdapter.getCount() - 1) {
            return;
        }
        applyEffect(mAdapter.getCardViewAt(realCurrentPosition), 1 - realOffset);
        applyEffect(mAdapter.getCardViewAt(nextPosition), realOffset);
        mLastOffset = positionOffset;
    }

    /** front is 1 for the card fully in front and 0 for a card fully aside. */
    private void applyEffect(CardView card, float front) {
        if (card == null) {
            return;
        }
        if (mScalingEnabled) {
            card.setScaleX(1 + 0.1f * front);
            card.setScaleY(1 + 0.1f * front);
        }
        if (mMaxElevationEnabled) {
            float base = mAdapter.getBaseElevation();
            card.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * front);
        } else {
            card.setCardElevation(mAdapter.getBaseElevation());
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

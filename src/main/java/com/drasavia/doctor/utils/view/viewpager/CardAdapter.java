package com.drasavia.doctor.utils.view.viewpager;

import androidx.cardview.widget.CardView;

/**
 * A pager adapter whose pages are cards, so ShadowTransformer can raise and scale the card in
 * front while the pager scrolls.
 */
public interface CardAdapter {

    /** The card in front may rise to this many times the base elevation. */
    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    /** The card shown at this position, or null while that page is not instantiated. */
    CardView getCardViewAt(int position);

    int getCount();
}

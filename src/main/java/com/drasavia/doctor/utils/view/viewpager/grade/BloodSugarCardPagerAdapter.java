package com.drasavia.doctor.utils.view.viewpager.grade;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.viewpager.CardAdapter;
import com.drasavia.health.control.utils.view.vp.transformer.grade.BloodSugarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Blood sugar cards of the grade screen: HbA1c, fasting glucose and 2-hour postprandial glucose,
 * each with its value, unit and target. Tapping a card or its value reports the card's position.
 */
public class BloodSugarCardPagerAdapter extends PagerAdapter implements CardAdapter {

    private final Context mContext;
    private final OnCardItemClickListenter mListener;
    /**
     * Kept by reference: the screen clears and refills the same list before each changeData, so
     * a copy taken here would be emptied by the clear.
     */
    private List<BloodSugarBean> mData = new ArrayList<>();
    private final List<CardView> mViews = new ArrayList<>();
    private float mBaseElevation;

    public BloodSugarCardPagerAdapter(Context context, OnCardItemClickListenter listener) {
        mContext = context;
        mListener = listener;
    }

    public void changeData(List<BloodSugarBean> data) {
        mData = data;
        mViews.clear();
        for (int i = 0; i < data.size(); i++) {
            mViews.add(null);
        }
        notifyDataSetChanged();
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return position < mViews.size() ? mViews.get(position) : null;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is rebuilt after changeData, so new values show on the cards already on
        // screen.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vp_blood_sugar_card, container, false);
        container.addView(view);
        final BloodSugarBean bean = mData.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.tv_time)).setText(bean.getTime());
        view.findViewById(R.id.tv_time).setVisibility(TextUtils.isEmpty(bean.getTime()) ? View.GONE : View.VISIBLE);
        TextView tvValue = view.findViewById(R.id.tv_value);
        tvValue.setText(bean.getValue());
        ((TextView) view.findViewById(R.id.tv_unit)).setText(bean.getUnit());
        ((TextView) view.findViewById(R.id.tv_target)).setText(bean.getTarget());

        CardView cardView = view.findViewById(R.id.cardview);
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        // Room for ShadowTransformer to raise the card in front.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.cardClick(position, bean);
            }
        });
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.cardClickValue(position, bean);
            }
        });
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        if (position < mViews.size()) {
            mViews.set(position, null);
        }
    }

    public interface OnCardItemClickListenter {
        void cardClick(int position, BloodSugarBean data);

        void cardClickValue(int position, BloodSugarBean data);
    }
}

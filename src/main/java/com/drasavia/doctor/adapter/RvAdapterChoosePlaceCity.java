/*
 * Lists either cities or hospitals from one record list, depending on the level given to the
 * constructor. At level 1 every row is a city name, and a tap opens ChooseHospitalActivity for
 * that city at level 2. At any other level the rows are institution names, and a tap posts the
 * chosen name on the default EventBus. One extra trailing row then offers a link to enter a
 * hospital by hand. getItemCount, getItemViewType and onBindViewHolder all branch on mLevel, so
 * they must agree on where that extra row sits.
 */
package com.drasavia.doctor.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.choose.ChooseHospitalActivity;
import com.drasavia.doctor.activity.utils.InputActivity;
import com.drasavia.doctor.bean.ChoosePlace2Bean;
import com.drasavia.doctor.utils.PixelChange;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.view.ClickableSpan1;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RvAdapterChoosePlaceCity extends RecyclerView.Adapter {
    /**
     * Level taken from the constructor: 1 means city rows, and any other value means hospital rows
     * plus the trailing add row.
     */
    private int mLevel = 1;
    private List<ChoosePlace2Bean.RecordsBean> mBeanList;
    private Context mContext;
    private Activity mActivity;

    public RvAdapterChoosePlaceCity(Activity activity, Context context, int level, List<ChoosePlace2Bean.RecordsBean> beanList) {
        mActivity = activity;
        mContext = context;
        mLevel = level;
        mBeanList = beanList;
    }

    /**
     * Holder for the trailing add row. Its item view is a bare TextView built in
     * onCreateViewHolder and given its size and text in onBindViewHolder.
     */
    class ViewHolderAdd extends RecyclerView.ViewHolder {

        public ViewHolderAdd(View itemView) {
            super(itemView);

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_place;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv_place = itemView.findViewById(R.id.tv_place);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Cities never get the add row, so every position is an ordinary row.
        if (mLevel == 1) return 0;

        // 医院列表末尾为"自定义添加"入口
        if (position == mBeanList.size()) return 1;
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 gets a plain TextView with no layout file; its size, gravity and text are set at
        // bind time.
        if (i == 1) {
            TextView textView = new TextView(mContext);
            return new ViewHolderAdd(textView);
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_choose_place, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder.getItemViewType() == 1) {
            ViewHolderAdd viewHolderAdd = (ViewHolderAdd) viewHolder;
            TextView textView = (TextView) viewHolderAdd.itemView;
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelChange.dp2px(mContext, 40)));

            textView.setGravity(Gravity.CENTER);

            ClickableSpan1 clickableSpan1 = new ClickableSpan1(mContext, new ClickableSpan1.onGoClickListener() {
                @Override
                public void onC1lick() {
                    InputActivity.goIntent(mActivity, 1001, mContext.getString(R.string.entry_hpspital_name), "", false);

                }
            });

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("找不到医院可以 自定义添加 医院");
            // Indices 8 to 13 cover exactly the five characters between the two spaces, so only
            // that phrase is tappable.
            spannableStringBuilder.setSpan(clickableSpan1, 8, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            textView.setText(spannableStringBuilder);
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            ViewHolder viewHolder1 = (ViewHolder) viewHolder;
            // Ordinary rows only sit at positions below the list size, so get(i) stays in range.
            ChoosePlace2Bean.RecordsBean recordsBean = mBeanList.get(i);
            viewHolder1.mTv_place.setText(mLevel == 1 ? recordsBean.getCityName() : recordsBean.getInstitutionName());
            viewHolder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mLevel == 1) {
                        // The tapped city's pid and area code are handed to the next screen
                        // together with level 2.
                        ChooseHospitalActivity.goIntent(mContext, 2, recordsBean.getPid(), recordsBean.getAreaCode());
                    } else {
                        EventBus.getDefault().post(new EventBusTag(EventBusTag.DATA_CHOOSE_PLACE_HOSPITAL_NAME, recordsBean.getInstitutionName()));

                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, three records give 3 rows at level 1 and 4 at level 2, where position 3 is
        // the add row.
        if (mLevel == 1) {
            return mBeanList.size();
        } else {
            return mBeanList.size() + 1;
        }
    }
}

/*
 * Lists hospitals by institution name. Tapping one posts that name on the default EventBus under
 * the hospital-name tag and then closes the hosting screen.
 */
package com.drasavia.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.choose.FindHospitalActivity;
import com.drasavia.doctor.bean.ChoosePlace2Bean;
import com.drasavia.doctor.utils.eventbus.EventBusTag;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RvAdapterFindHostipal extends RecyclerView.Adapter<RvAdapterFindHostipal.viewHolder> {

    private List<ChoosePlace2Bean.RecordsBean> mBeanList;
    private Context mContext;

    public RvAdapterFindHostipal(Context context, List<ChoosePlace2Bean.RecordsBean> beanList) {
        mContext = context;
        mBeanList = beanList;
    }

    class viewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_place;

        public viewHolder(View itemView) {
            super(itemView);
            mTv_place = itemView.findViewById(R.id.tv_place);
        }
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_choose_place, null);
        return new viewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder viewHolder, int i) {
        ChoosePlace2Bean.RecordsBean bean = mBeanList.get(i);
        viewHolder.mTv_place.setText(bean.getInstitutionName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is posted before finish() runs. The context must be a
                // FindHospitalActivity, or the cast after posting throws ClassCastException.
                EventBus.getDefault().post(new EventBusTag(EventBusTag.DATA_CHOOSE_PLACE_HOSPITAL_NAME, bean.getInstitutionName()));
                ((FindHospitalActivity) mContext).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }
}

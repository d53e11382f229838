/*
 * Lists areas for the hospital picker and turns a tap into the next ChooseHospitalActivity screen.
 * A row with an area code opens a new screen at once. A row without one first has its city looked
 * up by name through FindPlaceMsgPersenter, whose answer arrives in psCityMsg. The adapter is that
 * presenter's view and forwards its loading and error callbacks to the host activity, so its
 * context must be a ChooseHospitalActivity.
 */
package com.drasavia.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.choose.ChooseHospitalActivity;
import com.drasavia.doctor.bean.ChoosePlaceBean;
import com.drasavia.doctor.bean.CityInfoBean;
import com.drasavia.doctor.mvp.choose.FindPlaceMsgContract;
import com.drasavia.doctor.mvp.choose.FindPlaceMsgPersenter;

import java.util.List;

public class RvAdapterChoosePlace extends RecyclerView.Adapter<RvAdapterChoosePlace.viewHolder> implements FindPlaceMsgContract.View {

    private Context mContext;
    private List<ChoosePlaceBean> mChoosePlaceBeans;
    private final ChooseHospitalActivity mActivity;
    private final FindPlaceMsgPersenter mFindPlaceMsgPersenter;

    public RvAdapterChoosePlace(Context context, List<ChoosePlaceBean> choosePlaceBeans) {
        this.mContext = context;
        this.mChoosePlaceBeans = choosePlaceBeans;
        // Throws ClassCastException if the context is of any other type.
        this.mActivity = ((ChooseHospitalActivity) context);
        this.mFindPlaceMsgPersenter = new FindPlaceMsgPersenter(context, this);
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new viewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_choose_place, null));
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        ChoosePlaceBean placeBean = mChoosePlaceBeans.get(position);
        // A null entry is not bound and gets no click listener.
        if (placeBean == null) return;
        holder.mTv_place.setText(placeBean.getAreaName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on an empty name or on "无" do nothing.
                if (TextUtils.isEmpty(placeBean.getAreaName()) || placeBean.getAreaName().equals("无")) {
                    return;
                }
                // With area code 0 there is no code to pass on, so the city is looked up by name
                // and navigation waits for psCityMsg. Otherwise six names, matched exactly, open
                // ChooseHospitalActivity with first argument 2 and cityPid 0, the same first
                // argument psCityMsg uses. For example, "上海市" with code c gives goIntent(context,
                // 2, 0, c). Every other coded area uses first argument 1 with its own code.
                if (placeBean.getAreaCode() == 0) {
                    // 根据市名查询cityPid并传递数据
                    mFindPlaceMsgPersenter.getCityMsg(placeBean.getAreaName());
                } else {
                    // 北京、天津、上海、香港、澳门、重庆 直接跳转到区县的界面
                    if (placeBean.getAreaName().equals("北京市") || placeBean.getAreaName().equals("天津市") ||
                            placeBean.getAreaName().equals("上海市") || placeBean.getAreaName().equals("香港特别行政区") ||
                            placeBean.getAreaName().equals("澳门特别行政区") || placeBean.getAreaName().equals("重庆市")){
                        // 直辖市传递的cityPid = 0
                        ChooseHospitalActivity.goIntent(mContext,2 ,0, placeBean.getAreaCode());
                    }else {
                        // 根据Code查询下一级数据
                        ChooseHospitalActivity.goIntent(mContext, 1, 0, placeBean.getAreaCode());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChoosePlaceBeans.size();
    }

    @Override
    public void psCityMsg(CityInfoBean bean) {
        // A null lookup result shows a toast and keeps the user on the current screen.
        if (bean == null) {
            Toast.makeText(mContext, "该市下无医院", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the city pid and area code from the lookup result, not the values of the tapped
        // row.
        ChooseHospitalActivity.goIntent(mContext, 2, bean.getCityPid(), bean.getAreaCode());
    }

    @Override
    public void psShowLoading(int eWhat, boolean isloading) {
        mActivity.psShowLoading(eWhat, isloading);
    }

    @Override
    public void psShowErrorMsg(int eWhat, String msg) {
        // Forwards the message with 0 in place of the eWhat it received.
        mActivity.psShowErrorMsg(0, msg);
    }

    class viewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_place;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            mTv_place = itemView.findViewById(R.id.tv_place);
        }
    }
}

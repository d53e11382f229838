/*
 * Lists the patients of an automatic follow-up. Each row shows the patient's round avatar, name,
 * and a line with sex and age, and tapping a row opens that patient's details. The adapter keeps
 * the list it is given, not a copy. Binding chooses the default avatar by sex before the photo
 * loads.
 */
package com.drasavia.doctor.adapter.follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.patient.PatientDetailsActivity;
import com.drasavia.doctor.bean.AutoFLDetailsBean;

import java.util.List;

/**
 * 自动化随访 - 患者列表
 */

public class RvAdapterAutoFLPatient extends RecyclerView.Adapter<RvAdapterAutoFLPatient.ViewHolder> {

    private Context mContext;
    private List<AutoFLDetailsBean.FollowUpPatientsBean> mBeanList;

    public RvAdapterAutoFLPatient(Context context, List<AutoFLDetailsBean.FollowUpPatientsBean> patientsBeanList) {
        this.mContext = context;
        this.mBeanList = patientsBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_auto_fl_details_patient, null));
    }

    @Override
    public void onBindViewHolder(RvAdapterAutoFLPatient.ViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's bean.
        final AutoFLDetailsBean.FollowUpPatientsBean bean = mBeanList.get(position);
        holder.mTv_name.setText(bean.getName());
        StringBuilder info = new StringBuilder();     //信息拼接
        // getSex() must not be null, because equals is called on it. Any value other than the
        // exact female string takes the male branch, including an empty one.
        if (bean.getSex().equals("女")) {
            // The female default head is both the placeholder while loading and the fallback if
            // the photo fails. The photo is cropped to a circle and decoded at 200 by 200.
            info.append("女 ");

            // 加载头像
            GlideApp.with(mContext)
                    .load(bean.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_woman_128)
                    .error(R.mipmap.ic_head_woman_128)
                    .override(200, 200)
                    .into(holder.mIv_img);
        } else {
            info.append("男 ");

            // 加载头像
            GlideApp.with(mContext)
                    .load(bean.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_man_128)
                    .error(R.mipmap.ic_head_man_128)
                    .override(200, 200)
                    .into(holder.mIv_img);
        }
        // For example, a female patient aged 30 gets the text "女 30", with one space between sex
        // and age.
        info.append(bean.getAge());
        holder.mTv_info.setText(info.toString());      //信息

        // The details screen receives the photo, name, sex and patient id. Two empty strings, zero
        // and false fill its other arguments.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转病人详情
                PatientDetailsActivity.goIntent(mContext, bean.getPhotoUrl(), bean.getName(), bean.getSex(), "", "", bean.getUserPid(), 0, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIv_img;
        private final TextView mTv_name, mTv_info;

        public ViewHolder(View itemView) {
            super(itemView);
            mIv_img = itemView.findViewById(R.id.iv_img);
            mTv_name = itemView.findViewById(R.id.tv_name);
            mTv_info = itemView.findViewById(R.id.tv_info);
        }
    }
}

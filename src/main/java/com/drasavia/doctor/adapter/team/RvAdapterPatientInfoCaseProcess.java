/*
 * Shows a patient's case-process timeline as rows with the doctor's avatar, name, entry text and
 * creation time. Tapping the avatar opens that doctor's profile. Tapping the patient area fires an
 * optional callback that carries no row data. addData and clearAll change the list held by the
 * adapter and notify the RecyclerView, so paged results can be appended or the list reset.
 */
package com.drasavia.doctor.adapter.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.team.DoctorInfoActivity;
import com.drasavia.doctor.bean.TeamPatientCaseProcessBean;

import java.util.List;

public class RvAdapterPatientInfoCaseProcess extends RecyclerView.Adapter<RvAdapterPatientInfoCaseProcess.ViewHolder> {
    private Context mContext;
    /**
     * Kept as the caller passed it, so addData and clearAll also change the caller's list.
     */
    private List<TeamPatientCaseProcessBean.RecordsBean> mRecordsBeanList;

    /**
     * Optional. Taps on ll_patient do nothing while it is null.
     */
    private OnRvItemClickListener mOnRvItemClickListener;

    public RvAdapterPatientInfoCaseProcess(Context context, List<TeamPatientCaseProcessBean.RecordsBean> recordsBeanList) {
        mContext = context;
        mRecordsBeanList = recordsBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_patient_case_process, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TeamPatientCaseProcessBean.RecordsBean bean = mRecordsBeanList.get(position);
        // The value "女" (female) selects the woman-doctor placeholder and any other value the man
        // one. getSex must not be null here, because equals is called on it.
        if (bean.getSex().equals("女")) {
            GlideApp.with(mContext).load(bean.getDoctorPhotoUrl()).transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_woman_128).error(R.mipmap.ic_head_doctor_woman_128).override(200, 200).into(holder.mIv_img);
        } else {
            GlideApp.with(mContext).load(bean.getDoctorPhotoUrl()).transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_man_128).error(R.mipmap.ic_head_doctor_man_128).override(200, 200).into(holder.mIv_img);
        }
        holder.mTv_name.setText(bean.getDoctorName());
        holder.mTv_msg.setText(bean.getContent());
        // The creation time is shown exactly as the record holds it, with no formatting.
        holder.mTv_time.setText(bean.getCreateTime());

        holder.mIv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorInfoActivity.goIntent(mContext,bean.getDoctorPid());
            }
        });
        holder.mLl_patient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRvItemClickListener != null) {
                    // The callback carries no position or record, so the host cannot tell which
                    // row was tapped.
                    mOnRvItemClickListener.onClick();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mRecordsBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIv_img;
        private final TextView mTv_name;
        private final TextView mTv_msg;
        private final TextView mTv_time;
        private final LinearLayout mLl_patient;

        public ViewHolder(@NonNull View view) {
            super(view);
            mIv_img = (ImageView)view.findViewById(R.id.iv_img);
            mTv_name = (TextView)view.findViewById(R.id.tv_name);
            mTv_msg = (TextView)view.findViewById(R.id.tv_msg);
            mTv_time = (TextView)view.findViewById(R.id.tv_time);
            mLl_patient = (LinearLayout)view.findViewById(R.id.ll_patient);
        }
    }

    /**
     * 添加数据
     * @param list
     */
    public void addData(List<TeamPatientCaseProcessBean.RecordsBean> list) {
        // The old size is captured before addAll, so it is the index of the first new row. For
        // example, 20 existing rows plus 10 new ones gives notifyItemRangeInserted(20, 10).
        int size = mRecordsBeanList.size();
        mRecordsBeanList.addAll(list);
        notifyItemRangeInserted(size, list.size());
    }

    /**
     * 清除所有
     */
    public void clearAll() {
        // Every row is gone, so a full data-set change is reported instead of a range removal.
        mRecordsBeanList.clear();
        notifyDataSetChanged();
    }

    public void setOnRvItemClickListener(OnRvItemClickListener listener) {
        mOnRvItemClickListener = listener;
    }
    public interface OnRvItemClickListener {
        void onClick();
    }
}

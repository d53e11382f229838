/*
 * Shows, for one questionnaire, each patient's fill status as a row with an avatar, a name, a
 * filled-versus-pushed count and a remind button. Rows whose bindStatus is 0 hide the remind
 * button, show a fixed name and a default head, and ignore avatar clicks. Bound rows load the
 * photo by sex, open the patient's details page from the avatar, and pass the patient pid to the
 * host's OnItemClickListener when remind is tapped. Paging works through addData and clearAll on
 * the caller's list.
 */
package com.drasavia.doctor.adapter.follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.patient.PatientDetailsActivity;
import com.drasavia.doctor.bean.FollowFillInInfoBean;

import java.util.List;

public class RvAdapterFillinHappening extends RecyclerView.Adapter<RvAdapterFillinHappening.ViewHolder> {

    private Context mContext;
    private List<FollowFillInInfoBean.RecordsBean> mRecordsBeanList;
    private OnItemClickListener mOnItemClickListener;

    public RvAdapterFillinHappening(Context context, List<FollowFillInInfoBean.RecordsBean> recordsBeanList,OnItemClickListener onItemClickListener) {
        mContext = context;
        mRecordsBeanList = recordsBeanList;
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_fillin_happening, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        FollowFillInInfoBean.RecordsBean bean = mRecordsBeanList.get(i);

        // The text is built by joining string resources with the two counts, in the order filled
        // text, fillCount, push text, pushCount, times text.
        holder.mTv_details.setText(mContext.getString(R.string.filled_in) +bean.getFillCount()+ mContext.getString(R.string.s_all_push)+bean.getPushCount()+mContext.getString(R.string.times));
        // A bindStatus of 0 means no name or photo is used. Every other value is treated as bound.
        if(bean.getBindStatus() == 0) {
            holder.mTv_remind.setVisibility(View.GONE);
            holder.mTv_name.setText(mContext.getString(R.string.unbind_patient));
            holder.mIv_img.setImageResource(R.mipmap.ic_head);
        } else {
            holder.mTv_remind.setVisibility(View.VISIBLE);
            holder.mTv_name.setText(bean.getName());
            // Only the exact string "女" selects the woman placeholder. The photo is cropped round
            // and requested at 100 by 100.
            if(bean.getSex().equals("女")) {
                GlideApp.with(mContext)
                        .load(bean.getPhotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_woman_128)
                        .error(R.mipmap.ic_head_woman_128)
                        .override(100, 100)
                        .into(holder.mIv_img);
            } else {
                GlideApp.with(mContext)
                        .load(bean.getPhotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_man_128)
                        .error(R.mipmap.ic_head_man_128)
                        .override(100, 100)
                        .into(holder.mIv_img);
            }
        }

        // Clicks on rows with bindStatus 0 are dropped here, so no details page opens for them.
        holder.mIv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean.getBindStatus() == 0) {
                    return;
                }
                PatientDetailsActivity.goIntent(mContext, bean.getPhotoUrl(), bean.getName(), bean.getSex(),
                        "","",bean.getPatientPid(),0,false);
            }
        });

        // This button is hidden for rows with bindStatus 0, so only bound patients reach the
        // host's remind handler.
        holder.mTv_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onRemindClick(bean.getPatientPid());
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
        private final TextView mTv_details;
        private final TextView mTv_remind;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv_img = itemView.findViewById(R.id.iv_img);
            mTv_name = itemView.findViewById(R.id.tv_name);
            mTv_details = itemView.findViewById(R.id.tv_details);
            mTv_remind = itemView.findViewById(R.id.tv_remind);
        }
    }

    public interface OnItemClickListener {
        void onRemindClick(long patientPid);
    }

    //添加数据
    public void addData(List<FollowFillInInfoBean.RecordsBean> list) {
        // The new rows are reported as inserted after the current last row. For example, 15
        // existing rows plus 5 new ones are reported as 5 insertions starting at position 15.
        int curPos = mRecordsBeanList.size();
        mRecordsBeanList.addAll(list);
        notifyItemRangeInserted(curPos, list.size());
    }

    /**
     * Empties the caller's list itself, since the adapter keeps the same reference.
     */
    public void clearAll() {
        mRecordsBeanList.clear();
        notifyDataSetChanged();
    }

}

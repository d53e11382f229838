/*
 * Lists patients for selection. Each row shows a circular photo, the name, a sex-age-condition
 * line, an optional haemorrhage event label, stroke and bleeding risk labels derived from
 * assessment scores, and a new-message badge. Stroke risk thresholds depend on sex, while bleeding
 * thresholds are fixed. A row tap builds an EmPatientInfoBean from the record and hands it to the
 * OnItemClickListenter given at construction. addData and clearAll change the caller's list in
 * place, each followed by the matching notify call.
 */
package com.drasavia.doctor.adapter.team;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.bean.TeamSelectPatientBean;

import java.util.List;

/**
 * description : 患者选择列表
 */
public class RvAdapterTeamPatientSelecter extends RecyclerView.Adapter<RvAdapterTeamPatientSelecter.ViewHolder> {

    private Context mContext;
    private List<TeamSelectPatientBean.RecordsBean> mRecordsBeanList;
    private OnItemClickListenter mOnItemClickListenter;

    public RvAdapterTeamPatientSelecter(Context mContext, List<TeamSelectPatientBean.RecordsBean> recordsBeanList, OnItemClickListenter onItemClickListenter) {
        this.mContext = mContext;
        this.mRecordsBeanList = recordsBeanList;
        mOnItemClickListenter = onItemClickListenter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use the item_home layout, and ViewHolder finds its views by id, so this layout must
        // contain every id looked up there.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TeamSelectPatientBean.RecordsBean recordsBean = mRecordsBeanList.get(position);
        //赋值
        //性别
        StringBuilder info = new StringBuilder();
        // Only the exact string "女" picks the woman photo defaults and that prefix. Any other sex
        // string gives the man defaults and the other prefix.
        if (recordsBean.getSex().equals("女")) {
            info.append("女 ");
            // 头像
            GlideApp.with(mContext).load(recordsBean.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_woman_128)//设置加载时默认头像
                    .error(R.mipmap.ic_head_woman_128)//设置加载失败时头像
                    .override(200, 200)//设置加载头像时裁剪尺寸
                    .into(holder.mIvImg);
        } else {
            info.append("男 ");
            // 头像
            GlideApp.with(mContext).load(recordsBean.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_man_128)//设置加载时默认头像
                    .error(R.mipmap.ic_head_man_128)//设置加载失败时头像
                    .override(200, 200)//设置加载头像时裁剪尺寸
                    .into(holder.mIvImg);
        }
        // The line reads sex, age and a space, then the atrial fibrillation text when present. Sex
        // "女", age 70 and text "X" give "女 70 X", and an empty text leaves a trailing space.
        info.append(recordsBean.getAge());
        info.append(" ");
        //心房颤动状况
        if (!TextUtils.isEmpty(recordsBean.getAtrialFibrillation())) {
            info.append(recordsBean.getAtrialFibrillation());
        }
        holder.mTvInfo.setText(info.toString());

        //名称
        if (TextUtils.isEmpty(recordsBean.getName())) {
            // A null or empty name shows the fixed placeholder text instead.
            holder.mTvName.setText("未知");
        } else {
            holder.mTvName.setText(recordsBean.getName());
        }

        //判断紧急事件
        if (TextUtils.isEmpty(recordsBean.getHaemorrhageEvent())) {
            // The urgent label appears only when the haemorrhage event text is non-empty, and then
            // shows that text. It is hidden otherwise because holders are reused.
            holder.mTvUrgent.setVisibility(View.GONE);
        } else {
            holder.mTvUrgent.setVisibility(View.VISIBLE);
            holder.mTvUrgent.setText(recordsBean.getHaemorrhageEvent());
        }

        //判断患者性别是否是女性
        boolean isWoman;
        // Only the sex value "女" sets isWoman, and isWoman picks the stroke thresholds below.
        if (recordsBean.getSex().equals("女")) {
            isWoman = true;
        } else {
            isWoman = false;
        }
        //判断卒中风险
        if (isWoman) {
            // For women, a score of 0 or 1 hides the label, 2 shows the moderate stroke string,
            // and 3 or more shows the high one, each with its own text color and background.
            if (recordsBean.getCerebralApoplexyAssessmentNum() >= 2) {
                holder.mTvRisk1.setVisibility(View.VISIBLE);
                if (recordsBean.getCerebralApoplexyAssessmentNum() == 2) {
                    holder.mTvRisk1.setText(mContext.getString(R.string.moderate_risk_of_stroke));
                    holder.mTvRisk1.setTextColor(Color.parseColor("#f6c243"));
                    holder.mTvRisk1.setBackgroundResource(R.drawable.c_fdfae8_r5);
                } else if (recordsBean.getCerebralApoplexyAssessmentNum() >= 3) {
                    holder.mTvRisk1.setText(mContext.getString(R.string.high_risk_of_stroke));
                    holder.mTvRisk1.setTextColor(Color.parseColor("#f5522c"));
                    holder.mTvRisk1.setBackgroundResource(R.drawable.c_feeae7_r5);
                }
            } else {
                holder.mTvRisk1.setVisibility(View.GONE);
            }
        } else {
            // For every other sex value the thresholds sit one lower: 0 hides the label, 1 is
            // moderate, and 2 or more is high.
            if (recordsBean.getCerebralApoplexyAssessmentNum() >= 1) {
                holder.mTvRisk1.setVisibility(View.VISIBLE);
                if (recordsBean.getCerebralApoplexyAssessmentNum() == 1) {
                    holder.mTvRisk1.setText(mContext.getString(R.string.moderate_risk_of_stroke));
                    holder.mTvRisk1.setTextColor(Color.parseColor("#f6c243"));
                    holder.mTvRisk1.setBackgroundResource(R.drawable.c_fdfae8_r5);
                } else if (recordsBean.getCerebralApoplexyAssessmentNum() >= 2) {
                    holder.mTvRisk1.setText(mContext.getString(R.string.high_risk_of_stroke));
                    holder.mTvRisk1.setTextColor(Color.parseColor("#f5522c"));
                    holder.mTvRisk1.setBackgroundResource(R.drawable.c_feeae7_r5);
                }
            } else {
                holder.mTvRisk1.setVisibility(View.GONE);
            }
        }
        //判断出血风险
        if (recordsBean.getHaemorrhageAssessmentNum() >= 2) {
            // Bleeding risk ignores sex: a score below 2 hides the label, exactly 2 is moderate,
            // and 3 or more is high. It reuses the same colors and backgrounds as the stroke
            // label.
            holder.mTvRisk2.setVisibility(View.VISIBLE);
            if (recordsBean.getHaemorrhageAssessmentNum() == 2) {
                holder.mTvRisk2.setText(mContext.getString(R.string.moderate_bleeding_risk));
                holder.mTvRisk2.setTextColor(Color.parseColor("#f6c243"));
                holder.mTvRisk2.setBackgroundResource(R.drawable.c_fdfae8_r5);
            } else if (recordsBean.getHaemorrhageAssessmentNum() >= 3) {
                holder.mTvRisk2.setText(mContext.getString(R.string.high_risk_of_bleeding));
                holder.mTvRisk2.setTextColor(Color.parseColor("#f5522c"));
                holder.mTvRisk2.setBackgroundResource(R.drawable.c_feeae7_r5);
            }
        } else {
            holder.mTvRisk2.setVisibility(View.GONE);
        }
        //判断是否新消息
        if (recordsBean.getNewMessage() == 1) {
            // Only a newMessage value of 1 shows the badge; 0, 2 or any other value hides it.
            holder.mView_badge.setVisibility(View.VISIBLE);
        } else {
            holder.mView_badge.setVisibility(View.GONE);
        }


        //设置item点击事件
        holder.itemView.setOnClickListener(v -> mOnItemClickListenter.itemClick(new EmPatientInfoBean(
                recordsBean.getPatientPid(),
                recordsBean.getPhotoUrl(),
                recordsBean.getName(),
                recordsBean.getSex(),
                String.valueOf(recordsBean.getAge()),
                recordsBean.getAtrialFibrillation()
                )
        ));
    }

    @Override
    public int getItemCount() {
        return mRecordsBeanList.size();
    }

    /**
     * 添加数据
     */
    public void addData(List<TeamSelectPatientBean.RecordsBean> recordsBeanList) {
        // The size before addAll is the first new position; with 20 patients and 10 more loaded,
        // positions 20 to 29 are reported inserted.
        int index = mRecordsBeanList.size();
        mRecordsBeanList.addAll(recordsBeanList);
        notifyItemRangeInserted(index, recordsBeanList.size());
    }

    /**
     * 清空
     */
    public void clearAll() {
        // This also empties the caller's list, since the adapter holds that same object, and then
        // redraws all rows.
        mRecordsBeanList.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches all eight child views of the row once per inflated layout, so binding only updates
     * them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImg;
        TextView mTvName;
        TextView mTvInfo;
        TextView mTvRisk1;
        TextView mTvRisk2;
        TextView mTvUrgent;
        LinearLayout mLlRisk;
        View mView_badge;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvImg = itemView.findViewById(R.id.iv_img);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvInfo = itemView.findViewById(R.id.tv_info);
            mTvRisk1 = itemView.findViewById(R.id.tv_risk_1);
            mTvRisk2 = itemView.findViewById(R.id.tv_risk_2);
            mTvUrgent = itemView.findViewById(R.id.tv_urgent);
            mLlRisk = itemView.findViewById(R.id.ll_risk);
            mView_badge = itemView.findViewById(R.id.view_badge);
        }
    }

    /**
     * item 的点击监听接口
     */
    public interface OnItemClickListenter {
        /**
         * item 的点击事件
         */
        public void itemClick(EmPatientInfoBean emPatientInfo);

    }
}

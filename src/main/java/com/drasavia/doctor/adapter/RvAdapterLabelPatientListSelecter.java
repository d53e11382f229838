/*
 * Binds a list of patient records into rows that show an avatar, a name, a summary line of sex,
 * age and atrial-fibrillation text, stroke and bleeding risk badges, a haemorrhage-event tag and a
 * new-message dot. The adapter runs in one of two modes fixed at construction. In select mode a
 * tap flips the record's selected flag, keeps the selectPatientList id list in step and reports
 * the tap to the caller's OnClickListener. Otherwise a tap opens PatientDetailsActivity. Callers
 * page data in through addData, reset it with clearAll, drop rows with removeItem, toggle every
 * row with selectAll and read the chosen ids through getSelectPatient.
 */
package com.drasavia.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.patient.PatientDetailsActivity;
import com.drasavia.doctor.bean.LabelPatientBean;

import java.util.ArrayList;
import java.util.List;

public class RvAdapterLabelPatientListSelecter extends RecyclerView.Adapter<RvAdapterLabelPatientListSelecter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so addData, clearAll and removeItem change the caller's list directly;
     * each row's selected flag lives on its record, not in the adapter.
     */
    private List<LabelPatientBean.RecordsBean> mRecordsBeanList;
    private OnClickListener mOnClickListener;
    private boolean mCanSelect = false;
    private boolean mCanLongClick = false;
    /**
     * Patient ids chosen in select mode, kept free of duplicates by addSelect; it is updated
     * together with each record's selected flag, so the two must always be changed as a pair.
     */
    private ArrayList<Long> selectPatientList;

    public RvAdapterLabelPatientListSelecter(Context mContext, List<LabelPatientBean.RecordsBean> recordsBeanList, boolean mCanSelect, boolean mCanLongClick, OnClickListener onClickListener) {
        this.mContext = mContext;
        mRecordsBeanList = recordsBeanList;
        this.mCanSelect = mCanSelect;
        this.mCanLongClick = mCanLongClick;
        this.mOnClickListener = onClickListener;
        this.selectPatientList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label_patient_list, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LabelPatientBean.RecordsBean recordsBean = mRecordsBeanList.get(position);
        // With selection off the checkbox is hidden and never shown again on that holder, which
        // works because the mode cannot change after construction.
        if (mCanSelect) {
            holder.mIvSelecter.setSelected(recordsBean.isSelected());
        } else {
            holder.mIvSelecter.setVisibility(View.GONE);
        }
        // The summary is sex label, age, then any atrial-fibrillation text; e.g. sex "女", age 63
        // and no such text gives "女 63 ". Any other sex value, empty included, takes the second
        // label and avatar.
        StringBuilder stringBuilder = new StringBuilder();
        if (recordsBean.getSex().equals("女")) {
            stringBuilder.append("女 ");
            GlideApp.with(mContext).load(recordsBean.getPhotoUrl()).transform(new CircleCrop()).placeholder(R.mipmap.ic_head_woman_128).error(R.mipmap.ic_head_woman_128).override(200, 200).into(holder.mIvImg);
        } else {
            stringBuilder.append("男 ");
            GlideApp.with(mContext).load(recordsBean.getPhotoUrl()).transform(new CircleCrop()).placeholder(R.mipmap.ic_head_man_128).error(R.mipmap.ic_head_man_128).override(200, 200).into(holder.mIvImg);
        }
        stringBuilder.append(recordsBean.getAge());
        stringBuilder.append(" ");
        if (!TextUtils.isEmpty(recordsBean.getAtrialFibrillation())) {
            stringBuilder.append(recordsBean.getAtrialFibrillation());
        }
        holder.mTvInfo.setText(stringBuilder.toString());
        // Empty or null names show "未知"; the same fallback is passed to the details screen on tap.
        if (TextUtils.isEmpty(recordsBean.getName())) {
            holder.mTvName.setText("未知");
        } else {
            holder.mTvName.setText(recordsBean.getName());
        }
        // Both branches set visibility explicitly because holders are recycled, and a reused row
        // would otherwise keep the previous row's tag.
        if(TextUtils.isEmpty(recordsBean.getHaemorrhageEvent())){
            holder.mTvUrgent.setVisibility(View.GONE);
        }else{
            holder.mTvUrgent.setVisibility(View.VISIBLE);
            holder.mTvUrgent.setText(recordsBean.getHaemorrhageEvent());
        }
        // Stroke badge thresholds depend on this sex value: for "女", 2 is moderate and 3 or more
        // is high; for any other value, 1 is moderate and 2 or more is high. Lower scores hide the
        // badge.
        if (recordsBean.getSex().equals("女")) {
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
        // The bleeding badge uses the same thresholds for every sex: 2 is moderate, 3 or more is
        // high, anything lower hides it; e.g. 1 hides the badge and 4 shows high.
        if (recordsBean.getHaemorrhageAssessmentNum() >= 2) {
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

        //设置是否有新消息
        if(recordsBean.getNewMessage()==1) {
            holder.mView_badge.setVisibility(View.VISIBLE);
        }
        else{
            holder.mView_badge.setVisibility(View.GONE);
        }

        // The lambda captures this record and the bound position; removeItem rebinds the rows
        // below a removal so their captured positions stay current.
        holder.itemView.setOnClickListener(view -> {
            //有新消息时点击清除
            if(recordsBean.getNewMessage()==1) {
                // Only the view changes here; the record's newMessage value is untouched.
                holder.mView_badge.setVisibility(View.GONE);
            }
            if (mCanSelect) {
                // The id list is updated from the old flag before the flag is flipped, so the
                // listener sees the new state; e.g. an unselected record has its id added and then
                // becomes selected.
                if (recordsBean.isSelected()) {
                    delectSelect(recordsBean.getPatientPid());
                } else {
                    addSelect(recordsBean.getPatientPid());
                }
                recordsBean.setSelected(!recordsBean.isSelected());
                holder.mIvSelecter.setSelected(recordsBean.isSelected());
                mOnClickListener.onClick(position, recordsBean.getName(), recordsBean.getPatientPid());
            } else {
                PatientDetailsActivity.goIntent(mContext, recordsBean.getPhotoUrl(), TextUtils.isEmpty(recordsBean.getName()) ? "未知" : recordsBean.getName(), recordsBean.getSex(), String.valueOf(recordsBean.getAge()), recordsBean.getAtrialFibrillation(), recordsBean.getPatientPid(), 0, false);
            }
        });
        if (mCanLongClick) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning false leaves the long press unconsumed.
                    if (mOnClickListener != null)
                        mOnClickListener.onLongClick(position, recordsBean.getName(), recordsBean.getPatientPid());
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mRecordsBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImg;
        ImageView mIvSelecter;
        TextView mTvName;
        TextView mTvInfo;
        TextView mTvRisk1, mTvRisk2, mTvUrgent;
        LinearLayout mLlRisk;
        View mView_badge;
        public ViewHolder(View itemView) {
            super(itemView);
            mIvImg = itemView.findViewById(R.id.iv_img);
            mIvSelecter = itemView.findViewById(R.id.iv_selecter);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvInfo = itemView.findViewById(R.id.tv_info);
            mTvRisk1 = itemView.findViewById(R.id.tv_risk_1);
            mTvRisk2 = itemView.findViewById(R.id.tv_risk_2);
            mTvUrgent = itemView.findViewById(R.id.tv_urgent);
            mLlRisk = itemView.findViewById(R.id.ll_risk);
            mView_badge=itemView.findViewById(R.id.view_badge);
        }
    }

    private void addSelect(long uid) {
        // The contains check keeps each id at most once, so repeated taps or selectAll calls add
        // no duplicates.
        if (!selectPatientList.contains(uid)) {
            selectPatientList.add(uid);
        }
    }

    private void delectSelect(long uid) {
        // The long is boxed to Long, so remove(Object) runs and drops the first matching id by
        // value, not by index; an absent id leaves the list unchanged.
        selectPatientList.remove(uid);
    }

    public ArrayList<Long> getSelectPatient() {
        // Returns the live list, not a copy, so later selection changes appear in it and edits by
        // the caller affect the adapter.
        return selectPatientList;
    }

    public void removeItem(int index) {
        mRecordsBeanList.remove(index);
        notifyItemRemoved(index);
        // Rebinds the rows from index onward so their click handlers capture the shifted
        // positions; an out-of-range index makes List.remove throw.
        notifyItemRangeChanged(index, mRecordsBeanList.size());
    }

    public interface OnClickListener {
        void onClick(int position, String name, long patientPid);

        void onLongClick(int position, String name, long patientPid);
    }

    public void addData(List<LabelPatientBean.RecordsBean> records) {
        // Insertion starts at the old size; e.g. with 10 rows and 5 new records, rows 10 to 14 are
        // announced and the existing rows stay untouched.
        int posStart = mRecordsBeanList.size();
        mRecordsBeanList.addAll(records);
        //注意这里一定要使用notifyItemRangeInserted()
        notifyItemRangeInserted(posStart, records.size());
    }

    /**
     * 清空所有数据
     */
    public void clearAll() {
        mRecordsBeanList.clear();
        notifyDataSetChanged();
    }

    public void selectAll(boolean select) {
        // An empty list returns early without notifying.
        if (mRecordsBeanList.size() < 1) return;
        for (LabelPatientBean.RecordsBean recordsBean : mRecordsBeanList) {
            if (select) {
                addSelect(recordsBean.getPatientPid());
            }
            recordsBean.setSelected(select);
        }
        // Deselecting clears the whole id list, including ids of records no longer shown, while
        // selecting adds ids only for the current rows.
        if (!select) {
            selectPatientList.clear();
        }
        notifyDataSetChanged();
    }
}

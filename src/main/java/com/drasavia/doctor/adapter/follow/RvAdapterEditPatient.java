/*
 * Shows a pageable list of patients, each with a round avatar, a name and a sex/age line, and lets
 * the user tick several of them. Selection is held twice: in each row bean's selected flag and in
 * selectPatientList, a list of patient pids. Row clicks, changeListSelectStatus and selectAll
 * update both. Every change reaches the host through the OnItemSeelect callback or a notify call.
 * The host reads the result with getSelectPatient. Rows are appended with addData and dropped with
 * clearAll, and both work on the list passed to the constructor.
 */
package com.drasavia.doctor.adapter.follow;

import android.content.Context;
import android.text.TextUtils;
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
import com.drasavia.doctor.bean.LabelPatientBean;

import java.util.ArrayList;
import java.util.List;

public class RvAdapterEditPatient extends RecyclerView.Adapter<RvAdapterEditPatient.ViewHolder> {
    private Context mContext;
    private List<LabelPatientBean.RecordsBean> mRecordsBeanList;
    private OnItemSeelect mOnItemSeelect;
    /**
     * Holds the pids of the ticked patients, with no duplicates added by addSelect or selectAll.
     * It is not cleared by clearAll, so a selection survives reloading the rows.
     */
    private ArrayList<Long> selectPatientList;

    public RvAdapterEditPatient(Context context, List<LabelPatientBean.RecordsBean> recordsBeanList, OnItemSeelect onItemSeelect) {
        mContext = context;
        mRecordsBeanList = recordsBeanList;
        mOnItemSeelect = onItemSeelect;
        selectPatientList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RvAdapterEditPatient.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent the inflater does not apply the layout_* attributes of the item's
        // root view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_edit_patient, null);
        return new RvAdapterEditPatient.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RvAdapterEditPatient.ViewHolder holder, int position) {
        LabelPatientBean.RecordsBean bean = mRecordsBeanList.get(position);
        // Holders are recycled, so the tick state is restored from the bean on each bind instead
        // of being kept in the view.
        holder.mIvSelecter.setSelected(bean.isSelected());

        StringBuilder stringBuilder = new StringBuilder();
        // Only the exact string "女" takes the woman avatar and prefix. Any other value, including
        // an empty string, falls into the man branch.
        if (bean.getSex().equals("女")) {
            stringBuilder.append("女 ");
            GlideApp.with(mContext)
                    .load(bean.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_woman_128)
                    .error(R.mipmap.ic_head_woman_128)
                    .override(200, 200)
                    .into(holder.mIvImg);
        } else {
            stringBuilder.append("男 ");
            GlideApp.with(mContext)
                    .load(bean.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_man_128)
                    .error(R.mipmap.ic_head_man_128)
                    .override(200, 200)
                    .into(holder.mIvImg);
        }

        // For sex "女" and age 65 the line reads "女 65 ", followed by the atrial-fibrillation text
        // when that text is non-empty.
        stringBuilder.append(bean.getAge());
        stringBuilder.append(" ");

        if (!TextUtils.isEmpty(bean.getAtrialFibrillation())) {
            stringBuilder.append(bean.getAtrialFibrillation());
        }


        holder.mTvInfo.setText(stringBuilder.toString());
        if (TextUtils.isEmpty(bean.getName())) {
            holder.mTvName.setText("未知");
        } else {
            holder.mTvName.setText(bean.getName());
        }
        // The pid list is updated from the old flag before the flag is flipped. Once the icon
        // matches, the host is told so it can re-read getSelectPatient.
        holder.itemView.setOnClickListener(view -> {
            if (bean.isSelected()) {
                delectSelect(bean.getPatientPid());
            } else {
                addSelect(bean.getPatientPid());
            }
            bean.setSelected(!bean.isSelected());
            holder.mIvSelecter.setSelected(bean.isSelected());
            mOnItemSeelect.ItemSelect();
        });
    }

    @Override
    public int getItemCount() {
        return mRecordsBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImg, mIvSelecter;
        TextView mTvName, mTvInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvImg = itemView.findViewById(R.id.iv_img);
            mIvSelecter = itemView.findViewById(R.id.iv_selecter);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvInfo = itemView.findViewById(R.id.tv_info);
        }
    }

    private void addSelect(long patientPid) {
        if (!selectPatientList.contains(patientPid)) {
            selectPatientList.add(patientPid);
        }
    }

    private void delectSelect(long patientPid) {
        // A primitive long cannot go to remove(int), so it is boxed and removed by value. A pid
        // that is not in the list is ignored.
        selectPatientList.remove(patientPid);
    }

    /**
     * Returns the adapter's own list, not a copy, so later ticks change what the caller holds.
     */
    public ArrayList<Long> getSelectPatient() {
        return selectPatientList;
    }

    /**
     * Marks every loaded row whose pid is in pidList and adds its pid to the selection, unless the
     * row was already ticked. Pids with no loaded row are skipped, and the check costs pidList
     * size times row count.
     */
    public void changeListSelectStatus(ArrayList<Long> pidList) {

        for (Long pid : pidList) {
            for (LabelPatientBean.RecordsBean bean : mRecordsBeanList) {
                if (pid == bean.getPatientPid()) {
                    if (!bean.isSelected()) {
                        selectPatientList.add(bean.getPatientPid());
                    }
                    bean.setSelected(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    public interface OnItemSeelect {
        void ItemSelect();
    }

    /**
     * With 20 rows loaded and 10 appended, the call reports 10 rows inserted starting at position
     * 20, so existing rows are not rebound.
     */
    public void addData(List<LabelPatientBean.RecordsBean> list) {
        int curPos = mRecordsBeanList.size();
        mRecordsBeanList.addAll(list);
        notifyItemRangeInserted(curPos, list.size());
    }

    /**
     * Only the rows are removed. The pid selection is kept.
     */
    public void clearAll() {
        mRecordsBeanList.clear();
        notifyDataSetChanged();
    }

    /**
     * With no rows loaded this returns before touching the selection, so even a false call leaves
     * the pid list unchanged. A false call otherwise clears the whole pid list, including pids of
     * rows no longer shown.
     */
    public void selectAll(boolean selectAll) {
        if (mRecordsBeanList.size() < 1) {
            return;
        }
        for (LabelPatientBean.RecordsBean bean : mRecordsBeanList) {
            if (selectAll && !selectPatientList.contains(bean.getPatientPid())) {
                selectPatientList.add(bean.getPatientPid());
            }
            bean.setSelected(selectAll);
        }

        if (!selectAll) {
            selectPatientList.clear();
        }
        notifyDataSetChanged();
    }
}

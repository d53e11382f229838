/*
 * Adapter for a list of drugs in which each row shows the picture, name and manufacturer. Tapping
 * the picture opens DrugDetailsActivity for that drug. A tap or long press elsewhere on the row
 * goes to the OnDrugItemClickListener with the row's bean. The list is kept by reference, so
 * addData and clearAll change the caller's list.
 */
package com.drasavia.doctor.adapter.medication;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.medication.DrugDetailsActivity;
import com.drasavia.doctor.bean.DrugListBean;

import java.util.List;

public class RvAdapteUsedDrug extends RecyclerView.Adapter<RvAdapteUsedDrug.ViewHolder> {

    private Context mContext;
    private List<DrugListBean.RecordsBean> mRecordsBeanList;
    /**
     * Called on every row tap and long press without a null check, so it must be supplied.
     */
    private OnDrugItemClickListener mOnDrugItemClickListener;

    public RvAdapteUsedDrug(Context mContext, List<DrugListBean.RecordsBean> recordsBeanList,
                            OnDrugItemClickListener onDrugItemClickListener) {
        this.mContext = mContext;
        this.mRecordsBeanList = recordsBeanList;
        this.mOnDrugItemClickListener = onDrugItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No parent is given to inflate, so the item root's layout_ attributes are not applied.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_drug, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DrugListBean.RecordsBean bean = mRecordsBeanList.get(position);
        // Thumbnails are decoded at 150 by 150, half the size used by the medication detail list.
        // The default drug image shows while loading and on failure.
        GlideApp.with(mContext)
                .load(bean.getPicture())
                .placeholder(R.mipmap.ic_drug_defult)
                .error(R.mipmap.ic_drug_defult)
                .override(150, 150)
                .into(holder.mIv_img);
        // The drug name has no fallback, unlike the manufacturer line below.
        holder.mTv_drug_name.setText(bean.getDrugName());
        if (TextUtils.isEmpty(bean.getManufacturer())) {
            holder.mTv_drug_manufactor.setText(mContext.getString(R.string.manufacturer_unknown));
        } else {
            holder.mTv_drug_manufactor.setText(String.format(mContext.getString(R.string.manufacturer_),
                    bean.getManufacturer()));
        }
        // The image has its own click handler, so a tap on it opens details and does not reach the
        // row listener.
        holder.mIv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrugDetailsActivity.goIntent(mContext, bean.getDrugDictPid(), 1);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDrugItemClickListener.onItemClick(bean);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnDrugItemClickListener.onItemLongClick(bean);
                // Returning true marks the long press as handled, so no regular click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecordsBeanList.size();
    }

    public void addData(List<DrugListBean.RecordsBean> list) {
        // Appended rows are announced from the old size: 20 existing and 10 new gives
        // notifyItemRangeInserted(20, 10).
        int addIndex = mRecordsBeanList.size();
        mRecordsBeanList.addAll(list);
        notifyItemRangeInserted(addIndex, list.size());
    }

    public void clearAll() {
        mRecordsBeanList.clear();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIv_img;
        private final TextView mTv_drug_name;
        private final TextView mTv_drug_manufactor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv_img = itemView.findViewById(R.id.iv_img);
            mTv_drug_name = itemView.findViewById(R.id.tv_drug_name);
            mTv_drug_manufactor = itemView.findViewById(R.id.tv_drug_manufactor);
        }
    }

    public interface OnDrugItemClickListener {
        void onItemClick(DrugListBean.RecordsBean bean);

        void onItemLongClick(DrugListBean.RecordsBean bean);
    }
}

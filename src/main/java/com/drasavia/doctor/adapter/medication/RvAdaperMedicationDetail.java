/*
 * Adapter for a list of medication records. Each row shows a drug image, update date, drug name,
 * updating doctor, daily frequency and dose, total quantity, prescription date and remark. Each
 * bind sets or clears every text field, so a recycled row does not carry over an earlier record's
 * text. The adapter keeps and mutates the list it was given: addData appends a page and clearAll
 * empties it. Tapping the explanation text opens DrugDetailsActivity for that record's drug.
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
import com.drasavia.doctor.bean.MedicationDetailsBean;
import com.drasavia.doctor.utils.XFormatTimeUtil;

import java.util.List;

public class RvAdaperMedicationDetail extends RecyclerView.Adapter<RvAdaperMedicationDetail.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference: addData and clearAll change the caller's list, so the caller sees the
     * same contents.
     */
    private List<MedicationDetailsBean.RecordsBean> mRecordsBeans;
    /**
     * One formatter instance serves every bind instead of creating one per row.
     */
    private final XFormatTimeUtil mXFormatTimeUtil;

    public RvAdaperMedicationDetail(Context mContext, List<MedicationDetailsBean.RecordsBean> mRecordsBeans) {
        this.mContext = mContext;
        this.mRecordsBeans = mRecordsBeans;
        mXFormatTimeUtil = new XFormatTimeUtil();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes in the item XML are not
        // applied.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_medication_detail, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The record is captured final for the click lambda below. The image that follows uses the
        // default drug picture both while loading and on error, and is decoded at 300 by 300.
        final MedicationDetailsBean.RecordsBean recordsBean = mRecordsBeans.get(position);
        //图片
        GlideApp.with(mContext)
                .load(recordsBean.getPicture())
                .placeholder(R.mipmap.ic_drug_defult)
                .error(R.mipmap.ic_drug_defult)
                .override(300, 300)
                .into(holder.mIv_img);
        //更新时间
        holder.mTv_update_time.setText(String.format(mContext.getString(R.string.update_date__),
                mXFormatTimeUtil.getMMdd2(recordsBean.getUpdateTime())));
        //药名
        holder.mTv_drug_name.setText(TextUtils.isEmpty(recordsBean.getDrugName())
                ? mContext.getString(R.string.no_drug_name)
                : recordsBean.getDrugName());
        //更新医生
        if (TextUtils.isEmpty(recordsBean.getDoctorName())) {
            // Cleared rather than skipped, so a recycled row does not keep an earlier doctor's
            // name.
            holder.mTv_update_principal.setText("");
        } else {
            holder.mTv_update_principal.setText(String.format(mContext.getString(R.string.__doc_update), recordsBean.getDoctorName()));
        }
        //1天用药
        holder.mTv_frequency.setText("");
        // Both frequency fields start blank and are filled only for positive values, so zero or
        // negative usage or dose shows nothing. A daily usage of 3 fills the __time format with
        // "3".
        holder.mTv_frequency_number.setText("");
        if (recordsBean.getDailyUsage() > 0) {
            holder.mTv_frequency.setText(String.format(mContext.getString(R.string.__time),
                    String.valueOf(recordsBean.getDailyUsage())));
        }
        // With a unit name, the dose and unit are joined with no space between them; without one,
        // only the dose number is shown.
        if (recordsBean.getDailyDose() > 0) {
            if (TextUtils.isEmpty(recordsBean.getSpecificationUnitName())) {
                holder.mTv_frequency_number.setText(String.valueOf(recordsBean.getDailyDose()));
            } else {
                holder.mTv_frequency_number.setText(String.format("%s%s",
                        String.valueOf(recordsBean.getDailyDose()),
                        recordsBean.getSpecificationUnitName()));
            }

        }

        // A positive total shows the quantity and the input unit name. A fixed text is shown when
        // the unit is empty.
        holder.mTv_all_number.setText("");
        // A zero or negative total leaves the field blank. When the unit name is empty, the
        // quantity itself is not shown.
        if (recordsBean.getTotalQuantity() > 0) {
            if (TextUtils.isEmpty(recordsBean.getInputUnitName())) {
                holder.mTv_all_number.setText("未知");
            } else {
                holder.mTv_all_number.setText(String.format("%s%s",
                        String.valueOf(recordsBean.getTotalQuantity()),
                        recordsBean.getInputUnitName()));
            }
        }
        holder.mTv_prescription_date.setText("");
        // Shown as given; no date formatting is applied to the prescription date.
        if (!TextUtils.isEmpty(recordsBean.getPrescriptionDate())) {
            holder.mTv_prescription_date.setText(recordsBean.getPrescriptionDate());
        }

        holder.mTv_remarks.setText(TextUtils.isEmpty(recordsBean.getRemark())
                ? mContext.getString(R.string.no_remark)
                : recordsBean.getRemark());
        // Opens drug details with 0 as its last argument, where the drug list adapters pass 1.
        holder.mTv_drug_explain.setOnClickListener(v -> {
            DrugDetailsActivity.goIntent(mContext, recordsBean.getDrugDictPid(), 0);
        });
    }

    @Override
    public int getItemCount() {
        return mRecordsBeans.size();
    }

    public void addData(List<MedicationDetailsBean.RecordsBean> list) {
        // The insert starts at the old size: with 10 rows and 5 new ones this notifies an insert
        // at start 10 with count 5, covering rows 10 to 14.
        int addIndex = mRecordsBeans.size();
        mRecordsBeans.addAll(list);
        notifyItemRangeInserted(addIndex, list.size());
    }

    public void clearAll() {
        mRecordsBeans.clear();
        // A full refresh is used because every row is gone.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTv_update_time;
        private final TextView mTv_update_principal;
        private final TextView mTv_drug_name;
        private final TextView mTv_drug_explain;
        private final TextView mTv_frequency;
        private final TextView mTv_frequency_number;
        private final TextView mTv_all_number;
        private final TextView mTv_prescription_date;
        private final TextView mTv_remarks;
        private final ImageView mIv_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv_update_time = itemView.findViewById(R.id.tv_update_time);
            mTv_update_principal = itemView.findViewById(R.id.tv_update_principal);
            mTv_drug_name = itemView.findViewById(R.id.tv_drug_name);
            mTv_drug_explain = itemView.findViewById(R.id.tv_drug_explain);
            mTv_frequency = itemView.findViewById(R.id.tv_frequency);
            mTv_frequency_number = itemView.findViewById(R.id.tv_frequency_number);
            mTv_all_number = itemView.findViewById(R.id.tv_all_number);
            mTv_prescription_date = itemView.findViewById(R.id.tv_prescription_date);
            mTv_remarks = itemView.findViewById(R.id.tv_remarks);
            mIv_img = itemView.findViewById(R.id.iv_img);
        }
    }
}

/*
 * Binds a list of MedicationBean rows to RecyclerView items showing picture, name, manufacturer,
 * daily usage, dose with unit and prescription date, with fallback text where a value is missing.
 * Taps and long presses pass the row's bean to an OnDrugItemClickListener supplied by the screen
 * that owns the list. clearAll empties the held list and redraws, so the adapter and its caller
 * share one list object.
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
import com.drasavia.doctor.bean.MedicationBean;

import java.util.List;

/**
 * Past medications of a patient: picture, name, manufacturer, dosage and prescription date. A tap
 * opens the details; a long press offers deletion.
 */
public class RvAdapterMedicationHistory extends RecyclerView.Adapter<RvAdapterMedicationHistory.ViewHolder> {

    private Context mContext;
    /**
     * The list is kept by reference, so clearAll empties the caller's list.
     */
    private List<MedicationBean> mMedicationBeans;
    /**
     * Receives each tap and long press, and the adapter calls it directly on every event.
     */
    private OnDrugItemClickListener mOnDrugItemClickListener;

    public RvAdapterMedicationHistory(Context context, List<MedicationBean> medicationBeans,
                                      OnDrugItemClickListener onDrugItemClickListener) {
        this.mContext = context;
        this.mMedicationBeans = medicationBeans;
        this.mOnDrugItemClickListener = onDrugItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Items are inflated against the parent without attaching, so RecyclerView adds them
        // itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_medication_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MedicationBean bean = mMedicationBeans.get(position);
        // The same default image stands in while loading and when loading fails, and the picture
        // is sized to 150 by 150.
        GlideApp.with(mContext)
                .load(bean.getPicture())
                .placeholder(R.mipmap.ic_drug_defult)
                .error(R.mipmap.ic_drug_defult)
                .override(150, 150)
                .into(holder.mIv_img);
        // An empty or null name shows the no_drug_name text instead.
        holder.mTv_drug_name.setText(TextUtils.isEmpty(bean.getDrugName())
                ? mContext.getString(R.string.no_drug_name)
                : bean.getDrugName());
        if (TextUtils.isEmpty(bean.getManufacturer())) {
            holder.mTv_drug_manufactor.setText(mContext.getString(R.string.manufacturer_unknown));
        } else {
            // A present manufacturer goes through the manufacturer_ format string, while an empty
            // or null one shows manufacturer_unknown.
            holder.mTv_drug_manufactor.setText(String.format(mContext.getString(R.string.manufacturer_),
                    bean.getManufacturer()));
        }
        // Frequency and dose show only when positive; rows are recycled, so they are reset first.
        holder.mTv_frequency.setText(bean.getDailyUsage() > 0
                ? String.format(mContext.getString(R.string.__time), String.valueOf(bean.getDailyUsage()))
                : "");
        // For example, dose 2 with unit "mg" shows "2mg", dose 2 with no unit shows "2", and dose
        // 0 clears the view.
        if (bean.getDailyDose() > 0) {
            holder.mTv_frequency_number.setText(TextUtils.isEmpty(bean.getSpecificationUnitName())
                    ? String.valueOf(bean.getDailyDose())
                    : String.valueOf(bean.getDailyDose()) + bean.getSpecificationUnitName());
        } else {
            holder.mTv_frequency_number.setText("");
        }
        // Empty or null dates become empty text, so a recycled row never keeps an old date.
        holder.mTv_prescription_date.setText(TextUtils.isEmpty(bean.getPrescriptionDate()) ? "" : bean.getPrescriptionDate());

        // Listeners are set on every bind, so each one captures the bean of the current position
        // rather than one bound earlier to this holder.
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
                // Consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call.
        return mMedicationBeans.size();
    }

    public void clearAll() {
        // This empties the caller's list too, and notifyDataSetChanged then redraws every row.
        mMedicationBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds the six views found once at creation, so binding does no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIv_img;
        private final TextView mTv_drug_name;
        private final TextView mTv_drug_manufactor;
        private final TextView mTv_frequency;
        private final TextView mTv_frequency_number;
        private final TextView mTv_prescription_date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv_img = itemView.findViewById(R.id.iv_img);
            mTv_drug_name = itemView.findViewById(R.id.tv_drug_name);
            mTv_drug_manufactor = itemView.findViewById(R.id.tv_drug_manufactor);
            mTv_frequency = itemView.findViewById(R.id.tv_frequency);
            mTv_frequency_number = itemView.findViewById(R.id.tv_frequency_number);
            mTv_prescription_date = itemView.findViewById(R.id.tv_prescription_date);
        }
    }

    /**
     * Receives the tapped or long-pressed medication.
     */
    public interface OnDrugItemClickListener {
        void onItemClick(MedicationBean bean);

        void onItemLongClick(MedicationBean bean);
    }
}

/*
 * Binds a list of MedicationBean into rows that show the drug picture, name, daily frequency, dose
 * and remaining days, and forwards every tap in a row to one OnItemClickListener. Apart from the
 * list, the adapter's only changing state is mOptionPosition. onBindViewHolder reads it to show or
 * hide a row's option panel, and the option button rewrites it, then asks the old and new rows to
 * rebind. clearAll empties the list and resets that position together, so no stale index outlives
 * the rows.
 */
package com.drasavia.doctor.adapter.medication;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.MedicationBean;

import java.util.List;

/**
 * Current medications of a patient. A tap opens the medication details; the option button opens a
 * panel under the row with drug details, update and close. At most one panel is open.
 */
public class RvAdapterMedicationPlan extends RecyclerView.Adapter<RvAdapterMedicationPlan.ViewHolder> {

    /**
     * Used for the Glide request and for the string resources read on every bind.
     */
    private Context mContext;
    /**
     * The list is kept by reference, so clearAll empties the caller's list.
     */
    private List<MedicationBean> mMedicationBeans;
    /**
     * Called from every click handler without a null check, so the constructor must be given a
     * non-null listener or the first tap throws.
     */
    private OnItemClickListener mOnItemClickListener;
    /** Row whose option panel is open, -1 for none. */
    private int mOptionPosition = -1;

    public RvAdapterMedicationPlan(Context context, List<MedicationBean> medicationBeans,
                                   OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mMedicationBeans = medicationBeans;
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the item layout's layout params are applied.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_medication_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MedicationBean bean = mMedicationBeans.get(position);
        // Each picture is requested at a fixed 150x150 size, with the same default drug icon shown
        // while loading and when the load fails.
        GlideApp.with(mContext)
                .load(bean.getPicture())
                .placeholder(R.mipmap.ic_drug_defult)
                .error(R.mipmap.ic_drug_defult)
                .override(150, 150)
                .into(holder.mIv_img);
        // A null or empty name shows the no_drug_name string, so the name view is overwritten on
        // every bind.
        holder.mTv_drug_name.setText(TextUtils.isEmpty(bean.getDrugName())
                ? mContext.getString(R.string.no_drug_name)
                : bean.getDrugName());
        // Frequency, dose and remaining days show only when positive; rows are recycled, so they
        // are reset first.
        holder.mTv_frequency.setText(bean.getDailyUsage() > 0
                ? String.format(mContext.getString(R.string.__time), String.valueOf(bean.getDailyUsage()))
                : "");
        // The unit name is appended straight after the dose with no space, and the dose alone is
        // shown when there is no unit name.
        if (bean.getDailyDose() > 0) {
            holder.mTv_frequency_number.setText(TextUtils.isEmpty(bean.getSpecificationUnitName())
                    ? String.valueOf(bean.getDailyDose())
                    : String.valueOf(bean.getDailyDose()) + bean.getSpecificationUnitName());
        } else {
            holder.mTv_frequency_number.setText("");
        }
        // For example, 5 remaining days shows "剩余5天", while 0 or less clears the text.
        holder.mTv_remainder_day.setText(bean.getRemainderDay() > 0 ? "剩余" + bean.getRemainderDay() + "天" : "");

        // isShow is worked out at bind time and kept by the option handler below, which stays
        // correct because each toggle rebinds the affected rows before the next tap.
        final boolean isShow = holder.getAdapterPosition() == mOptionPosition;
        holder.mLl_option.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.mIv_option.setImageResource(isShow ? R.mipmap.ic_retract : R.mipmap.ic_open);

        // The listeners are replaced on every bind and keep this bind's bean, so a recycled view
        // never reports the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.itemClick(bean);
            }
        });
        holder.mIv_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Panel open on row 2 and row 5 tapped: old is 2 and the new position is 5, so row
                // 2 rebinds closed and row 5 rebinds open. Tapping row 5 again sets -1, so only
                // row 5 rebinds.
                int old = mOptionPosition;
                mOptionPosition = isShow ? -1 : holder.getAdapterPosition();
                if (old != -1) {
                    notifyItemChanged(old);
                }
                if (mOptionPosition != -1) {
                    notifyItemChanged(mOptionPosition);
                }
                // Reports the tapped row's new state: true when its panel was just opened.
                mOnItemClickListener.itemOptionStatus(!isShow);
            }
        });
        // Each of the three panel actions only hands the row's bean to its callback; the adapter
        // leaves the panel open afterwards.
        holder.mTv_drug_explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.itemDrugDetails(bean);
            }
        });
        holder.mTv_update_medication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.itemUpdateMedication(bean);
            }
        });
        holder.mTv_close_medication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.itemCloseMedication(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count reads the shared list directly, so a caller that changes that list must also
        // call a notify method before the rows change.
        return mMedicationBeans.size();
    }

    /**
     * Resetting mOptionPosition keeps a later list from opening a panel at an old index;
     * notifyDataSetChanged is used because every row is removed.
     */
    public void clearAll() {
        mMedicationBeans.clear();
        mOptionPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIv_img;
        private final TextView mTv_drug_name;
        private final TextView mTv_frequency;
        private final TextView mTv_frequency_number;
        private final TextView mTv_remainder_day;
        private final ImageView mIv_option;
        private final LinearLayout mLl_option;
        private final TextView mTv_drug_explain;
        private final TextView mTv_update_medication;
        private final TextView mTv_close_medication;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv_img = itemView.findViewById(R.id.iv_img);
            mTv_drug_name = itemView.findViewById(R.id.tv_drug_name);
            mTv_frequency = itemView.findViewById(R.id.tv_frequency);
            mTv_frequency_number = itemView.findViewById(R.id.tv_frequency_number);
            mTv_remainder_day = itemView.findViewById(R.id.tv_remainder_day);
            mIv_option = itemView.findViewById(R.id.iv_option);
            mLl_option = itemView.findViewById(R.id.ll_option);
            mTv_drug_explain = itemView.findViewById(R.id.tv_drug_explain);
            mTv_update_medication = itemView.findViewById(R.id.tv_update_medication);
            mTv_close_medication = itemView.findViewById(R.id.tv_close_medication);
        }
    }

    /**
     * Each callback runs on the main thread from a click handler set in onBindViewHolder.
     */
    public interface OnItemClickListener {
        /** Row tapped: open the medication details. */
        void itemClick(MedicationBean bean);

        /** Drug details (package insert) of the row's drug. */
        void itemDrugDetails(MedicationBean bean);

        /** Edit the row's medication. */
        void itemUpdateMedication(MedicationBean bean);

        /** Close (stop) the row's medication. */
        void itemCloseMedication(MedicationBean bean);

        /** true when a row's option panel was opened, false when it was closed. */
        void itemOptionStatus(boolean isShow);
    }
}

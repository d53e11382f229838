/*
 * Shows address-book contacts as rows with a round avatar, the local name, an optional second name
 * line and a status label whose colours, background and text come from the contact status code (0
 * to 4). Taps are handled in two places. The status label asks the host to add (status 0) or
 * invite (status 2) through OnUserOperationListener. The row itself opens the doctor profile for
 * status 0, or asks the host through the listener for status 1. The click handlers read the status
 * when the tap happens, not when the row was bound.
 */
package com.drasavia.doctor.adapter.team;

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
import com.drasavia.doctor.activity.team.DoctorInfoActivity;
import com.drasavia.doctor.bean.LocalAddressBookBean;

import java.util.List;

public class RvAdapterAddressBook extends RecyclerView.Adapter<RvAdapterAddressBook.ViewHolder>{
/**
 * Used for Glide, string and colour lookups, and for starting DoctorInfoActivity from a row tap.
 */
private Context mContext;
    private List<LocalAddressBookBean> mLocalAddressBookBeans;
    /**
     * Null until setOnUserOperationListener is called. The click paths that reach it do not check
     * for null, so it must be set before the list can be tapped.
     */
    private OnUserOperationListener mUserOperationListener;

    public RvAdapterAddressBook(Context context, List<LocalAddressBookBean> recordsBeans) {
        mContext = context;
        mLocalAddressBookBeans = recordsBeans;
    }

    /**
     * The view is inflated against the parent but not attached here. RecyclerView attaches
     * it later.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_address_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listeners below can capture this row's bean. They call
        // getContactStatus again on each tap.
        final LocalAddressBookBean bean = mLocalAddressBookBeans.get(position);
        // Glide crops the avatar to a circle at 100x100 px and shows the phone-head image while
        // loading and when the load fails.
        GlideApp.with(mContext).load(bean.getPhotoUrl()).transform(new CircleCrop())
                .placeholder(R.mipmap.ic_head_phone_128).error(R.mipmap.ic_head_phone_128).override(100, 100).into(holder.mIv_img);
        holder.mTv_name.setText(bean.getLocalName());
        // The else branch sets VISIBLE again because a recycled holder may still be GONE from an
        // earlier row with no name.
        if (TextUtils.isEmpty(bean.getName())) {
            holder.mTv_mafa_name.setVisibility(View.GONE);
        } else {
            holder.mTv_mafa_name.setVisibility(View.VISIBLE);
            holder.mTv_mafa_name.setText(String.format(mContext.getString(R.string.mafa_name__), bean.getName()));
        }
        // The codes are 0 add (filled c1_r200 button), 1 added (plain c5 text), 2 invite (c3_r200
        // button), 3 patient identity (plain text) and 4 invited (c3_r200). Any other code leaves
        // the label exactly as the holder's previous binding left it.
        switch (bean.getContactStatus()) {
            case 0:
                holder.mTv_status.setTextColor(mContext.getResources().getColor(R.color.c2));
                holder.mTv_status.setBackground(mContext.getResources().getDrawable(R.drawable.c1_r200));
                holder.mTv_status.setText(mContext.getString(R.string.add));
                break;
            case 1:
                holder.mTv_status.setTextColor(mContext.getResources().getColor(R.color.c5));
                // A colour of 0 is fully transparent, which replaces any button drawable left by a
                // recycled row.
                holder.mTv_status.setBackgroundColor(0);
                holder.mTv_status.setText(mContext.getString(R.string.added));
                break;
            case 2:
                holder.mTv_status.setTextColor(mContext.getResources().getColor(R.color.c7));
                holder.mTv_status.setBackground(mContext.getResources().getDrawable(R.drawable.c3_r200));
                holder.mTv_status.setText(mContext.getString(R.string.invite));
                break;
            case 3:
                holder.mTv_status.setTextColor(mContext.getResources().getColor(R.color.c5));
                holder.mTv_status.setBackgroundColor(0);
                holder.mTv_status.setText(mContext.getString(R.string.patient_identity));
                break;
            case 4:
                holder.mTv_status.setTextColor(mContext.getResources().getColor(R.color.c7));
                holder.mTv_status.setBackground(mContext.getResources().getDrawable(R.drawable.c3_r200));
                holder.mTv_status.setText(mContext.getString(R.string.Invited));
                break;
        }

        // Only statuses 0 and 2 react to label taps. Status 0 needs a doctorPid above 0, so a
        // contact with no doctor id is never added. Status 2 needs a non-empty local phone.
        holder.mTv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (bean.getContactStatus()) {
                    case 0:
                        // 判断是否有 doctorPid
                        if (bean.getDoctorPid() > 0) {
                            mUserOperationListener.addContracts(bean.getLocalName(), bean.getDoctorPid());
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(bean.getLocalPhone())) {
                            // 发送邀请
                            mUserOperationListener.invitationDoc(bean.getLocalName(), bean.getLocalPhone());
                        }
                        break;
                }
            }
        });
        // A row tap with status 0 opens DoctorInfoActivity directly, without the doctorPid > 0
        // check used elsewhere. Status 1 goes through the listener only when the pid is positive.
        // Statuses 2 to 4 ignore row taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (bean.getContactStatus()) {
                    case 0:
                        // 跳转资料
                        DoctorInfoActivity.goIntent(mContext, bean.getDoctorPid());
                        break;
                    case 1:
                        if (bean.getDoctorPid() > 0) {
                            mUserOperationListener.docInfo(bean.getDoctorPid());
                        }
                        break;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mLocalAddressBookBeans.size();
    }

/**
 * Looks up the four views once per inflated row, so binding does no findViewById calls.
 */
class ViewHolder extends RecyclerView.ViewHolder {

    private final ImageView mIv_img;
    private final TextView mTv_name;
    private final TextView mTv_mafa_name;
    private final TextView mTv_status;

    public ViewHolder(@NonNull View v) {
        super(v);
            mIv_img = (ImageView)v.findViewById(R.id.iv_img);
            mTv_name = (TextView)v.findViewById(R.id.tv_name);
            mTv_mafa_name = (TextView)v.findViewById(R.id.tv_mafa_name);
            mTv_status = (TextView) v.findViewById(R.id.tv_status);

        }
    }

    /**
     * Replaces any earlier listener. Later taps use the one set last.
     */
    public void setOnUserOperationListener(OnUserOperationListener userOperationListener) {
        mUserOperationListener = userOperationListener;
    }

    /**
     * addContracts serves status-0 label taps, docInfo serves status-1 row taps and invitationDoc
     * serves status-2 label taps.
     */
    public interface OnUserOperationListener {
        void addContracts(String localName, long doctorPid);

        void docInfo(long doctorPid);

        void invitationDoc(String localName, String localPhone);
    }
}

/*
 * Lists address-book doctors in either browse mode or multi-select mode, fixed by the constructor
 * flag. In select mode each row shows a check image that mirrors the bean's selected flag. A tap
 * flips that flag and updates an internal list of chosen user pids, and the whole list is then
 * handed to OnDocSelectorListener. In browse mode a tap opens the doctor's profile instead. The
 * selected flag is stored on the beans, so it survives scrolling and rebinding.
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
import com.drasavia.doctor.bean.AddressBookBean;

import java.util.ArrayList;
import java.util.List;

public class RvAdapterAddressBookSelecter extends RecyclerView.Adapter<RvAdapterAddressBookSelecter.ViewHolder>{
    private Context mContext;
    private List<AddressBookBean> mAddressBookBeans;
    private boolean mIsSelecter;

    /**
     * Created on the first select-mode tap and kept in tap order. It starts empty even when some
     * beans arrive already marked selected, so it reflects only taps made through this adapter.
     */
    private List<Long> selectDococList;
    private OnDocSelectorListener mDocSelectorListener;

    public RvAdapterAddressBookSelecter(Context context, List<AddressBookBean> recordsBeans, boolean isSelecter) {
        mContext = context;
        mAddressBookBeans = recordsBeans;
        mIsSelecter = isSelecter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_address_book_selecter, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final AddressBookBean bean = mAddressBookBeans.get(position);
        // setSelected carries the bean's flag into the check view's selected state. In browse mode
        // the check view is hidden altogether.
        if (mIsSelecter) {
            viewHolder.mIv_status.setVisibility(View.VISIBLE);
            viewHolder.mIv_status.setSelected(bean.isSelected());
        } else {
            viewHolder.mIv_status.setVisibility(View.GONE);
        }
        // Sex code 0 gets the woman-doctor placeholder and any other code gets the man-doctor one.
        if (bean.getSex()==0) {
            GlideApp.with(mContext).load(bean.getPhotoUrl()).transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_woman_128).error(R.mipmap.ic_head_doctor_woman_128).override(100, 100).into(viewHolder.mIv_img);
        } else {
            GlideApp.with(mContext).load(bean.getPhotoUrl()).transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_man_128).error(R.mipmap.ic_head_doctor_man_128).override(100, 100).into(viewHolder.mIv_img);
        }
        viewHolder.mTv_name.setText(bean.getName());

        // The line is hidden first and shown only when text was built, so a recycled row never
        // keeps stale text. Examples: institution "A" with sub "B" gives "A B", only "A" gives "A
        // " with a trailing space, only "B" gives "B", and neither hides the line.
        viewHolder.mTv_mafa_name.setVisibility(View.GONE);
        StringBuilder infoBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getInstitutionName())) {
            infoBuilder.append(bean.getInstitutionName()).append(" ");
        }
        if (!TextUtils.isEmpty(bean.getSubInstitutionName())) {
            infoBuilder.append(bean.getSubInstitutionName());
        }
        if (!TextUtils.isEmpty(infoBuilder)) {
            viewHolder.mTv_mafa_name.setVisibility(View.VISIBLE);
            viewHolder.mTv_mafa_name.setText(infoBuilder);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsSelecter) {
                    // arrangeDocList gets the new state, the negation of the current flag, before
                    // the bean is flipped, so the pid list and the bean agree.
                    arrangeDocList(!bean.isSelected(),bean.getUserPid());

                    bean.setSelected(!bean.isSelected());
                    // Updates the check on this holder directly instead of notifying the adapter,
                    // which avoids a full rebind.
                    viewHolder.mIv_status.setSelected(bean.isSelected());
                } else {
                    DoctorInfoActivity.goIntent(mContext, bean.getUserPid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAddressBookBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIv_img;
        private final ImageView mIv_status;
        private final TextView mTv_name;
        private final TextView mTv_mafa_name;

        public ViewHolder(@NonNull View v) {
            super(v);
            mIv_img = (ImageView) v.findViewById(R.id.iv_img);
            mIv_status = (ImageView) v.findViewById(R.id.iv_status);
            mTv_name = (TextView) v.findViewById(R.id.tv_name);
            mTv_mafa_name = (TextView) v.findViewById(R.id.tv_mafa_name);

        }
    }


    /**
     * Adds the pid when it is selected, skipping one already present, and removes it when it is
     * deselected. Boxing with Long.valueOf calls remove(Object), which matches the entry by value.
     */
    private void arrangeDocList(boolean isSelected ,long docPid) {
        if (selectDococList==null) {
            selectDococList = new ArrayList<>();
        }

        if (isSelected) {
            if (!selectDococList.contains(docPid)) {
                selectDococList.add(docPid);
            }
        } else {
            selectDococList.remove(Long.valueOf(docPid));
        }

        // The listener gets the same list instance on each call. There is no null check, so
        // setDocSelectListener must be called before any select-mode tap.
        mDocSelectorListener.docList(selectDococList);

    }

    public void setDocSelectListener(OnDocSelectorListener listener) {
        mDocSelectorListener = listener;
    }
    public interface OnDocSelectorListener {
        void docList(List<Long> docPidList);
    }
}

/*
 * Lists the patients in a team group's medical records. Each row shows the patient's avatar and
 * name, a line with sex, age and atrial-fibrillation text, the latest event text and a new-message
 * badge. mType decides whether the whole list is shown (1) or a preview capped at 10 rows. A row
 * tap opens TeamGroupPatientInfoActivity. If the record had a new message and a listener exists,
 * the tap also clears the badge and reports the patient pid.
 */
package com.drasavia.doctor.adapter.team;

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

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.team.TeamGroupPatientInfoActivity;
import com.drasavia.doctor.bean.TeamGroupPatientCaseBean;

import java.util.List;

public class RvAdapterTeamGroupMedicalRecord extends RecyclerView.Adapter<RvAdapterTeamGroupMedicalRecord.ViewHolder> {
    private Context mContext;
    /**
     * A value of 1 shows every record. Any other value caps the visible rows at 10.
     */
    private int mType;
    private long mGroupId;
    private List<TeamGroupPatientCaseBean.RecordsBean> mRecordsBeanList;
    /**
     * Not used by this adapter except to pass it on to TeamGroupPatientInfoActivity.
     */
    private int mUserCharacter;
    private OnItemClickListener mOnItemClickListener;

    public RvAdapterTeamGroupMedicalRecord(Context context, int type, long groupId, List<TeamGroupPatientCaseBean.RecordsBean> recordsBeanList , int userCharacter, OnItemClickListener listener) {
        mContext = context;
        mType = type;
        mGroupId = groupId;
        mRecordsBeanList = recordsBeanList;
        mUserCharacter = userCharacter;
        mOnItemClickListener = listener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_group_medical_record, null));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        final TeamGroupPatientCaseBean.RecordsBean bean = mRecordsBeanList.get(position);
        final TeamGroupPatientCaseBean.RecordsBean.PatientInfoBean patientInfo = bean.getPatientInfo();
        // A record without patient info shows only the abnormal-data text. The other views are
        // cleared and the click removed, so a recycled holder keeps nothing of another row.
        if (patientInfo == null) {
            viewHolder.mTv_name.setText(mContext.getString(R.string.abnormal_data));
            viewHolder.mView_badge.setVisibility(View.GONE);
            GlideApp.with(mContext).clear(viewHolder.mIv_img);
            viewHolder.mTv_info.setText("");
            viewHolder.mTv_event.setText("");
            viewHolder.mLl.setOnClickListener(null);
            return;
        }
        // The badge is set on every bind so a recycled holder does not keep another row's badge.
        viewHolder.mView_badge.setVisibility(bean.isHaveNewMessage()?View.VISIBLE:View.GONE);

        // "女" (female) selects the woman placeholder and any other sex value the man one. getSex
        // must not be null here.
        if (patientInfo.getSex().equals("女")) {
            GlideApp.with(mContext).load(patientInfo.getPhotoUrl()).transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_woman_128).error(R.mipmap.ic_head_woman_128).override(200, 200).into(viewHolder.mIv_img);
        } else {
            GlideApp.with(mContext).load(patientInfo.getPhotoUrl()).transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_man_128).error(R.mipmap.ic_head_man_128).override(200, 200).into(viewHolder.mIv_img);
        }
        viewHolder.mTv_name.setText(patientInfo.getPatientName());
        StringBuilder infoBuilder = new StringBuilder();
        // For example, sex "女", age 65 and fibrillation text "X" give "女 65岁 X", where 岁 means
        // years of age. With no fibrillation text the line ends in a space.
        infoBuilder.append(patientInfo.getSex()).append(" ").append(patientInfo.getAge()).append("岁").append(" ");
        if (!TextUtils.isEmpty(patientInfo.getAtrialFibrillation())) {
            infoBuilder.append(patientInfo.getAtrialFibrillation());
        }
        viewHolder.mTv_info.setText(infoBuilder);
        if (TextUtils.isEmpty(bean.getContent())) {
            // Placeholder text meaning that there are no updates yet.
            viewHolder.mTv_event.setText("暂无动态");
        } else {
            viewHolder.mTv_event.setText(bean.getContent());
        }

        viewHolder.mLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The patient screen opens on every tap, whether or not a listener is set.
                TeamGroupPatientInfoActivity.goIntent(mContext, mGroupId, patientInfo.getPatientPid(), mUserCharacter);
                // The flag is cleared on the bean itself, so later rebinds keep the badge hidden
                // and the listener hears about each record only once. With no listener, the badge
                // and the flag stay as they are.
                if (mOnItemClickListener != null&&bean.isHaveNewMessage()) {
                    bean.setHaveNewMessage(false);
                    viewHolder.mView_badge.setVisibility(View.GONE);
                    mOnItemClickListener.onItemClick(patientInfo.getPatientPid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, mType 0 with 25 records shows 10 rows and with 7 records shows 7. Only the
        // first ten list entries are ever bound in that mode.
        if (mType == 1) {
            return mRecordsBeanList.size();
        } else {
            // 默认只显示 10条
            if (mRecordsBeanList.size() > 10) {
                return 10;
            }
            return mRecordsBeanList.size();
        }
    }

    /**
     * 添加数据
     *
     * @param list
     */
    public void addData(List<TeamGroupPatientCaseBean.RecordsBean> list) {
        // The old size is taken before addAll, so it marks where the new rows start in the backing
        // list.
        int size = mRecordsBeanList.size();
        mRecordsBeanList.addAll(list);
        notifyItemRangeInserted(size, list.size());
    }

    /**
     * 清除所有
     */
    public void clearAll() {
        // Clears the caller's list as well, since the adapter holds the same instance.
        mRecordsBeanList.clear();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIv_img;
        private TextView mTv_name;
        private TextView mTv_info;
        private TextView mTv_event;
        private final LinearLayout mLl;
        private View mView_badge;

        public ViewHolder(@NonNull View v) {
            super(v);
            mIv_img = (ImageView) v.findViewById(R.id.iv_img);
            mTv_name = (TextView) v.findViewById(R.id.tv_name);
            mTv_info = (TextView) v.findViewById(R.id.tv_info);
            mTv_event = (TextView) v.findViewById(R.id.tv_event);
            mView_badge = v.findViewById(R.id.view_badge);
            mLl = (LinearLayout) v.findViewById(R.id.ll);

        }
    }

    /**
     * Receives the pid of a patient whose new-message badge was just cleared by a tap.
     */
    public interface OnItemClickListener {
        void onItemClick(long patientId);
    }
}

/*
 * Shows up to 20 emergency entries for one patient, one row each. A row's title comes from its
 * subtype code. Its time, record pid, version and first picture come from scanning the entry's
 * key/value answers. A tap passes these values, the entry's type codes and the patient pid given
 * at construction to EntryFormActivity.
 */
package com.drasavia.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.EntryFormActivity;
import com.drasavia.doctor.bean.LatestEmergencyBean;

import java.util.List;

public class RvAdapterPatientDetails1 extends RecyclerView.Adapter<RvAdapterPatientDetails1.viewHolder> {

    private Context mContext;
    private List<LatestEmergencyBean> mBeanList;
    /**
     * Patient id forwarded with every row's tap; it is fixed for the adapter's lifetime.
     */
    private long mPatientPid = 0;

    public RvAdapterPatientDetails1(Context mContext, List<LatestEmergencyBean> beans, long patientPid) {
        this.mContext = mContext;
        this.mBeanList = beans;
        this.mPatientPid = patientPid;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new viewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patient_details_1, null));
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        LatestEmergencyBean bean = mBeanList.get(position);
        // Every row uses the same type icon whatever its subtype.
        holder.mIvType.setImageResource(R.mipmap.ic_series_type3);
        // Subtypes 17 to 21 map to titles, and any other code clears the title; the tap handler
        // forwards whatever title text the row shows.
        switch (bean.getSubType()) {
            case 17:
                holder.mTvTitle.setText(mContext.getString(R.string.bleeding));
                break;
            case 18:
                holder.mTvTitle.setText(mContext.getString(R.string.thrombus));
                break;
            case 19:
                holder.mTvTitle.setText(mContext.getString(R.string.heart_tired_and_short));
                break;
            case 20:
                holder.mTvTitle.setText(mContext.getString(R.string.painful_heart));
                break;
            case 21:
                holder.mTvTitle.setText(mContext.getString(R.string.pre_cardiac_crushing_feeling_chest_tightness_chest_pain));
                break;
            default:
                holder.mTvTitle.setText("");
                break;
        }
        // These defaults apply when the answers lack a non-empty value for a key: version "..",
        // and empty pid and pictures.
        String version = "..";
        String pid = "";
        String pictures = "";
        // Cleared first because holders are recycled, and a row without an entry time would
        // otherwise keep the previous row's time.
        holder.mTvTime.setText("");
        // Keys must match exactly, unknown keys are ignored, and when a key repeats the last
        // non-empty value wins.
        for (int i = 0; i < bean.getAnswers().size(); i++) {
            LatestEmergencyBean.AnswersBean answersBean = bean.getAnswers().get(i);
            if (answersBean.getQuestionKey().equals("entryTime")) {
                // With no entry time, mTvTime is left empty.
                if (!TextUtils.isEmpty(answersBean.getQuestionValue()))
                    holder.mTvTime.setText(answersBean.getQuestionValue());
            } else if (answersBean.getQuestionKey().equals("pid")) {
                if (!TextUtils.isEmpty(answersBean.getQuestionValue()))
                    pid = answersBean.getQuestionValue();
            } else if (answersBean.getQuestionKey().equals("version")) {
                if (!TextUtils.isEmpty(answersBean.getQuestionValue()))
                    version = answersBean.getQuestionValue();
            } else if (answersBean.getQuestionKey().equals("pictures")) {
                if (!TextUtils.isEmpty(answersBean.getQuestionValue()))
                    pictures = answersBean.getQuestionValue();
            }
        }
        holder.mTvContent.setText(mContext.getString(R.string.click_for_details));
        if (TextUtils.isEmpty(pictures)) {
            holder.mIvImg.setVisibility(View.GONE);
        } else {
            // Pictures are a comma-separated list and only the first is loaded; e.g. "a.jpg,b.jpg"
            // loads a.jpg.
            String[] ss = pictures.split(",");
            holder.mIvImg.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(ss[0]).placeholder(R.mipmap.ic_img_show_default).error(R.mipmap.ic_img_show_default).override(100, 100).into(holder.mIvImg);
        }
        // Copies are needed because a lambda may only capture effectively final locals, and pid
        // and version are reassigned in the loop.
        String finalPid = pid;
        String finalVersion = version;
        holder.itemView.setOnClickListener(view -> EntryFormActivity.goIntent(mContext, holder.mTvTitle.getText().toString(), String.valueOf(bean.getType()), String.valueOf(bean.getSubType()), finalPid, finalVersion, false, true, false, false, true, mPatientPid, null));
    }

    @Override
    public int getItemCount() {
        // Caps the row count at 20; e.g. 35 entries show the first 20, while 7 entries show all 7.
        if (mBeanList.size() >= 20) {
            return 20;
        } else {
            return mBeanList.size();
        }
    }

    class viewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvType;
        private TextView mTvTitle;
        private TextView mTvContent;
        private TextView mTvTime;
        private ImageView mIvImg;

        public viewHolder(View itemView) {
            super(itemView);
            mIvType = itemView.findViewById(R.id.iv_type);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mIvImg = itemView.findViewById(R.id.iv_img);
        }
    }
}

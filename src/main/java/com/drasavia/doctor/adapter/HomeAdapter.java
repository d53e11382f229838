/*
 * Shows the patient list as cards. Each row binds a HomeBean.RecordsBean into an avatar, a name, a
 * line with sex, age and fibrillation text, warning texts, a row of risk tags and a new-message
 * badge. A tap goes to the host's OnItemClickListener if one is set. Otherwise it clears the badge
 * through RemoveBadgePersenter and opens the patient detail screen; the adapter is that
 * presenter's view, and its callbacks only log. The list passed in is the backing store: addData
 * appends to it, clearAll empties it and getData returns it.
 */
package com.drasavia.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.zenlenix.utils.JLog;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.patient.PatientDetailsActivity;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.bean.HomeBean;
import com.drasavia.doctor.mvp.message.RemoveBadgeContract;
import com.drasavia.doctor.mvp.message.RemoveBadgePersenter;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> implements RemoveBadgeContract.View {

    private Context mContext;
    private List<HomeBean.RecordsBean> mHomeBeans;
    /**
     * Optional. When it is null, row taps take the default path that removes the badge and opens
     * the patient details.
     */
    private OnItemClickListener mOnItemClickListener;
    private RemoveBadgePersenter mRemoveBadgePersenter;
    /**
     * One params object with 5 px side margins, shared by every risk tag that addRiskTv creates.
     */
    private ViewGroup.MarginLayoutParams mLayoutParams;

    public interface OnItemClickListener {
        void itemClick(EmPatientInfoBean patientInfoBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public HomeAdapter(Context context, List<HomeBean.RecordsBean> homeBeans) {
        mContext = context;
        mHomeBeans = homeBeans;
        // The adapter passes itself as the presenter's view, so badge-removal results come back to
        // psBadgeStatus and psShowErrorMsg.
        mRemoveBadgePersenter = new RemoveBadgePersenter(mContext, this);
        mLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(5, 0, 5, 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeBean.RecordsBean bean = mHomeBeans.get(position);
        StringBuilder sb = new StringBuilder();
        // getSex() must not be null here. Only the exact value "女" selects the female text and
        // avatar placeholder; any other value, including an empty one, takes the male branch.
        if (bean.getSex().equals("女")) {
            sb.append(mContext.getString(R.string.sex_female));
            // The avatar is loaded circle-cropped at 100×100 px. The sex-specific image is shown
            // both while loading and on failure.
            GlideApp.with(mContext)
                    .load(bean.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_woman_128)
                    .error(R.mipmap.ic_head_woman_128)
                    .override(100, 100)
                    .into(holder.mIvImg);
        } else {
            sb.append(mContext.getString(R.string.sex_male));
            GlideApp.with(mContext)
                    .load(bean.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_man_128)
                    .error(R.mipmap.ic_head_man_128)
                    .override(100, 100)
                    .into(holder.mIvImg);
        }
        // The info line is sex text, a space, the age, a space, then the fibrillation text if
        // there is any. For example, age 65 with no fibrillation text gives "<sex text> 65 ",
        // ending in a space.
        sb.append(" ");
        sb.append(bean.getAge());
        sb.append(" ");
        if (!TextUtils.isEmpty(bean.getAtrialFibrillation())) {
            sb.append(bean.getAtrialFibrillation());
        }
        holder.mTvInfo.setText(sb.toString());
        if (TextUtils.isEmpty(bean.getName())) {
            // An empty name shows as "...", while the detail screen opened on tap receives "未知"
            // for the same case.
            holder.mTvName.setText("...");
        } else {
            holder.mTvName.setText(bean.getName());
        }

        if (TextUtils.isEmpty(bean.getHaemorrhageEvent())) {
            holder.mTvUrgent.setVisibility(View.GONE);
        } else {
            holder.mTvUrgent.setVisibility(View.VISIBLE);
            holder.mTvUrgent.setText(bean.getHaemorrhageEvent());
        }

        //AI房颤文案
        if (TextUtils.isEmpty(bean.getAiAfWarnContent())) {
            holder.tv_aiaf.setVisibility(View.GONE);
        } else {
            holder.tv_aiaf.setVisibility(View.VISIBLE);
            holder.tv_aiaf.setText(bean.getAiAfWarnContent());
        }


        String cerebralApoplexyAssessment = bean.getCerebralApoplexyAssessment();//缺血评级
        String haemorrhageAssessment = bean.getHaemorrhageAssessment();//出血评级
        List<String> diseaseGradeList = bean.getDiseaseGradeList();//项目评级
        // A recycled holder still has the tags of its previous row, so the container is emptied
        // before this row's tags are added.
        holder.mLlRisk.removeAllViews();
        // Tags are added in a fixed order: the cerebral apoplexy rating, the haemorrhage rating,
        // then each entry of diseaseGradeList in list order. Empty ratings add no tag.
        if (!TextUtils.isEmpty(cerebralApoplexyAssessment)) {
            holder.mLlRisk.addView(addRiskTv(cerebralApoplexyAssessment));
        }
        if (!TextUtils.isEmpty(haemorrhageAssessment)) {
            holder.mLlRisk.addView(addRiskTv(haemorrhageAssessment));
        }

        if (diseaseGradeList != null && diseaseGradeList.size() > 0) {
            for (String s : diseaseGradeList) {
                holder.mLlRisk.addView(addRiskTv(s));
            }
        }

        // Only a newMessage value of exactly 1 shows the badge. The else branch also hides a badge
        // left visible by a recycled holder.
        if (bean.getNewMessage() == 1) {
            holder.mView_badge.setVisibility(View.VISIBLE);
        } else {
            holder.mView_badge.setVisibility(View.GONE);
        }

        // The lambda captures this row's bean and holder, so each bind replaces the row's
        // listener.
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                // The listener receives a new EmPatientInfoBean built from the row, with the age
                // turned into a string. On this path the badge is not removed and no screen is
                // opened.
                mOnItemClickListener.itemClick(new EmPatientInfoBean(bean.getPatientPid(), bean.getPhotoUrl(), bean.getName(), bean.getSex(), String.valueOf(bean.getAge()), bean.getAtrialFibrillation()));
            } else {
                if (bean.getNewMessage() == 1) {
                    //如果红点未被移除需要把他移除掉,点击就把红点移除
                    mRemoveBadgePersenter.removeBadge(bean.getPid());
                    // The badge is hidden at once, without waiting for the presenter's result.
                    holder.mView_badge.setVisibility(View.GONE);
                }
                // The detail screen opens whether or not a badge was removed.
                PatientDetailsActivity.goIntent(mContext, bean.getPhotoUrl(), TextUtils.isEmpty(bean.getName()) ? "未知" : bean.getName(), bean.getSex(), String.valueOf(bean.getAge()), bean.getAtrialFibrillation(), bean.getPatientPid(), 0, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHomeBeans.size();
    }

    /**
     * Builds one risk tag: a TextView with color c6, background c4_r5, 20 px horizontal and 2 px
     * vertical padding, and the shared margin params.
     */
    private TextView addRiskTv(String str) {
        TextView textView = new TextView(mContext);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.c6));
        textView.setBackgroundResource(R.drawable.c4_r5);
        textView.setPadding(20, 2, 20, 2);
        textView.setLayoutParams(mLayoutParams);
        textView.setText(str);
        return textView;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImg;
        TextView mTvName;
        TextView mTvInfo;
        TextView mTvUrgent;
        LinearLayout mLlRisk;
        View mView_badge;
        TextView tv_aiaf;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvImg = itemView.findViewById(R.id.iv_img);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvInfo = itemView.findViewById(R.id.tv_info);
            mTvUrgent = itemView.findViewById(R.id.tv_urgent);
            tv_aiaf = itemView.findViewById(R.id.tv_aiaf);
            mLlRisk = itemView.findViewById(R.id.ll_risk);
            mView_badge = itemView.findViewById(R.id.view_badge);
        }
    }

    //移除红点
    @Override
    public void psBadgeStatus() {
        // Called by the presenter after a badge is removed; it only logs, because the badge was
        // already hidden on tap.
        JLog.i("HomeAdapter", "患者列表红点移除成功");
    }

    @Override
    public void psShowErrorMsg(int eWhat, String msg) {
        // Presenter errors are only logged; a badge already hidden on tap stays hidden.
        JLog.e("HomeAdapter", msg);
    }

    @Override
    public void psShowLoading(int eWhat, boolean isloading) {

    }

    //加载更多
    public void addData(List<HomeBean.RecordsBean> homeBeans) {
        // The insert range starts at the old size. For example, 20 rows plus 10 new ones notifies
        // positions 20–29, so the existing rows are not rebound.
        int positionStart = mHomeBeans.size();
        mHomeBeans.addAll(homeBeans);
        notifyItemRangeInserted(positionStart, homeBeans.size());
    }

    //清空list
    public void clearAll() {
        mHomeBeans.clear();
        // A full refresh, since no position remains.
        notifyDataSetChanged();
    }

    //获取集合
    public List<HomeBean.RecordsBean> getData() {
        // Returns the backing list itself; a caller that changes it must make its own notify
        // calls.
        return mHomeBeans;
    }

}

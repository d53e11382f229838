/*
 * Lists the follow-up questionnaires pushed to one patient, showing each title and its creation
 * date as month and day. Tapping a row opens ShowH5FollowActivity with two questionnaire page
 * addresses built from that row. The first address always has isFill=0 and carries only the title
 * and questionnaire id. The second adds the fill flag, push id and patient phone. The debug flag
 * read at construction decides which host both addresses use.
 */
package com.drasavia.doctor.adapter.follow;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.ShowH5FollowActivity;
import com.drasavia.doctor.base.BaseApplication;
import com.drasavia.doctor.bean.FollowMiniBean;
import com.drasavia.doctor.bean.FollowPushHistoryBean;
import com.drasavia.doctor.utils.XFormatTimeUtil;

import java.util.List;

/**
 * 描述: 病患随访单
 */
public class RvAdapterPatientFollow extends RecyclerView.Adapter<RvAdapterPatientFollow.ViewHolder> {
    private Context mContext;
    private String mPhone;
    private List<FollowPushHistoryBean.DoneBean> mDoneBeanList;
    /**
     * Read once in the constructor. A later change to the application's debug mode does not move
     * existing rows to the other host.
     */
    private final boolean mInDebugMode;
    private final XFormatTimeUtil mXFormatTimeUtil;
    /**
     * Goes into the query inverted: true sends isFill=0 and false sends isFill=1.
     */
    private boolean mIsFill;

    /**
     * The list is stored as given, so clearData also empties the caller's list.
     */
    public RvAdapterPatientFollow(Context context, String phone, List<FollowPushHistoryBean.DoneBean> pushAll, boolean isFill) {
        mContext = context;
        mPhone = phone;
        mDoneBeanList = pushAll;
        mIsFill = isFill;
        mInDebugMode = BaseApplication.getInstance().isInDebugMode();
        // One formatter is shared by all binds instead of being created for each row.
        mXFormatTimeUtil = new XFormatTimeUtil();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_patient_follow, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        FollowPushHistoryBean.DoneBean doneBean = mDoneBeanList.get(position);

        viewHolder.mTv_title.setText(doneBean.getTitle());
        // The creation time goes through getMMdd, so only the month and day are shown.
        viewHolder.mTv_time.setText(mXFormatTimeUtil.getMMdd(doneBean.getCreateTime()));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is URI-encoded in both addresses, so spaces or '&' in it can't break
                // the query. The questionnaire id, push id and phone are appended as they are. The
                // bean's first argument is always 0 here.
                FollowMiniBean followMiniBean = new FollowMiniBean(0, doneBean.getTitle(), doneBean.getQuestionnairePid());

                //进入随访填写页面
                ShowH5FollowActivity.goIntent(mContext,
                        doneBean.getTitle(),
                        (mInDebugMode ? "https://beta.questionnaire.example/h5/questionaire/index.html" :
                                "https://www.questionnaire.example/h5/questionaire/index.html") +
                                "?" +
                                "isFill=0" +
                                "&questionnairetitle=" +
                                Uri.encode(doneBean.getTitle()) +
                                "&questionnairePid=" +
                                doneBean.getQuestionnairePid(),
                        (mInDebugMode ? "https://beta.questionnaire.example/h5/questionaire/index.html" :
                                "https://www.questionnaire.example/h5/questionaire/index.html") + "?" +
                                "isFill=" + (mIsFill ? 0 : 1) + "&" +
                                "questionnairetitle=" + Uri.encode(doneBean.getTitle()) + "&" +
                                "questionnairePid=" + doneBean.getQuestionnairePid() + "&" +
                                "questionnairePushPid=" + doneBean.getPid() + "&" +
                                "phone=" + mPhone, "", followMiniBean, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDoneBeanList.size();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Empties the same list the caller passed in, then redraws every row.
        mDoneBeanList.clear();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_title;
        private final TextView mTv_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv_title = itemView.findViewById(R.id.tv_title);
            mTv_time =  itemView.findViewById(R.id.tv_time);
        }
    }
}

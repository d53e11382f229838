/*
 * Lists labels by name and opens a screen for the tapped label. The isFollow flag chosen at
 * construction picks the target screen. In follow mode, LabelAllPatientActivity also receives the
 * questionnaire pid. Otherwise, LabelDetailActivity gets only the label's name and pid.
 */
package com.drasavia.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.label.LabelAllPatientActivity;
import com.drasavia.doctor.activity.label.LabelDetailActivity;
import com.drasavia.doctor.bean.LabelBean;

import java.util.List;

public class RvAdapterLabelList extends RecyclerView.Adapter<RvAdapterLabelList.ViewHolder> {

    private List<LabelBean> mLabelBeans;
    private Context mContext;
    private boolean mIsFollow;
    /**
     * Used only in follow mode and ignored otherwise.
     */
    private long mQuestionnairePid;

    public RvAdapterLabelList(Context context, List<LabelBean> labelBeans, boolean isFollow, long questionnairePid) {
        mContext = context;
        mLabelBeans = labelBeans;
        mIsFollow = isFollow;
        mQuestionnairePid = questionnairePid;
    }

    @Override
    public RvAdapterLabelList.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_label_list, null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RvAdapterLabelList.ViewHolder viewHolder, int i) {
        LabelBean labelBean = mLabelBeans.get(i);
        viewHolder.mTv_place.setText(labelBean.getLabelName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is fixed for the adapter's lifetime, so every tap in one list goes to
                // the same kind of screen.
                if (mIsFollow) {
                    LabelAllPatientActivity.goIntent(mContext, labelBean.getLabelName(), labelBean.getLabelPid(), mQuestionnairePid);

                } else {

                    LabelDetailActivity.goIntent(mContext, labelBean.getLabelName(), labelBean.getLabelPid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per label with no header or footer, so each position maps directly onto a list
        // index.
        return mLabelBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_place;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv_place = itemView.findViewById(R.id.tv_place);
        }
    }
}

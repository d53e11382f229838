/*
 * Shows the questionnaires attached to an item as titled rows with a delete icon. Deleting removes
 * the bean from the list given to the constructor. Rows can also be appended with addData or
 * cleared with clearAll. The host reads the edited list back through getData.
 */
package com.drasavia.doctor.adapter.follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.AutoFLDetailsBean;

import java.util.List;

public class RvAdapterGetAutoFLQuestion extends RecyclerView.Adapter<RvAdapterGetAutoFLQuestion.ViewHolder> {
    private Context mContext;
    private List<AutoFLDetailsBean.QuestionnairesBean> mQuestionnairesBeans;

    public RvAdapterGetAutoFLQuestion(Context context, List<AutoFLDetailsBean.QuestionnairesBean> questionnairesBeans) {
        mContext = context;
        mQuestionnairesBeans = questionnairesBeans;

    }

    @NonNull
    @Override
    public RvAdapterGetAutoFLQuestion.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_auto_fl_question, null);
        return new RvAdapterGetAutoFLQuestion.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RvAdapterGetAutoFLQuestion.ViewHolder holder, int position) {
        AutoFLDetailsBean.QuestionnairesBean bean = mQuestionnairesBeans.get(position);

        holder.mTvTitle.setText(bean.getTitle());

        // The listener captures the position from the time of binding, and removeData checks that
        // position again before using it.
        holder.mIvdelect.setOnClickListener(view -> {
            removeData(position);
        });
    }

    @Override
    public int getItemCount() {
        return mQuestionnairesBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle;
        ImageView mIvdelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvdelect = itemView.findViewById(R.id.iv_delect);
            mTvTitle = itemView.findViewById(R.id.tv_title);

        }
    }


    public void addData(List<AutoFLDetailsBean.QuestionnairesBean> list) {
        int curPos = mQuestionnairesBeans.size();
        mQuestionnairesBeans.addAll(list);
        notifyItemRangeInserted(curPos, list.size());
    }


    private void removeData(int position) {
        // A position of -1 or one past the last index is ignored, so a stale click on a list that
        // has already shrunk does nothing.
        if (position != -1) {
            if (position > mQuestionnairesBeans.size() - 1) {
                return;
            }
            mQuestionnairesBeans.remove(position);
            notifyItemRemoved(position);
            // Rebinding every row after the removal refreshes the position that each row's delete
            // listener holds.
            notifyDataSetChanged();
        }
    }

    public void clearAll() {
        mQuestionnairesBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so it reflects every add, delete and clear made so far.
     */
    public List<AutoFLDetailsBean.QuestionnairesBean> getData() {
        return mQuestionnairesBeans;
    }
}

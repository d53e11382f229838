/*
 * Lists the score items of an assessment. Each row shows a bean's various text and its score with
 * a plus sign in front. The list passed in is the backing store that clearAll empties.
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
import com.drasavia.doctor.bean.EntryForm2AnalysisBean;

import java.util.List;

public class RvAdapterAssessmentOfScores extends RecyclerView.Adapter<RvAdapterAssessmentOfScores.viewHolder> {

    private Context mContext;
    private List<EntryForm2AnalysisBean> mBeanList;

    public RvAdapterAssessmentOfScores(Context context, List<EntryForm2AnalysisBean> beanList) {
        this.mContext = context;
        this.mBeanList = beanList;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes of the item's root are not
        // applied and RecyclerView gives the row default layout params.
        return new viewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assessmentofscores, null));
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        EntryForm2AnalysisBean bean = mBeanList.get(position);
        holder.mTv_various.setText(bean.getVarious());
        // The score is joined after "+", so a score of 2 shows as "+2".
        holder.mTv_score.setText("+" + bean.getScore());
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    class viewHolder extends RecyclerView.ViewHolder {
        private TextView mTv_various, mTv_score;

        private viewHolder(@NonNull View itemView) {
            super(itemView);
            mTv_various = itemView.findViewById(R.id.tv_various);
            mTv_score = itemView.findViewById(R.id.tv_score);
        }
    }

    //清空list
    public void clearAll() {
        // The backing list is the instance passed to the constructor, so the caller's list is
        // emptied too; then every row is redrawn.
        mBeanList.clear();
        notifyDataSetChanged();
    }
}

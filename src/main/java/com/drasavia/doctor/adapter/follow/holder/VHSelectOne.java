/*
 * Binds one single-choice question row: for each option string it inflates a selector row, then
 * numbers the title and, unless in read-only mode, hooks the up, down, edit and delete icons.
 * Reorder and delete requests go through OnItemChangeListener using the position from bind time.
 * Edit launches CreateChoiceQActivity with 1, the bean and that position. Apart from the type
 * label and that 1, it matches VHSelectMore.
 */
package com.drasavia.doctor.adapter.follow.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.follow.CreateChoiceQActivity;
import com.drasavia.doctor.bean.MyCreatFollowQuestionBean;

import java.util.List;

public class VHSelectOne extends RecyclerView.ViewHolder {
    private final TextView mTv_type;
    private final TextView mTv_title;
    private final LinearLayout mLl_option;
    private final ImageView mIv_item_up;
    private final ImageView mIv_item_down;
    private final ImageView mIv_item_edit;
    private final ImageView mIv_item_delete;
    private final View mView_ling;
    private final LinearLayout mLl_operating;

    public VHSelectOne(@NonNull View itemView) {
        super(itemView);
        mTv_type = itemView.findViewById(R.id.tv_type);
        mTv_title = itemView.findViewById(R.id.tv_title);
        mLl_option = itemView.findViewById(R.id.ll_option);
        mIv_item_up = itemView.findViewById(R.id.iv_item_up);
        mIv_item_down = itemView.findViewById(R.id.iv_item_down);
        mIv_item_edit = itemView.findViewById(R.id.iv_item_edit);
        mIv_item_delete = itemView.findViewById(R.id.iv_item_delete);
        mView_ling = itemView.findViewById(R.id.view_ling);
        mLl_operating = itemView.findViewById(R.id.ll_operating);
        // Set once in the constructor, since every holder of this class shows the same
        // single-choice label.
        mTv_type.setText(itemView.getContext().getString(R.string.single_election));
    }

    public void setData(final Context context, final int position, final MyCreatFollowQuestionBean bean, final OnItemChangeListener changeListener, boolean fOperating) {
        List<String> questionOptions = bean.getQuestionOptions();
        ImageView ivSelecter;
        TextView tvOption;
        // Without this, rebinding a recycled holder would append the new options after the old
        // ones.
        mLl_option.removeAllViews();
        // An empty option list just leaves the container empty.
        for (int i = 0; i < questionOptions.size(); i++) {
            // Inflated without a parent, so the row's XML layout_ attributes are dropped and
            // LinearLayout default params apply when it is added.
            View view = LayoutInflater.from(context).inflate(R.layout.item_ll_seletetor, null);
            String str_option = questionOptions.get(i);
            ivSelecter = view.findViewById(R.id.iv_selecter);
            tvOption = view.findViewById(R.id.tv_option);
            tvOption.setText(str_option);
            mLl_option.addView(view);
        }
        // The title gets a one-based prefix: position 0 shows "1." followed by the title.
        mTv_title.setText((position + 1) + "." + bean.getQuestionTitle());
        if (!fOperating) {
            // With editing off, the divider and operating bar disappear and the method returns
            // with no listeners set.
            mView_ling.setVisibility(View.GONE);
            mLl_operating.setVisibility(View.GONE);
            return;
        }
        mIv_item_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For the first row the target is -1, and the listener receives it unchecked.
                changeListener.onItemMove(position, position - 1);
            }
        });
        mIv_item_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeListener.onItemMove(position, position + 1);
            }
        });
        mIv_item_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateChoiceQActivity.goIntent(context, 1, bean, position);
            }
        });
        mIv_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeListener.onItemDelect(position);
            }
        });
    }
}

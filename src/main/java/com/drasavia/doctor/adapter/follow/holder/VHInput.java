/*
 * Binds one text-input question row: it numbers and shows the title and, when editing is enabled,
 * wires the up, down, edit and delete icons. Moves and deletes go to the OnItemChangeListener with
 * the adapter position captured at bind time. Edit opens CreateTextQActivity directly with the
 * question and that position.
 */
package com.drasavia.doctor.adapter.follow.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.follow.CreateTextQActivity;
import com.drasavia.doctor.bean.MyCreatFollowQuestionBean;

public class VHInput extends RecyclerView.ViewHolder {
    private final TextView mTv_title;
    private final ImageView mIv_item_up;
    private final ImageView mIv_item_down;
    private final ImageView mIv_item_edit;
    private final ImageView mIv_item_delete;
    private final LinearLayout mLl_operating;

    public VHInput(@NonNull View itemView) {
        super(itemView);
        mTv_title = itemView.findViewById(R.id.tv_title);
        mIv_item_up = itemView.findViewById(R.id.iv_item_up);
        mIv_item_down = itemView.findViewById(R.id.iv_item_down);
        mIv_item_edit = itemView.findViewById(R.id.iv_item_edit);
        mIv_item_delete = itemView.findViewById(R.id.iv_item_delete);
        mLl_operating = itemView.findViewById(R.id.ll_operating);
    }

    /**
     * The position passed here is baked into every click handler, so the holder must be rebound
     * after items shift or its clicks report the old index.
     */
    public void setData(final Context context, final int position, final MyCreatFollowQuestionBean bean, final OnItemChangeListener changeListener, boolean fOperating) {
        // Numbering is one-based: position 0 with title "Pain" shows "1.Pain".
        mTv_title.setText((position + 1) + "." + bean.getQuestionTitle());
        // In read-only mode the operating bar is hidden and no click handlers are attached.
        if (!fOperating) {
            mLl_operating.setVisibility(View.GONE);
            return;
        }
        mIv_item_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first row this asks to move to -1; no bounds check happens here, so any
                // range check falls to the listener.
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
                CreateTextQActivity.goIntent(context, bean, position);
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

/*
 * Backs the question list of a new follow-up, choosing a holder for each question by its type:
 * single choice, multiple choice or text input. Every holder gets this adapter as its
 * OnItemChangeListener. Moves and deletes made in a row therefore come back here, where the shared
 * question list is reordered or shrunk and the view is refreshed. mCanOperating is passed to every
 * holder on each bind. getData returns the same list, so callers see the current order after any
 * moves.
 */
package com.drasavia.doctor.adapter.follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.follow.holder.OnItemChangeListener;
import com.drasavia.doctor.adapter.follow.holder.VHInput;
import com.drasavia.doctor.adapter.follow.holder.VHSelectMore;
import com.drasavia.doctor.adapter.follow.holder.VHSelectOne;
import com.drasavia.doctor.bean.MyCreatFollowQuestionBean;

import java.util.Collections;
import java.util.List;

/**
 * 创建随访，问卷列表数据源
 */
public class RvAdapterCreatFollowUp extends RecyclerView.Adapter implements OnItemChangeListener {

    private Context mContext;
    private List<MyCreatFollowQuestionBean> mQuestionBeans;
    private boolean mCanOperating;  //是否可操作

    public RvAdapterCreatFollowUp(Context context, List<MyCreatFollowQuestionBean> questionBeans, boolean canOperating) {
        this.mContext = context;
        this.mQuestionBeans = questionBeans;
        this.mCanOperating = canOperating;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType. A question type outside 1 to 3 maps to -1, matches
        // no case here, and gets null, so every question must have type 1, 2 or 3.
        switch (viewType) {
            case 1: //选择器（单选）
                return new VHSelectOne(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_holder_create_follow_select, null));
            case 2: //选择器（多选）
                return new VHSelectMore(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_holder_create_follow_select, null));
            case 3: //输入框
                return new VHInput(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_holder_create_follow_input, null));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyCreatFollowQuestionBean questionBean = mQuestionBeans.get(position);
        // The cast relies on the holder's view type, which matches the class created for that same
        // type in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case 1:
                ((VHSelectOne) holder).setData(mContext, position, questionBean, this, mCanOperating);
                break;
            case 2:
                ((VHSelectMore) holder).setData(mContext, position, questionBean, this, mCanOperating);
                break;
            case 3:
                ((VHInput) holder).setData(mContext, position, questionBean, this, mCanOperating);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mQuestionBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For types 1 to 3 the view type equals the question type itself.
        int questionType = mQuestionBeans.get(position).getQuestionType();
        switch (questionType) {
            case 1: //选择器（单选）
                return 1;
            case 2: //选择器（多选）
                return 2;
            case 3: //输入框
                return 3;
            default:
                return -1;
        }
    }

    /**
     * 条目位置移动监听
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // A downward move swaps the item one step at a time. For example, moving from 1 to 3 swaps
        // 1 with 2, then 2 with 3, so each item in between shifts up by one.
        if (fromPosition < toPosition) {
            // 向下拖动
            // 最后一个元素不参与排序
            if (fromPosition == mQuestionBeans.size() - 1) {
                // A downward drag that starts on the last item is ignored: nothing is swapped or
                // notified.
                return;
            }
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mQuestionBeans, i, i + 1);
            }
        } else {
            // 向上拖动
            // 第一个变量不参与排序
            if (fromPosition < 1) {
                // An upward drag that starts at position 0 is ignored in the same way.
                return;
            }
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mQuestionBeans, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        // Rebinds all rows so each holder is bound again with its new position.
        notifyItemRangeChanged(0, mQuestionBeans.size());
    }

    /**
     * 条目删除监听
     */
    @Override
    public void onItemDelect(int position) {
        // The item is removed from the shared list before notifying, so the count the view reads
        // already reflects the removal. The full refresh then rebinds each remaining row at its
        // shifted position.
        mQuestionBeans.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * 在原有的基础上再添加另一组数据
     */
    public void addData(List<MyCreatFollowQuestionBean> list) {
        // New questions are appended after the existing ones. The full refresh that follows
        // rebinds every row, including the earlier ones.
        int beforeSize = mQuestionBeans.size();   //局部刷新
        mQuestionBeans.addAll(list);
        notifyItemInserted(beforeSize);
        notifyDataSetChanged();
    }

    /**
     * 清空所有数据
     */
    public void clearAll() {
        mQuestionBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public List<MyCreatFollowQuestionBean> getData() {
        // Returns the list itself, not a copy, so any change made through it affects the adapter
        // without a notify.
        return mQuestionBeans;
    }


}

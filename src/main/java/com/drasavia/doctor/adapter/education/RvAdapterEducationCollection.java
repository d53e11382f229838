/*
 * Lists a user's collected news items in a RecyclerView, all in the text-only row layout. For each
 * record, onBindViewHolder reads the nested message and fills the title, source, comment count and
 * formatted time. A tap opens ShowH5Activity, and a long press reports the row position and record
 * to the listener given at construction. removeData and clearAll change the list held by
 * reference, which is the caller's own list, and notify RecyclerView.
 */
package com.drasavia.doctor.adapter.education;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.h5.ShowH5Activity;
import com.drasavia.doctor.bean.MyCollectionBean;
import com.drasavia.doctor.utils.XFormatTimeUtil;

import java.util.List;

public class RvAdapterEducationCollection extends RecyclerView.Adapter<RvAdapterEducationCollection.ViewHolder> {

    private Context mContext;
    private List<MyCollectionBean.RecordsBean> mBeanList;
    /**
     * May be null, in which case rows get no long-press handler.
     */
    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * One formatter, created with the adapter and reused for every row's time.
     */
    private final XFormatTimeUtil mXFormatTimeUtil;

    public RvAdapterEducationCollection(Context mContext, List<MyCollectionBean.RecordsBean> mBeanList,
                                        OnItemLongClickListener listener) {
        this.mContext = mContext;
        this.mBeanList = mBeanList;
        this.mOnItemLongClickListener = listener;

        this.mXFormatTimeUtil = new XFormatTimeUtil();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one row layout here, so viewType is not consulted.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_education_no_pic,
                null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyCollectionBean.RecordsBean bean = mBeanList.get(position);
        MyCollectionBean.RecordsBean.InformationMessageVoBean message = bean.getInformationMessageVo();
        // Rows with no message or an empty title are cleared and left without listeners.
        if (message == null || TextUtils.isEmpty(message.getTitle())) {
            holder.mTv_title.setText("");
            holder.mTv_author.setText("");
            holder.mTv_comment.setVisibility(View.GONE);
            holder.mTv_time.setVisibility(View.GONE);
            holder.mTv_top.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            return;
        }

        holder.mTv_title.setText(message.getTitle());
        holder.mTv_author.setText(message.getSource());

        // Counts under 1 hide the label, and 4 comments shows "4" followed by the R.string.comment
        // text. Visibility is set in both branches because a recycled holder keeps whatever an
        // earlier row left.
        if (message.getCommentCount() < 1) {
            holder.mTv_comment.setVisibility(View.GONE);
        } else {
            holder.mTv_comment.setVisibility(View.VISIBLE);
            holder.mTv_comment.setText(message.getCommentCount() + mContext.getString(R.string.comment));
        }

        // An empty formatted time hides the view, so no stale date from a recycled row stays
        // visible.
        String inTime = mXFormatTimeUtil.getMMdd4(message.getCreateTime());
        if (TextUtils.isEmpty(inTime)) {
            holder.mTv_time.setVisibility(View.GONE);
        } else {
            holder.mTv_time.setVisibility(View.VISIBLE);
            holder.mTv_time.setText(inTime);
        }

        // The top marker is hidden for every collected item.
        holder.mTv_top.setVisibility(View.GONE);

        // The listener is set again on each bind that reaches here, so a recycled row opens the
        // message it now shows; the link goes in two argument positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowH5Activity.Companion.goIntent(mContext,
                        message.getTitle(),
                        message.getLink(),
                        message.getLink(),
                        message.getSummary(),
                        true);
            }
        });

        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // position is the value captured when this row was last bound.
                    mOnItemLongClickListener.onLongClick(position, bean);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    public void addData(List<MyCollectionBean.RecordsBean> list) {
        int startPosition = mBeanList.size();
        mBeanList.addAll(list);
        this.notifyItemRangeInserted(startPosition, list.size());
    }

    /**
     * Looks up the five text views of the inflated row once, at creation, so binds reuse the
     * references.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTv_title;
        private final TextView mTv_top;
        private final TextView mTv_author;
        private final TextView mTv_comment;
        private final TextView mTv_time;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mTv_title = (TextView) itemView.findViewById(R.id.tv_title);
            this.mTv_top = (TextView) itemView.findViewById(R.id.tv_top);
            this.mTv_author = (TextView) itemView.findViewById(R.id.tv_author);
            this.mTv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            this.mTv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Receives the bound position and record, a position that removeData accepts.
     */
    public interface OnItemLongClickListener {
        void onLongClick(int position, MyCollectionBean.RecordsBean bean);
    }

    public int removeData(int position) {
        // -1 and indexes past the end change nothing. With 3 rows, removeData(3) returns 3, and
        // removeData(1) removes one row and returns 2.
        if (position == -1 || position > mBeanList.size() - 1) {
            return mBeanList.size();
        } else {
            mBeanList.remove(position);
            notifyItemRemoved(position);
            // notifyDataSetChanged makes the visible rows bind again, so the positions their
            // long-press handlers captured match the shortened list.
            this.notifyDataSetChanged();
            return mBeanList.size();
        }
    }

    public void clearAll() {
        mBeanList.clear();
        this.notifyDataSetChanged();
    }
}

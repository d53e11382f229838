/*
 * Shows a plain list of choices, one text row per bean with its message. A tapped row's id and
 * message go to the listener given at construction. The adapter binds nothing else; the listener
 * decides what a choice does.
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
import com.drasavia.doctor.bean.ChooseListBean;

import java.util.List;

public class RvAdapterChooseList extends RecyclerView.Adapter<RvAdapterChooseList.viewHolder> {

    private Context mContext ;
    private List<ChooseListBean> mListBeans ;
    /**
     * Set only through the constructor and called without a null check, so it must not be null.
     */
    private OnItemClickListener mOnItemClickListener ;

    public interface OnItemClickListener{
        void onListClick(int id ,String msg ) ;
    }

    public RvAdapterChooseList(Context context, List<ChooseListBean> listBeans,OnItemClickListener onItemClickListener) {
        mContext = context;
        mListBeans = listBeans;
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the place picker. It is inflated with no parent, so the
        // root's layout_ attributes are not applied.
        return new viewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_choose_place, null));
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        ChooseListBean bean = mListBeans.get(position);
        holder.mTv_place.setText(bean.getMsg());
        // A new listener is set on every bind, so a recycled row reports its current bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the id and message of the bean captured at bind time.
                mOnItemClickListener.onListClick(bean.getId(),bean.getMsg());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListBeans.size();
    }

    class viewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_place;
        public viewHolder(@NonNull View itemView) {
            super(itemView);
            mTv_place = itemView.findViewById(R.id.tv_place);
        }
    }
}

/*
 * Binds a list of LabelBean items to RecyclerView rows, each showing the label name. Tapping a row
 * opens SearchPatientByLabelActivity through goIntent with that label's name and pid. The
 * constructor stores the caller's list as given, so the caller changes that list and notifies the
 * adapter.
 */
package com.drasavia.doctor.adapter.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.SearchPatientByLabelActivity;
import com.drasavia.doctor.bean.LabelBean;

import java.util.List;

/**
 * <pre>
 *     desc   : rv条目
 * </pre>
 */

public class RvAdapterChooseLabelList extends RecyclerView.Adapter<RvAdapterChooseLabelList.ViewHolder> {

    /**
     * Used only as the context for goIntent; inflation uses the parent's context instead.
     */
    private Context mContext;
    private List<LabelBean> mLabelBeans;

    public RvAdapterChooseLabelList(Context context, List<LabelBean> labelBeans) {
        mContext = context;
        mLabelBeans = labelBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the inflater does not apply the row root's XML layout
        // params.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_label_list, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LabelBean bean = mLabelBeans.get(position);
        holder.mTv_place.setText(bean.getLabelName());
        // A fresh listener is set on every bind, so a recycled row opens the label now bound to it
        // and not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchPatientByLabelActivity.goIntent(mContext, bean.getLabelName(), bean.getLabelPid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLabelBeans.size();
    }

    //内部类，ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_place;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv_place = (TextView) itemView.findViewById(R.id.tv_place);
        }
    }
}

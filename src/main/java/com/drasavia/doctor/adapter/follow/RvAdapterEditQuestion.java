/*
 * Lists questionnaire titles with a tick icon and lets the user tick up to five of them. Selection
 * lives only in each bean's selected flag. checkSelectNum recounts the flags on every click, and
 * getSelectQuestion collects the pids of the ticked beans.
 */
package com.drasavia.doctor.adapter.follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.DocQuestionsBean;

import java.util.ArrayList;
import java.util.List;

public class RvAdapterEditQuestion extends RecyclerView.Adapter<RvAdapterEditQuestion.ViewHolder> {

    private Context mContext;
    private List<DocQuestionsBean.QuestionnaireBean> mBeanList;

    public RvAdapterEditQuestion(Context context, List<DocQuestionsBean.QuestionnaireBean> beanList) {
        mContext = context;
        mBeanList = beanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_edit_q, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        DocQuestionsBean.QuestionnaireBean bean = mBeanList.get(i);
        // The tick icon is restored from the bean because recycled holders may still show another
        // row's state.
        viewHolder.mIv.setSelected(bean.isSelected());
        viewHolder.mTv_title.setText(bean.getTitle());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With five already ticked, only a click that would add a sixth is refused with a
                // toast. Clicking a ticked row still unticks it.
                if(checkSelectNum() >= 5 && !bean.isSelected()) {
                    Toast.makeText(mContext,mContext.getString(R.string.max_choose_5_q),Toast.LENGTH_SHORT).show();
                    return;
                }
                // The icon is set from the old flag before the flag is flipped, so the two end up
                // equal.
                viewHolder.mIv.setSelected(!bean.isSelected());
                bean.setSelected(!bean.isSelected());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_title;
        private final ImageView mIv;

        // 给每个对象绑定控件
        public ViewHolder(View view) {
            super(view);
            mTv_title = view.findViewById(R.id.tv_title);
            mIv = view.findViewById(R.id.iv);
        }
    }

    // 检测已选择的数量
    private int checkSelectNum() {
        int num = 0;
        for(DocQuestionsBean.QuestionnaireBean bean : mBeanList) {
            if(bean.isSelected()) {
                num ++;
            }
        }

        return num;
    }

    /**
     * Builds a new list on each call, in row order, holding the pids whose flag is set. The list
     * is empty when nothing is ticked.
     */
    public ArrayList<Long> getSelectQuestion() {
        ArrayList<Long> list = new ArrayList<>();
        for(DocQuestionsBean.QuestionnaireBean bean : mBeanList) {
            if(bean.isSelected()) {
                list.add(bean.getPid());
            }
        }
        return list;
    }
}

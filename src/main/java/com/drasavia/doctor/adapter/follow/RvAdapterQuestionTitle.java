/*
 * Shows question-bank questions as a read-only list, with the same type prefix and folding
 * numbered options as the selectable list, but with no selection icon and no text highlight. The
 * fold state is kept in the fold icon's tag and reset on every bind, so recycled rows start
 * collapsed. The two rotate animations are built once and shared by all rows.
 */
package com.drasavia.doctor.adapter.follow;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.QuestionBankQListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 问题标题 Adapter
 */
public class RvAdapterQuestionTitle  extends RecyclerView.Adapter<RvAdapterQuestionTitle.ViewHolder>{
    private Context mContext;
    private List<QuestionBankQListBean> mQuestionBankQListBeans;
    /**
     * Turns the fold arrow from 0 to 90 degrees about its centre in 100 ms and holds the end pose.
     */
    private final Animation mAnim1;
    /**
     * Turns the arrow back from 90 to 0 degrees, used when collapsing.
     */
    private final Animation mAnim2;

    public RvAdapterQuestionTitle(Context context, List<QuestionBankQListBean> questionBankQListBeans) {
        mContext = context;
        mQuestionBankQListBeans = questionBankQListBeans;
        mAnim1 = new RotateAnimation(0f, 90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //设置动画
        mAnim1.setFillAfter(true);
        mAnim1.setDuration(100);

        mAnim2 = new RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //设置动画
        mAnim2.setFillAfter(true);
        mAnim2.setDuration(100);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_question_title, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        QuestionBankQListBean questionBankQListBean = mQuestionBankQListBeans.get(position);
        StringBuilder stringBuffer = new StringBuilder();

        // Reset on each bind because text questions hide the icon, and the holder may be reused
        // for a choice question.
        viewHolder.mIv_fold.setVisibility(View.VISIBLE);
        // Type 1 gets the single-choice prefix, 2 multiple choice and 3 text. Other values add no
        // prefix and keep the fold icon shown.
        switch (questionBankQListBean.getQuestionType()) {
            case 1:
                stringBuffer.append("（单选）");
                break;
            case 2:
                stringBuffer.append("（多选）");
                break;
            case 3:
                viewHolder.mIv_fold.setVisibility(View.GONE);
                stringBuffer.append("（文本）");
                break;
        }

        stringBuffer.append(questionBankQListBean.getQuestionTitle());
        // The title is parsed as HTML, so markup in it is rendered rather than shown as text.
        viewHolder.mTv_title.setText(Html.fromHtml(stringBuffer.toString()));

        ArrayList<String> strings = new ArrayList<>();

        //设置选项
        if (questionBankQListBean.getQuestionType() != 3) {
            List<QuestionBankQListBean.QuestionOptionsBean> questionOptions = questionBankQListBean.getQuestionOptions();
            // Removes the option views left by the previous binding of this holder before the
            // current ones are added.
            viewHolder.mLl_option.removeAllViews();
            int index;
            for (index = 0; index < questionOptions.size(); index++) {
                QuestionBankQListBean.QuestionOptionsBean questionOptionsBean = questionOptions.get(index);

                //把随访选项数据保存list里
                strings.add(questionOptionsBean.getQuestionOptionTitle());

                TextView textView = new TextView(mContext);
                textView.setTextColor(mContext.getResources().getColor(R.color.c6));
                textView.setTextSize(13);
                // The padding is in pixels and the text size in sp. Each option is shown as its
                // 1-based index, a dot and its title, for example "2.No".
                textView.setPadding(70,0,30,15);
                textView.setLineSpacing(1,1.2f);
                textView.setText((index + 1) + "." + questionOptionsBean.getQuestionOptionTitle());
                viewHolder.mLl_option.addView(textView);
            }
        }

        // Starts every bind collapsed, with no tag and no running animation, so a recycled holder
        // doesn't keep an expanded state.
        viewHolder.mLl_option.setVisibility(View.GONE);
        viewHolder.mIv_fold.setTag(null);
        viewHolder.mIv_fold.clearAnimation();
        viewHolder.mIv_fold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null tag means the icon has not been tapped since this bind, so the first tap
                // expands. After that, true means expanded and each tap inverts it.
                if (viewHolder.mIv_fold.getTag() == null) {
                    viewHolder.mIv_fold.setTag(true);
                    viewHolder.mLl_option.setVisibility(View.VISIBLE);
                    viewHolder.mIv_fold.startAnimation(mAnim1);
                } else {
                    boolean b = (boolean) viewHolder.mIv_fold.getTag();
                    viewHolder.mLl_option.setVisibility(b ? View.GONE : View.VISIBLE);
                    viewHolder.mIv_fold.startAnimation(b ? mAnim2 : mAnim1);
                    viewHolder.mIv_fold.setTag(!b);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mQuestionBankQListBeans.size();
    }

    /**
     * 清除数据
     */
    public void clearAll() {
        // Does nothing for a null or empty list, which avoids a full redraw.
        if (mQuestionBankQListBeans != null && mQuestionBankQListBeans.size() >= 1) {
            mQuestionBankQListBeans.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's fold icon, title, title row and option container once per inflated view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIv_fold;
        private final TextView mTv_title;
        private final LinearLayout mLl_title;
        private final LinearLayout mLl_option;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv_fold = itemView.findViewById(R.id.iv_fold);
            mTv_title = itemView.findViewById(R.id.tv_title);
            mLl_title = itemView.findViewById(R.id.ll_title);
            mLl_option = itemView.findViewById(R.id.ll_option);
        }
    }
}

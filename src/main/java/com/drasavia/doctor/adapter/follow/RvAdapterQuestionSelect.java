/*
 * Shows question-bank questions that a user can pick for a follow-up form. Each row has a
 * selection icon, a title with a type prefix and an optional highlight, and a folding list of
 * numbered options. Tapping the title row asks OnItemSelectListener whether to accept the new
 * state, and the icon and bean flip only when it returns true. The fold state lives in the fold
 * icon's tag, which each bind resets, so a recycled row always starts collapsed. The two rotate
 * animations are built once and shared by every row.
 */
package com.drasavia.doctor.adapter.follow;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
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
import com.drasavia.doctor.bean.MyCreatFollowQuestionBean;
import com.drasavia.doctor.bean.QuestionBankQListBean;
import com.drasavia.doctor.utils.XTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 选择的随访问题 rv Adapter
 */
public class RvAdapterQuestionSelect extends RecyclerView.Adapter<RvAdapterQuestionSelect.ViewHolder> {
    private Context mContext;
    /**
     * When non-empty, the title is passed through XTextUtil.changeTextColor2 with this text before
     * being parsed as HTML.
     */
    private String mDyeingText;
    private List<QuestionBankQListBean> mQuestionBankQListBeans;
    private OnItemSelectListener mOnItemSelectListener;
    private final Animation mAnim1;
    private final Animation mAnim2;

    public RvAdapterQuestionSelect(Context context, String dyeingText, List<QuestionBankQListBean> questionBankQListBeans,
                                   OnItemSelectListener onItemSelectListener) {
        mContext = context;
        mDyeingText = dyeingText;
        mQuestionBankQListBeans = questionBankQListBeans;
        mOnItemSelectListener = onItemSelectListener;

        // Turns the fold arrow from 0 to 90 degrees about its centre over 100 ms. setFillAfter
        // keeps the arrow at 90 degrees after the animation ends.
        mAnim1 = new RotateAnimation(0f, 90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //设置动画
        mAnim1.setFillAfter(true);
        mAnim1.setDuration(100);

        // The reverse turn, from 90 back to 0, used when collapsing.
        mAnim2 = new RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //设置动画
        mAnim2.setFillAfter(true);
        mAnim2.setDuration(100);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_question_select, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        QuestionBankQListBean questionBankQListBean = mQuestionBankQListBeans.get(position);
        // The icon's state comes from the bean, so a recycled holder never shows the previous
        // row's selection.
        viewHolder.mIv_selector.setSelected(questionBankQListBean.isSelected());
        StringBuilder stringBuffer = new StringBuilder();
        // Reset on every bind because a type-3 row hides the icon, and the holder may later be
        // reused for a choice question.
        viewHolder.mIv_fold.setVisibility(View.VISIBLE);

        // 1 is single choice, 2 is multiple choice and 3 is text. Any other type gets no prefix
        // and keeps the fold icon visible.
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

        if (TextUtils.isEmpty(mDyeingText)) {
            // The title is parsed as HTML in both branches, so markup in question titles is
            // rendered rather than shown as text.
            viewHolder.mTv_title.setText(Html.fromHtml(stringBuffer.toString()));
        } else {
            String s = XTextUtil.changeTextColor2(stringBuffer.toString(), mDyeingText);
            viewHolder.mTv_title.setText(Html.fromHtml(s));
        }

        // Collects the option titles for the selection callback. For a text question it stays
        // empty.
        ArrayList<String> strings = new ArrayList<>();

        //设置选项
        if (questionBankQListBean.getQuestionType() != 3) {
            List<QuestionBankQListBean.QuestionOptionsBean> questionOptions = questionBankQListBean.getQuestionOptions();
            // Cleared before adding, because a recycled holder still holds the previous row's
            // option views.
            viewHolder.mLl_option.removeAllViews();
            int index;
            for (index = 0; index < questionOptions.size(); index++) {
                QuestionBankQListBean.QuestionOptionsBean questionOptionsBean = questionOptions.get(index);

                //把随访选项数据保存list里
                strings.add(questionOptionsBean.getQuestionOptionTitle());

                TextView textView = new TextView(mContext);
                textView.setTextColor(mContext.getResources().getColor(R.color.c6));
                textView.setTextSize(13);
                // setPadding takes pixels and setTextSize defaults to sp, so the indent is a fixed
                // number of pixels whatever the screen density.
                textView.setPadding(70,0,30,15);
                textView.setLineSpacing(1,1.2f);
                // Numbers options from 1, so the first option titled "Yes" shows as "1.Yes".
                textView.setText((index + 1) + "." + questionOptionsBean.getQuestionOptionTitle());
                viewHolder.mLl_option.addView(textView);
            }
        }

        // The listener receives the state the row would change to, plus a new
        // MyCreatFollowQuestionBean holding the type, title, 0L and the option titles.
        viewHolder.mLl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //更新选中状态
                if (mOnItemSelectListener.onSelector(!questionBankQListBean.isSelected(),
                        new MyCreatFollowQuestionBean(
                                questionBankQListBean.getQuestionType(),
                                questionBankQListBean.getQuestionTitle(),
                                0L,
                                strings))) {
                    // The icon is set from the bean's current value inverted, before the bean
                    // itself flips, so both end up in the same new state.
                    viewHolder.mIv_selector.setSelected(!questionBankQListBean.isSelected());
                    questionBankQListBean.setSelected(!questionBankQListBean.isSelected());
                }
            }
        });

        // Collapses the options, clears the fold tag and stops any animation, so each bind starts
        // closed whatever the holder showed before.
        viewHolder.mLl_option.setVisibility(View.GONE);
        viewHolder.mIv_fold.setTag(null);
        viewHolder.mIv_fold.clearAnimation();
        viewHolder.mIv_fold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null tag means no tap since this bind, so the first tap expands. After that,
                // true means expanded and each tap inverts it and plays the matching rotation.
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
        // Does nothing for a null or empty list, which skips a needless full redraw.
        if (mQuestionBankQListBeans != null && mQuestionBankQListBeans.size() >= 1) {
            mQuestionBankQListBeans.clear();
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIv_selector;
        private final ImageView mIv_fold;
        private final TextView mTv_title;
        private final LinearLayout mLl_title;
        private final LinearLayout mLl_option;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv_selector = itemView.findViewById(R.id.iv_selector);
            mIv_fold = itemView.findViewById(R.id.iv_fold);
            mTv_title = itemView.findViewById(R.id.tv_title);
            mLl_title = itemView.findViewById(R.id.ll_title);
            mLl_option = itemView.findViewById(R.id.ll_option);
        }
    }

    /**
     * 选择 问题回调
     */
    public interface OnItemSelectListener{
        /**
         * Returning false vetoes the change and leaves both the icon and the bean as they were.
         */
        boolean onSelector(boolean isChoose, MyCreatFollowQuestionBean myCreatFollowQuestionBean);
    }
}

/*
 * Binds one free-text question row, showing the title, the stored answer or a placeholder, and
 * optional normal range and unit lines. Outside history mode, tapping the value opens
 * EntryFormActivity's text input prefilled with the current answer. The entered text is written
 * into the row and passed to answerChange with source 1 and position -1. That stores it in the
 * shared bean without redrawing any row.
 */
package com.drasavia.doctor.adapter.entryform.viewhoder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.EntryFormActivity;
import com.drasavia.doctor.bean.EntryFormBean;

import java.util.List;

public class VHEntryFormInput extends RecyclerView.ViewHolder {

    private static String TAG = "VHEntryFormInput";
    private final TextView mTv_title;
    final TextView mTt_input;
    private final TextView mTv_unit;
    private final TextView mTv_range;
    private final RelativeLayout mRl;

    public VHEntryFormInput(@NonNull View itemView) {
        super(itemView);
        mTv_title = itemView.findViewById(R.id.tv_title);
        mTt_input = itemView.findViewById(R.id.tv_input);
        mTv_unit = itemView.findViewById(R.id.tv_unit);
        mTv_range = itemView.findViewById(R.id.tv_range);
        mRl = itemView.findViewById(R.id.rl);
    }

    public void bindViewSelectOne(Context context, boolean isHistory,List<EntryFormBean.AnswersBean> answersBeanList, EntryFormBean.QuestionsBean questionsBean, int position, ViewDateChangeListener onViewDataChange) {
        //default is visibility
        if (questionsBean.getVisibility() == 1) {
            mTv_title.setVisibility(View.GONE);
            mTt_input.setVisibility(View.GONE);
            mTv_unit.setVisibility(View.GONE);
            mRl.setVisibility(View.GONE);
            return;
        } else {
            mTv_title.setVisibility(View.VISIBLE);
            mTt_input.setVisibility(View.VISIBLE);
            mTv_unit.setVisibility(View.VISIBLE);
            mRl.setVisibility(View.VISIBLE);
        }

        // Cleared first because a recycled holder still shows the previous row's text, which a
        // question without a stored answer must not inherit.
        mTt_input.setText("");
        if (answersBeanList != null && answersBeanList.size() != 0) {
            for (EntryFormBean.AnswersBean answersBean : answersBeanList) {
                if (answersBean.getQuestionKey().equals(questionsBean.getQuestionKey())) {
                    mTt_input.setText(answersBean.getQuestionValue());
                    break;
                }
            }
        }

        mTv_title.setText(questionsBean.getTitle() + "：");

        // The range and unit lines show only when the question defines them, each prefixed by its
        // label string.
        if (TextUtils.isEmpty(questionsBean.getNormalRange())) {
            mTv_range.setVisibility(View.GONE);
        } else {
            mTv_range.setVisibility(View.VISIBLE);
            mTv_range.setText(String.format("%s%s", context.getString(R.string.normal_range_), questionsBean.getNormalRange()));
        }

        if (TextUtils.isEmpty(questionsBean.getUnit())) {
            mTv_unit.setVisibility(View.GONE);
        } else {
            mTv_unit.setVisibility(View.VISIBLE);
            mTv_unit.setText(String.format("%s%s", context.getString(R.string.unit_), questionsBean.getUnit()));
        }

        // With no answer, history mode shows "N/A" and edit mode shows the click-to-input prompt;
        // the click handler treats that prompt as empty when prefilling.
        if (TextUtils.isEmpty(mTt_input.getText())) {
            if (isHistory) {
                mTt_input.setText("N/A");
            } else {
                mTt_input.setText(context.getString(R.string._click_input_));
            }
        }

        // The last argument passed to inputText is true when the question has a normal range or a
        // unit.
        mTt_input.setOnClickListener(v -> {
            if (isHistory) return;
            ((EntryFormActivity) context).inputText(new EntryFormActivity.onInputListener() {
                @Override
                public void getText(String text) {
                    mTt_input.setText(text);
                    // Position -1 makes answerChange only store the value, with no notify or
                    // scroll, since the text view was already updated on the line above.
                    onViewDataChange.answerChange(1, questionsBean.getQuestionKey(), text,"", -1);
                }
            }, questionsBean.getTitle(), mTt_input.getText().equals(context.getString(R.string._click_input_)) ? "" : mTt_input.getText().toString(), !TextUtils.isEmpty(questionsBean.getNormalRange()) || !TextUtils.isEmpty(questionsBean.getUnit()));
        });
    }
}

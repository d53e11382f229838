/*
 * Binds a date-and-time question into a RecyclerView row: it shows the title followed by a time,
 * and a tap opens a picker. On bind it takes the first saved answer with a matching key unless
 * isReset is set. If there is none, or the row is being reset, it uses the current time from
 * XTimeUtil and reports it through answerChange at once. A picked time rewrites the row text and
 * is reported the same way.
 */
package com.drasavia.doctor.adapter.entryform.viewhoder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.EntryFormBean;
import com.drasavia.doctor.utils.XTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class VHEntryFormTime extends RecyclerView.ViewHolder {
    private final TextView mTv_time;
    private static String TAG = "VHEntryFormTime";
    /**
     * Supplies the current time both for the default answer and for the picker's start and end
     * dates.
     */
    private final XTimeUtil mXTimeUtil;

    public VHEntryFormTime(View itemView) {
        super(itemView);
        mTv_time = itemView.findViewById(R.id.tv_time);
        mXTimeUtil = new XTimeUtil();
    }

    /**
     * isReset ignores any saved answer and forces the current time to be written back as the
     * answer.
     */
    public void bindViewSelectOne(final Context context, final boolean isReadOnly, boolean isReset, List<EntryFormBean.AnswersBean> questionAnswers, final EntryFormBean.QuestionsBean questionsBean, int position, ViewDateChangeListener viewDateChangeListener) {
        //隐藏按钮
        if (questionsBean.getVisibility() == 1) {
            mTv_time.setVisibility(View.GONE);
            return;
        } else {
            mTv_time.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(questionsBean.getTitle())) {
            mTv_time.setText(context.getString(R.string.select_time_));
        } else {
            mTv_time.setText(questionsBean.getTitle() + "：");
        }
        String defaultChecked = "";

        if (questionAnswers != null && questionAnswers.size() != 0 && !isReset) {
            for (EntryFormBean.AnswersBean answersBean : questionAnswers) {
                if (answersBean.getQuestionKey().equals(questionsBean.getQuestionKey())) {
                    defaultChecked = answersBean.getQuestionValue();
                    break;
                }
            }
        }

        // An empty saved value is treated like a reset: now becomes the answer and is reported
        // with flag -1.
        if (TextUtils.isEmpty(defaultChecked) || isReset) {
            //默认当前时间
            defaultChecked = mXTimeUtil.getNowTime(0, 0, 0, 0);
            viewDateChangeListener.answerChange(1, questionsBean.getQuestionKey(), defaultChecked, "", -1);
        }
        // The time is appended to the label set above, giving the title, a colon and then the
        // time.
        mTv_time.setText(mTv_time.getText() + defaultChecked);


        /**
         * 设置点击事件
         */
        mTv_time.setOnClickListener(view -> {
            if (isReadOnly) {
                return;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // The picker always opens on the current time, not on the saved answer.
            Calendar selectedDate = XTimeUtil.String2Calendar2(mXTimeUtil.getNowTime(0, 0, 0, 0));
            //起始时间
            Calendar startDate;
            //结束时间
            Calendar endDate;
            // Pids 49 and 51 limit the range to the ten years up to now, while all others allow
            // any time from 1990-01-01 00:00 to now. In both cases later times are out of range.
            if (questionsBean.getPid() == 49 || questionsBean.getPid() == 51) {
                startDate = Calendar.getInstance();
                // Copying into a new Calendar keeps the -10 years shift from also moving
                // selectedDate, which serves as both the end and the initial date.
                startDate.setTimeInMillis(selectedDate.getTimeInMillis());
                startDate.add(Calendar.YEAR, -10);
                endDate = selectedDate;
            } else {
                startDate = XTimeUtil.String2Calendar2("1990-01-01 00:00");
                endDate = selectedDate;
            }
            TimePickerView timePickerView = new TimePickerBuilder(context, (date, v) -> {
                // The picked time is formatted as yyyy-MM-dd HH:mm, and the label is rebuilt from
                // the title so the old time is replaced rather than appended.
                String time = sdf.format(date);

                if (TextUtils.isEmpty(questionsBean.getTitle())) {
                    mTv_time.setText(String.format("%s%s", context.getString(R.string.select_time_), time));
                } else {
                    mTv_time.setText(questionsBean.getTitle() + "：" + time);
                }

                viewDateChangeListener.answerChange(1, questionsBean.getQuestionKey(), time, "", -1);
            })
                    .setContentTextSize(20)
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setTitleColor(context.getResources().getColor(R.color.c7))
                    .setTitleSize(15)
                    .setSubCalSize(15)
                    .setSubmitColor(context.getResources().getColor(R.color.c1))
                    .setCancelColor(context.getResources().getColor(R.color.c1))
                    .isCenterLabel(true)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .build();
            timePickerView.show();
        });
    }

}

/*
 * Binds one single-choice form question into a RecyclerView row. On bind it restores the saved
 * answer and rebuilds one clickable row per option, and it reports changes through
 * ViewDateChangeListener. The first saved answer whose key matches the question marks the equal
 * option as selected and asks the listener to show that option's associated keys. A click on an
 * unselected option clears the selection on every option row and selects the clicked one. It then
 * either shows the option's associated keys or hides the keys kept in the question's tag, and
 * finally reports the value. Under some form types, certain option pids send the click to an
 * EntryFormActivity method instead.
 */
package com.drasavia.doctor.adapter.entryform.viewhoder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.zenlenix.utils.SizeUtils;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.EntryFormActivity;
import com.drasavia.doctor.bean.EntryFormBean;
import com.drasavia.doctor.utils.PixelChange;

import java.util.List;

public class VHEntryFormSelectOne extends RecyclerView.ViewHolder {
    /**
     * Root of the question; it is set to GONE for hidden questions so the whole row disappears.
     */
    private final RelativeLayout mRl_select_one;
    /**
     * Holds the inflated option rows; the click handler walks its children to clear the old
     * selection.
     */
    private LinearLayout mLl_options;
    private static String TAG = "VHEntryFormSelectOne";
    private TextView mTv_title;


    public VHEntryFormSelectOne(View itemView) {
        super(itemView);
        mRl_select_one = itemView.findViewById(R.id.rl_select_one);
        mTv_title = itemView.findViewById(R.id.tv_title);
        mLl_options = itemView.findViewById(R.id.ll_options);
    }

    /**
     * formType decides whether canClickByOptionPid may take over a click; position goes to
     * viewChange on clicks, while restoring an answer passes only -1.
     */
    public void bindViewSelectOne(Context context, int formType, boolean isReadOnly, List<EntryFormBean.AnswersBean> questionAnswers, final EntryFormBean.QuestionsBean questionsBean, int position, ViewDateChangeListener viewDateChangeListener) {
        //隐藏按钮
        if (questionsBean.getVisibility() == 1 && ((EntryFormActivity) context).configShowAll) {
            // This needs both visibility 1 and the activity's configShowAll; the cast to
            // EntryFormActivity runs only when visibility is 1, because of short-circuit
            // evaluation.
            mRl_select_one.setVisibility(View.GONE);
            return;
        } else {
            mRl_select_one.setVisibility(View.VISIBLE);
        }

        //已记录的答案
        String defaultChecked = "";
        List<EntryFormBean.QuestionsBean.OptionsBean> options = questionsBean.getOptions();

        // Only the first answer with a matching key is used, because of the break after it; with a
        // null or empty list, nothing is preselected.
        if (questionAnswers != null && questionAnswers.size() != 0) {
            for (EntryFormBean.AnswersBean answersBean : questionAnswers) {
                if (answersBean.getQuestionKey().equals(questionsBean.getQuestionKey())) {
                    defaultChecked = answersBean.getQuestionValue();
                    // Every option whose value equals the saved answer stores its associated keys
                    // in the question tag, so a later click on a non-type-1 option can hide them
                    // again.
                    for (EntryFormBean.QuestionsBean.OptionsBean optionsBean : options) {
                        //反显之前选中选项关联的view
                        if (optionsBean.getValue().equals(defaultChecked)) {
                            questionsBean.setTag(optionsBean.getOptionAssociatedKeys());
                            viewDateChangeListener.viewChange(true, optionsBean.getOptionAssociatedKeys(), -1);
                        }
                    }
                    break;
                }
            }
        }

        mTv_title.setText(questionsBean.getTitle());

        //初始化所有选项
        if (mLl_options.getChildCount() != 0) {
            mLl_options.removeAllViews();
        }
        for (int i = 0; i < options.size(); i++) {
            final EntryFormBean.QuestionsBean.OptionsBean optionsBean = options.get(i);
            View viewOption = LayoutInflater.from(context).inflate(R.layout.item_ll_rv_entryform, null);
            final LinearLayout ll = viewOption.findViewById(R.id.ll);
            ImageView iv_img = viewOption.findViewById(R.id.iv_img);
            final TextView tv_option = viewOption.findViewById(R.id.tv_option);
            final TextView tv_option_text = viewOption.findViewById(R.id.tv_option_text);
            // An empty image URL hides the image view, so a recycled layout never shows a stale
            // picture.
            if (TextUtils.isEmpty(optionsBean.getExpressionImageUrl())) {
                iv_img.setVisibility(View.GONE);
            } else {
                iv_img.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(optionsBean.getExpressionImageUrl()).transform(new CircleCrop()).into(iv_img);
            }

            //文字过长时另用一行完整显示
            if ((int) tv_option.getPaint().measureText(optionsBean.getLable()) > SizeUtils.getScreenWidth(context) - PixelChange.dp2px(context, 125.0F)) {
                tv_option_text.setVisibility(View.VISIBLE);
                tv_option_text.setText(optionsBean.getLable());
            } else {
                tv_option_text.setVisibility(View.GONE);
            }
            tv_option.setText(optionsBean.getLable());

            // The emptiness check stops an empty saved value from selecting an option whose value
            // is also empty.
            if (!TextUtils.isEmpty(defaultChecked) && optionsBean.getValue().equals(defaultChecked)) {
                setSelected(true, tv_option, ll);
                if (tv_option_text.getVisibility() == View.VISIBLE) {
                    tv_option_text.setSelected(true);
                }
            }

            ll.setOnClickListener(v -> {
                if (isReadOnly) {
                    return;
                }

                // Tapping the selected option again returns early, so the listener is not called
                // twice for the same value.
                if (tv_option.isSelected()) {//再次已经选择,不做处理
                    return;
                }

                // A true result means the activity handled the tap; the selection stays unchanged
                // and no answer is reported.
                if (canClickByOptionPid(context, optionsBean, formType)) {//需要做其他处理
                    return;
                }
                // Clearing every row before selecting the clicked one keeps at most one option
                // selected.
                for (int j = 0; j < ((LinearLayout) mLl_options).getChildCount(); j++) {
                    TextView tv_option_text2 = mLl_options.getChildAt(j).findViewById(R.id.tv_option_text);

                    if (tv_option_text2.getVisibility() == View.VISIBLE) {
                        tv_option_text2.setSelected(false);
                    }
                    mLl_options.getChildAt(j).findViewById(R.id.tv_option).setSelected(false);
                    mLl_options.getChildAt(j).findViewById(R.id.ll).setSelected(false);
                }

                if (tv_option_text.getVisibility() == View.VISIBLE) {
                    tv_option_text.setSelected(true);
                }

                setSelected(true, tv_option, ll);
                // Type 1 options reveal their associated keys and record them in the tag; any
                // other type hides whatever keys the tag still holds.
                if (optionsBean.getOptionType() == 1) {
                    questionsBean.setTag(optionsBean.getOptionAssociatedKeys());
                    viewDateChangeListener.viewChange(true, optionsBean.getOptionAssociatedKeys(), position, -1);
                } else {//解除隐藏绑定
                    if (!TextUtils.isEmpty(questionsBean.getTag())) {
                        viewDateChangeListener.viewChange(false, questionsBean.getTag(), position, -1);
                    }
                }

                // The last argument is -2 when the question's tag is empty and -3 otherwise; the
                // tag is read after the branch above has run.
                viewDateChangeListener.answerChange(1, questionsBean.getQuestionKey(), optionsBean.getValue(), "", TextUtils.isEmpty(questionsBean.getTag()) ? -2 : -3);
            });
            mLl_options.addView(viewOption);
        }
    }

    /**
     * 设置选择样式
     *
     * @param flag    是否选择
     * @param view    文字
     * @param childAt 背景框
     */
    private void setSelected(boolean flag, View view, View childAt) {
        // Both the label and its frame get the same selected state, so they always change
        // together.
        view.setSelected(flag);
        childAt.setSelected(flag);
    }

    /**
     * This returns true only when testId is 400, 401, 402 or 403 and the option's pid is one of
     * the listed cases. Each listed pid either opens the age dialog or passes that same pid to an
     * EntryFormActivity navigation method. Every other pid, and every other testId, returns false,
     * and the click proceeds as a normal selection.
     */
    private boolean canClickByOptionPid(Context context, EntryFormBean.QuestionsBean.OptionsBean optionsBean, int testId) {
        if (testId == 400 || testId == 401 || testId == 402 || testId == 403) {
            switch (optionsBean.getPid()) {
                case 405:
                case 406:
                case 407:
                case 423:
                case 422:
                case 424:
                case 459:
                case 460:
                    ((EntryFormActivity) context).showMyAgeDialog();
                    return true;
                case 453:
                case 454:
                    ((EntryFormActivity) context).showMyAgeDialog();
                    return true;
                case 435:
                    ((EntryFormActivity) context).goBloodPressure(435);
                    return true;
                case 436:
                    ((EntryFormActivity) context).goBloodPressure(436);
                    return true;
                case 445:
                    ((EntryFormActivity) context).goLiverFunction(445);
                    return true;
                case 446:
                    ((EntryFormActivity) context).goLiverFunction(446);
                    return true;
                case 455:
                    ((EntryFormActivity) context).goCoagulationRoutine(455);
                    return true;
                case 456:
                    ((EntryFormActivity) context).goCoagulationRoutine(456);
                    return true;
                case 457:
                    ((EntryFormActivity) context).goBleeding(457);
                    return true;
                case 458:
                    ((EntryFormActivity) context).goBleeding(458);
                    return true;
                case 437:
                    ((EntryFormActivity) context).goBloodRoutine(437);
                    return true;
                case 438:
                    ((EntryFormActivity) context).goBloodRoutine(438);
                    return true;
                case 447:
                    ((EntryFormActivity) context).goRenalFunction(447);
                    return true;
                case 448:
                    ((EntryFormActivity) context).goRenalFunction(448);
                    return true;
                case 467:
                    ((EntryFormActivity) context).goMergerSituation(467);
                    return true;
                case 468:
                    ((EntryFormActivity) context).goMergerSituation(468);
                    return true;
                case 412:
                    ((EntryFormActivity) context).goMergerSituation(412);
                    return true;
                case 429:
                    ((EntryFormActivity) context).goMergerSituation(429);
                    return true;
            }
        }

        // Reached for unlisted pids and for form types outside 400–403.
        return false;
    }
}

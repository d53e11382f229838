/*
 * Drives a form list in which each row is one question of the shared EntryFormBean.
 * getItemViewType maps a question's type 0–3 to a row layout: select one, text input, time or
 * image. onBindViewHolder hands each holder its question, the position, the shared answers list
 * and this adapter as its ViewDateChangeListener. Holders report back through two callbacks:
 * viewChange flips question visibility and drops answers of hidden questions, and answerChange
 * writes one answer per question key into the bean. Both callbacks then use their trailing int
 * arguments to choose which rows to refresh, so the bean is the single state that holders read and
 * these callbacks change.
 */
package com.drasavia.doctor.adapter.entryform;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenlenix.utils.GlideApp;
import com.zenlenix.utils.JLog;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.EntryFormActivity;
import com.drasavia.doctor.adapter.entryform.viewhoder.VHEntryFormImg;
import com.drasavia.doctor.adapter.entryform.viewhoder.VHEntryFormInput;
import com.drasavia.doctor.adapter.entryform.viewhoder.VHEntryFormSelectOne;
import com.drasavia.doctor.adapter.entryform.viewhoder.VHEntryFormTime;
import com.drasavia.doctor.adapter.entryform.viewhoder.ViewDateChangeListener;
import com.drasavia.doctor.bean.EntryFormBean;

import java.util.ArrayList;
import java.util.List;

//文本录入页面 Rv
public class RvAdapterEntryForm extends RecyclerView.Adapter implements ViewDateChangeListener {

    /**
     * Cast to EntryFormActivity when answerChange gets a first position of -2, so it must be that
     * activity in that case.
     */
    private Context mContext;
    private EntryFormBean mEntryFormBean;
    /**
     * Passed to every holder; in the holders shown it makes rows read-only and swaps empty values
     * for placeholders.
     */
    private boolean isHistory = false;
    /**
     * Only the time holder receives this flag.
     */
    private boolean mNeedShowNowTime = false;
    /**
     * Only the image holder receives this flag, which there shows the OCR hint and picks a
     * different camera icon.
     */
    private boolean mNeedOcr = false;

    public RvAdapterEntryForm(Context context, boolean isHistory, boolean needShowNowTime, boolean needOcr, EntryFormBean entryFormBean) {
        this.mContext = context;
        this.isHistory = isHistory;
        this.mNeedShowNowTime = needShowNowTime;
        this.mNeedOcr = needOcr;
        this.mEntryFormBean = entryFormBean;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types are the question types returned by getItemViewType; for any other type this
        // returns null.
        switch (viewType) {
            case 0:
                return new VHEntryFormSelectOne(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_entryform_select_one, null));
            case 1:
                return new VHEntryFormInput(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_entryform_input, null));
            case 2:
                return new VHEntryFormTime(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_entryform_time, null));
            case 3:
                return new VHEntryFormImg(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_entryform_img, null));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Each holder gets the question at the same index as the row, so question list order is
        // row order.
        switch (holder.getItemViewType()) {
            case 0:
                ((VHEntryFormSelectOne) holder).bindViewSelectOne(mContext, mEntryFormBean.getSubType(), isHistory, mEntryFormBean.getAnswers(), mEntryFormBean.getQuestions().get(position), position, this);
                break;
            case 1:
                ((VHEntryFormInput) holder).bindViewSelectOne(mContext, isHistory, mEntryFormBean.getAnswers(), mEntryFormBean.getQuestions().get(position), position, this);
                break;
            case 2:
                ((VHEntryFormTime) holder).bindViewSelectOne(mContext, isHistory, mNeedShowNowTime, mEntryFormBean.getAnswers(), mEntryFormBean.getQuestions().get(position), position, this);
                break;
            case 3:
                ((VHEntryFormImg) holder).bindViewSelectOne(mContext, isHistory, mNeedOcr, mEntryFormBean.getAnswers(), mEntryFormBean.getQuestions().get(position), position, this);
                break;
            default:
                break;
        }
    }

    /**
     * 当更新有效负载的时候调用此方法
     **/
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            //源自 img 更新
            String url = payloads.get(0).toString();
            // Only answerChange with localValue 2 and a single position sends a payload, and only
            // the image holder calls it that way, so the holder is cast to VHEntryFormImg. The
            // payload is the local path from the upload callback, loaded at 300x300 with no disk
            // caching, while the uploaded URL is kept as the answer.
            VHEntryFormImg viewHolder = (VHEntryFormImg) holder;
            GlideApp.with(mContext)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.mipmap.ic_img_error)
                    .placeholder(R.mipmap.ic_img_default)
                    .override(300, 300)
                    .into(viewHolder.mIv_img);
        }
    }

    @Override
    public int getItemCount() {
        return mEntryFormBean.getQuestions().size();
    }

    /**
     * Question types 0–3 map one-to-one to view types; anything else becomes -1.
     */
    @Override
    public int getItemViewType(int position) {
        //   0 选择  1 文字录入 2 时间选择 3 图片选择
        switch (mEntryFormBean.getQuestions().get(position).getQuestionType()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return -1;
        }
    }

    public EntryFormBean getBean() {
        return mEntryFormBean;
    }

    /**
     * 显示隐藏数据更新回调方法
     *
     * @param appear    是否显示
     * @param questions 影响的questionKey
     * @param intArr    需要刷新的postion
     */
    @Override
    public void viewChange(boolean appear, String questions, int... intArr) {
        // questions is a comma-separated key list, e.g. "a,b" affects the questions keyed a and b.
        String[] quArr = questions.split(",");
        for (int i = 0; i < mEntryFormBean.getQuestions().size(); i++) {
            EntryFormBean.QuestionsBean questionsBean = mEntryFormBean.getQuestions().get(i);
            //关联修改显示
            for (String quString : quArr) {
                if (questionsBean.getQuestionKey().equals(quString)) {
                    // Visibility 0 shows the row and 1 hides it; the holders check for 1.
                    questionsBean.setVisibility(appear ? 0 : 1);
                }
                // Hiding also deletes the first stored answer for each affected key, so a hidden
                // question carries no value; the break leaves the loop right after the removal,
                // before the iterator advances again.
                if (!appear) {
                    List<EntryFormBean.AnswersBean> answersBeans = mEntryFormBean.getAnswers();
                    for (EntryFormBean.AnswersBean answersBean : answersBeans) {
                        if (answersBean.getQuestionKey().equals(quString)) {
                            answersBeans.remove(answersBean);
                            break;
                        }
                    }
                }
            }
        }

        // With one position, -1 means only the bean changes and no row is redrawn; any other value
        // redraws the whole list.
        if (intArr.length == 1) {
            if (intArr[0] == -1) {
                return;//显示隐藏
            } else {
                notifyDataSetChanged();
            }
        } else {
            // Two values are a start and a count, and a count of -1 means to the end: with 10
            // questions and start 3, 7 rows are refreshed.
            if (intArr[1] == -1) {
                notifyItemRangeChanged(intArr[0], mEntryFormBean.getQuestions().size() - intArr[0]);
            } else {
                notifyItemRangeChanged(intArr[0], intArr[1]);
            }
        }
    }

    /**
     * 答案更新方法
     *
     * @param localValue  是否是本地赋值
     * @param questionKey 选择的key
     * @param questionStr 选项对应的value
     * @param localPayload 处理notifyItem的paylod
     * @param intArr    需要刷新的postion
     */
    @Override
    public void answerChange(int localValue, String questionKey, String questionStr, String localPayload, int... intArr) {
        // With no answer list or an empty one, a new list holding just this answer replaces it.
        // Otherwise the value under the matching key is overwritten or a new answer is appended,
        // so each key appears once in lists built here.
        if (mEntryFormBean.getAnswers() == null || mEntryFormBean.getAnswers().size() == 0) {
            List<EntryFormBean.AnswersBean> answersBeans = new ArrayList<>();
            answersBeans.add(new EntryFormBean.AnswersBean(questionKey, questionStr));
            mEntryFormBean.setAnswers(answersBeans);
        } else {
            List<EntryFormBean.AnswersBean> answersBeans = mEntryFormBean.getAnswers();
            boolean hasAnswer = false;
            for (EntryFormBean.AnswersBean answer : answersBeans) {
                if (answer.getQuestionKey().equals(questionKey)) {
                    answer.setQuestionValue(questionStr);
                    JLog.i("changeAnswer", "修改quesionKey：" + questionKey);
                    hasAnswer = true;
                    break;
                }
            }
            if (!hasAnswer)
                answersBeans.add(new EntryFormBean.AnswersBean(questionKey, questionStr));
        }
        // Source 2, the image upload, redraws rows: a single position gets a partial rebind
        // carrying the payload, and two values are a start and a count.
        if (localValue == 2) {
            if (intArr.length == 1) {
                notifyItemChanged(intArr[0], localPayload);
            }else {
                notifyItemRangeChanged(intArr[0], intArr[1]);
            }
        } else {
            // Other sources redraw nothing. Only a first position of -2 scrolls the activity,
            // passing -1 to mRvScroll. The input holder sends -1, so it triggers neither.
            if (intArr[0] == -2) {
                ((EntryFormActivity) mContext).mRvScroll(intArr[0] + 1);
            }
        }
    }
}

/*
 * Renders health diary records as cards with a title, type icon, time, summary, first picture and
 * quick-event tag. Most of a card's data lives in the record's answers, a key/value list that
 * onBindViewHolder scans once for creation time, pictures, form pid and version before filling the
 * views. A tap opens either the quick-event screen or the entry form for the record. A long press
 * goes to an optional listener set with setItemLongClickListener, and addData and clearAll change
 * the held list and notify the view.
 */
package com.drasavia.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.EntryFormActivity;
import com.drasavia.doctor.activity.quick.QuickEventActivity;
import com.drasavia.doctor.bean.HealthDiaryListBean;
import com.drasavia.doctor.utils.XFormatTimeUtil;

import java.util.Collections;
import java.util.List;

public class RvAdapterHealthDiary extends RecyclerView.Adapter<RvAdapterHealthDiary.ViewHolder> {
    private List<HealthDiaryListBean.RecordsBean> mListBeans;
    private Context mContext;
    private String mType;
    /**
     * One formatter is reused for every bound row.
     */
    private final XFormatTimeUtil mXFormatTimeUtil;
    private OnItemLongClickedListener mLongClickListener;
    /**
     * mShowHistory and mPatientPid are only passed on to the screens opened from a card.
     */
    private boolean mShowHistory = false;
    private long mPatientPid = 0;

    public RvAdapterHealthDiary(Context context, List<HealthDiaryListBean.RecordsBean> listBeans, String type, boolean showHistory, long patientPid) {
        mContext = context;
        mListBeans = listBeans;
        mType = type;
        mShowHistory = showHistory;
        mPatientPid = patientPid;
        mXFormatTimeUtil = new XFormatTimeUtil();
    }

    public void setItemLongClickListener(OnItemLongClickedListener listener) {
        mLongClickListener = listener;
    }

    @Override
    public RvAdapterHealthDiary.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_health_diary, null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RvAdapterHealthDiary.ViewHolder viewHolder, int i) {
        HealthDiaryListBean.RecordsBean recordsBean = mListBeans.get(i);

        // Falls back to the project_name string when the record has no title.
        viewHolder.mTvTitle.setText(TextUtils.isEmpty(recordsBean.getEventTitle())?mContext.getString(R.string.project_name):recordsBean.getEventTitle());

        // Each of the four listed series labels has its own icon, and any other value gets the
        // fallback icon. The value must not be null, because a switch on a String dereferences it.
        switch (recordsBean.getSeriesType()) {
            case "化验报告":
                viewHolder.mIv_type.setImageResource(R.mipmap.ic_series_type2);
                break;
            case "检测报告":
                viewHolder.mIv_type.setImageResource(R.mipmap.ic_series_type1);
                break;
            case "紧急事件":
                viewHolder.mIv_type.setImageResource(R.mipmap.ic_series_type3);
                break;
            case "体征监测":
                viewHolder.mIv_type.setImageResource(R.mipmap.ic_series_type4);
                break;
            default:
                viewHolder.mIv_type.setImageResource(R.mipmap.ic_series_type6);
                break;
        }

        List<HealthDiaryListBean.RecordsBean.AnswersBean> answers = recordsBean.getAnswers();
        // No answers bind as an empty list: no time, pictures or form pid.
        if (answers == null) answers = Collections.emptyList();
        // Each default stays empty when its key is absent, which hides the time and picture views
        // and makes a tap do nothing unless the sub-type is 96.
        String market = "";
        String pictures = "";
        String pid = "";
        String versionKey = "";

        for (HealthDiaryListBean.RecordsBean.AnswersBean answersBean : answers) {

            // Keys are matched exactly, and unknown keys are skipped. When a key repeats, the last
            // non-empty value wins, except createTime, which takes the last value even if it is
            // empty. A null key throws, as with the switch above.
            switch (answersBean.getQuestionKey()) {
                case "createTime":
                    market = mXFormatTimeUtil.getMMdd2(answersBean.getQuestionValue());
                    break;
                case "pictures":
                    if (!TextUtils.isEmpty(answersBean.getQuestionValue()))
                        pictures = (answersBean.getQuestionValue());
                    break;
                case "pid":
                    if (!TextUtils.isEmpty(answersBean.getQuestionValue()))
                        pid = answersBean.getQuestionValue();
                    break;
                case "version":
                    if (!TextUtils.isEmpty(answersBean.getQuestionValue()))
                        versionKey = answersBean.getQuestionValue();
                    break;
            }
        }

        if (TextUtils.isEmpty(market)) {
            viewHolder.mTvTime.setVisibility(View.GONE);
        } else {
            viewHolder.mTvTime.setVisibility(View.VISIBLE);
            viewHolder.mTvTime.setText(market);
        }

        if (TextUtils.isEmpty(recordsBean.getSummary())) {
            viewHolder.mTvMsg.setVisibility(View.GONE);
        } else {
            viewHolder.mTvMsg.setVisibility(View.VISIBLE);
            viewHolder.mTvMsg.setText(recordsBean.getSummary());
        }

        if (TextUtils.isEmpty(pictures)) {
            viewHolder.mIv_img.setVisibility(View.GONE);
            viewHolder.mTvCount.setVisibility(View.GONE);
        } else {
            // Pictures are comma-separated, and only the first is loaded while the badge shows the
            // total. For example, "a,b,c" loads a and shows +3, and a single URL hides the badge.
            String[] split = pictures.split(",");
            if (split.length > 1) {
                viewHolder.mTvCount.setVisibility(View.VISIBLE);
                viewHolder.mTvCount.setText(String.format("+%d", split.length));
            } else {
                viewHolder.mTvCount.setVisibility(View.GONE);
            }
            viewHolder.mIv_img.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(split[0])
                    .placeholder(R.mipmap.ic_img_show_default)
                    .error(R.mipmap.ic_img_show_default)
                    .override(100, 100)
                    .into(viewHolder.mIv_img);
        }
        // Any non-zero quickEvent value counts as a quick event.
        if (recordsBean.getQuickEvent() == 0) {
            viewHolder.mIvQuickTag.setVisibility(View.GONE);
        } else {
            viewHolder.mIvQuickTag.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(versionKey)) {
            // Fallback version label when no answer carried one; it reaches the form only for
            // non-quick events.
            versionKey = "历史";
        }
        // These copies exist because the lambda below can only capture effectively final locals,
        // and pid and versionKey are reassigned above.
        String pid1 = pid;
        String versionKey1 = versionKey;
        viewHolder.itemView.setOnClickListener(v -> {
            // Sub-type 96 records open the quick-event screen by record id, and this is checked
            // before the pid.
            if (recordsBean.getSubType() == 96) {
                QuickEventActivity.goIntent(mContext, recordsBean.getId(), mPatientPid);
                return;
            }
            // Without a form pid the tap does nothing.
            if (TextUtils.isEmpty(pid1)) {
                return;
            }
            // The title is compared with the merger_situation string to set one of the form flags.
            // The version is sent only when quickEvent is 0, and an empty string is sent
            // otherwise.
            EntryFormActivity.goIntent(mContext,
                    recordsBean.getEventTitle(), mType,
                    String.valueOf(recordsBean.getSubType()), pid1,
                    recordsBean.getQuickEvent() == 0 ? versionKey1 : "",
                    mContext.getString(R.string.merger_situation).equals(recordsBean.getEventTitle()),
                    true, false,
                    true, mShowHistory, mPatientPid,
                    null);
        });

        viewHolder.itemView.setOnLongClickListener(view -> {
            // Returning false leaves the long press unconsumed when no listener is set.
            if (mLongClickListener == null) {
                return false;
            }
            return mLongClickListener.onItemLongClicked(recordsBean);
        });
    }

    @Override
    public int getItemCount() {
        return mListBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIv_img;
        ImageView mIv_type;
        TextView mTvMsg;
        TextView mTvTime;
        TextView mTvTitle;
        TextView mTvCount;
        ImageView mIvQuickTag;

        public ViewHolder(View itemView) {
            super(itemView);
            mIv_img = itemView.findViewById(R.id.iv_img);
            mIv_type = itemView.findViewById(R.id.iv_type);
            mTvMsg = itemView.findViewById(R.id.tv_msg);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvCount = itemView.findViewById(R.id.tv_count);
            mIvQuickTag = itemView.findViewById(R.id.iv_quick_tag);
        }
    }

    public void addData(List<HealthDiaryListBean.RecordsBean> beanList) {
        // The old size is the first new position. For example, 10 rows plus 5 new ones are
        // reported as inserted at positions 10 to 14.
        int len = mListBeans.size();

        mListBeans.addAll(beanList);
        notifyItemRangeInserted(len, beanList.size());
    }

    public void clearAll() {
        mListBeans.clear();
        notifyDataSetChanged();
    }

    public interface OnItemLongClickedListener {
        boolean onItemLongClicked(HealthDiaryListBean.RecordsBean bean);
    }
}

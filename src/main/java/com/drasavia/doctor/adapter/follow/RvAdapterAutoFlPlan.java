/*
 * Lists automatic follow-up plans. Each row shows the plan's title, its creation date, and its
 * push times as tags split into a not-yet-sent group and a sent group. Because holders are reused,
 * binding first hides both groups and removes old tags. It then adds one tag per push time and
 * shows only the groups that received a tag. A tag's colour depends on both the plan's status and
 * that push time's status. addData and clearAll change the list passed to the constructor itself.
 */
package com.drasavia.doctor.adapter.follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.follow.automatic.AutomaticFollowDetailsActivity;
import com.drasavia.doctor.bean.AutoFLPlanListBean;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.view.StreamingViewGroup;

import java.util.List;

/**
 * 自动化随访 -- 计划列表
 */
public class RvAdapterAutoFlPlan extends RecyclerView.Adapter<RvAdapterAutoFlPlan.Viewholder> {


    private Context mContext;
    private List<AutoFLPlanListBean.RecordsBean> mRecordsBeanList;
    /**
     * One formatter is shared by all rows, for both the creation date and each push time.
     */
    private final XFormatTimeUtil mXFormatTimeUtil;

    public RvAdapterAutoFlPlan(Context context, List<AutoFLPlanListBean.RecordsBean> list) {
        this.mContext = context;
        this.mRecordsBeanList = list;
        mXFormatTimeUtil = new XFormatTimeUtil();
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_auto_fl_plan_list, null));
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        final AutoFLPlanListBean.RecordsBean bean = mRecordsBeanList.get(position);
        // Status of the whole plan. Only the value 1 makes tags active; any other value greys them
        // out.
        int planStatus = bean.getPushStatus();

        // 初始化
        holder.mLl_pushed.setVisibility(View.GONE);
        holder.mLl_push.setVisibility(View.GONE);
        // A recycled holder still holds the tags of the plan it showed before. Without this
        // clearing, tags would pile up across binds.
        holder.mStreaming_pushed.removeAllViews();
        holder.mStreaming_no_push.removeAllViews();

        // 设置随访方案
        holder.mTv_name.setText(bean.getTitle());  // 计划名
        holder.mTv_time.setText(mXFormatTimeUtil.getMMdd2(bean.getCreateTime())); // 计划创建时间

        // Each push time goes into exactly one group: status 0 means not sent, and any other value
        // counts as sent. A plan with no push times leaves both groups hidden.
        for (AutoFLPlanListBean.RecordsBean.FollowUpTimesBean timesBean : bean.getFollowUpTimes()) {
            // 设置随访时间
            String time = mXFormatTimeUtil.needyear(timesBean.getPushTime());

            int pushStatus = timesBean.getPushStatus();  // 具体随访状态
            boolean isCanClick = true;   //是否是可点击状态

            if (pushStatus == 0) {     // 未发送
                //可点击和不可点击
                if (planStatus == 1) {
                    isCanClick = true;
                } else {
                    isCanClick = false;
                }
                // isCanClick is true only when the plan status is 1. For example, plan status 2
                // with push status 0 gives a grey tag in the not-sent group.
                addPushTime(holder.mStreaming_no_push, 0, time, isCanClick);     // 添加标签
                holder.mLl_push.setVisibility(View.VISIBLE);  // 显示未发送布局
            } else {    // 已发送
                //可点击和不可点击
                if (planStatus == 1) {
                    isCanClick = true;
                } else {
                    isCanClick = false;
                }
                addPushTime(holder.mStreaming_pushed, 1, time, isCanClick);   // 添加标签
                holder.mLl_pushed.setVisibility(View.VISIBLE);     // 显示已发送布局
            }
        }

        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转随访计划详情
                AutomaticFollowDetailsActivity.goIntent(mContext, bean.getPid());
            }
        });
    }

    /**
     * 添加随访时间
     *
     * @param streaming   容器
     * @param state       随访状态 0 未发送 1 已发送
     * @param time        时间
     * @param isCanClick  计划状态 true 启用  false 停用
     */
    private void addPushTime(StreamingViewGroup streaming, int state, String time, boolean isCanClick) {
        TextView tv = new TextView(mContext);
        tv.setPadding(10, 2, 10, 2);
        // An active plan gives a not-sent time the c1 background and a sent time the red
        // background. Every time in an inactive plan gets the grey background, whatever its state.
        if (isCanClick) {  // 启用状态
            if (state == 0) {  // 未发送
                tv.setBackgroundResource(R.drawable.c1_r2);
            } else {  // 已发送
                tv.setBackgroundResource(R.drawable.red3_r2);
            }
        } else {  // 停用状态
            tv.setBackgroundResource(R.drawable.cant_click_r2);
        }
        tv.setTextColor(mContext.getResources().getColor(R.color.c2));
        tv.setText(time);
        // setTextSize takes sp by default. The padding above is in raw pixels.
        tv.setTextSize(14);
        streaming.addView(tv);
    }

    @Override
    public int getItemCount() {
        return mRecordsBeanList.size();
    }

    /**
     * 在原有的基础上再添加另一组数据
     */
    public void addData(List<AutoFLPlanListBean.RecordsBean> list) {
        // The old size is where the new rows begin. For example, 10 plans plus a page of 10
        // notifies rows 10 to 19 as inserted, so existing rows are not rebound.
        int beforeSize = mRecordsBeanList.size();   //局部刷新
        mRecordsBeanList.addAll(list);
        notifyItemRangeInserted(beforeSize, list.size());
    }

    /**
     * 清空所有数据
     */
    public void clearAll() {
        // Empties the caller's own list, since the adapter holds that list rather than a copy.
        mRecordsBeanList.clear();
        notifyDataSetChanged();
    }

    class Viewholder extends RecyclerView.ViewHolder {

        private TextView mTv_name, mTv_time;
        private StreamingViewGroup mStreaming_pushed, mStreaming_no_push;
        private final LinearLayout mLl_pushed, mLl_push;

        public Viewholder(View itemView) {
            super(itemView);
            mTv_name = itemView.findViewById(R.id.tv_name);
            mTv_time = itemView.findViewById(R.id.tv_time);
            mStreaming_pushed = itemView.findViewById(R.id.streaming_pushed);
            mStreaming_no_push = itemView.findViewById(R.id.streaming_no_push);
            mLl_pushed = itemView.findViewById(R.id.ll_pushed);
            mLl_push = itemView.findViewById(R.id.ll_push);
        }

    }
}

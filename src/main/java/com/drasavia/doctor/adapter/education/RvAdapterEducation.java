/*
 * Shows a list of news records in a RecyclerView, picking one of three row layouts from how many
 * comma-separated URLs a record's cover holds. getItemViewType picks a type from 0 to 3, and
 * onCreateViewHolder builds the holder class for that type. onBindViewHolder hands the record to
 * that holder's setData, along with the highlight string and one shared time formatter. The list
 * passed in is held by reference, so addData and clearAll change the caller's list too.
 */
package com.drasavia.doctor.adapter.education;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.education.holder.NoPicHolder;
import com.drasavia.doctor.adapter.education.holder.OnePicHolder;
import com.drasavia.doctor.adapter.education.holder.ThreePicHolder;
import com.drasavia.doctor.bean.NewsMsgListBean;
import com.drasavia.doctor.utils.XFormatTimeUtil;

import java.util.List;

public class RvAdapterEducation extends RecyclerView.Adapter {

    private Context mContext;
    private List<NewsMsgListBean.RecordsBean> mBeanList;
    /**
     * Passed to every holder; when it is non-empty, the holders pass titles through
     * XTextUtil.changeTextColor2 and show the result as HTML.
     */
    private String mDiscolorString;

    /**
     * Built once per adapter and shared by every bind call.
     */
    private final XFormatTimeUtil mXFormatTimeUtil;

    public RvAdapterEducation(Context mContext, List<NewsMsgListBean.RecordsBean> mBeanList,
                              String mDiscolorString) {
        this.mContext = mContext;
        this.mBeanList = mBeanList;
        this.mDiscolorString = mDiscolorString;
        this.mXFormatTimeUtil = new XFormatTimeUtil();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                return new NoPicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_education_no_pic,
                        null));
            }
            case 1: {
                return new OnePicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_education_one_pic,
                        null));
            }
            // Two covers also use the one-picture layout, which loads only the first image.
            case 2: {
                return new OnePicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_education_one_pic,
                        null));
            }
            case 3: {
                return new ThreePicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_education_three_pic,
                        null));
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsMsgListBean.RecordsBean bean = mBeanList.get(position);
        // The holder's own type matches the class onCreateViewHolder made for it, so each cast
        // below lines up with the holder it receives.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 0: {
                ((NoPicHolder) holder).setData(mContext, mDiscolorString, mXFormatTimeUtil, bean);
                break;
            }
            case 1: {
                ((OnePicHolder) holder).setData(mContext, mDiscolorString, mXFormatTimeUtil, bean);
                break;
            }
            case 2: {
                ((OnePicHolder) holder).setData(mContext, mDiscolorString, mXFormatTimeUtil, bean);
                break;
            }
            case 3: {
                ((ThreePicHolder) holder).setData(mContext, mDiscolorString, mXFormatTimeUtil, bean);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    /**
     * 多type种类
     */
    @Override
    public int getItemViewType(int position) {
        NewsMsgListBean.RecordsBean bean = mBeanList.get(position);
        // A null or empty cover gives type 0, the text-only row.
        if (TextUtils.isEmpty(bean.getCover())) {
            return 0;
        } else {
            // The type is the number of split pieces, capped at 3, so "a.jpg,b.jpg,c.jpg" gives 3. split drops
            // trailing empty pieces, so "a.jpg,b.jpg," gives 2.
            String[] covers = bean.getCover().split(",");
            int picCount = covers.length;
            return Math.min(picCount, 3);
        }
    }

    public void addData(List<NewsMsgListBean.RecordsBean> list) {
        // The size is read before addAll, so it is the index of the first new row; with 10 rows
        // and 5 added, rows 10 to 14 are announced as inserted.
        int startPosition = mBeanList.size();
        mBeanList.addAll(list);
        this.notifyItemRangeInserted(startPosition, list.size());
    }

    /**
     * The held list is emptied in place and every row is rebound.
     */
    public void clearAll() {
        mBeanList.clear();
        this.notifyDataSetChanged();
    }
}

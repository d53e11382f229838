/*
 * Shows picture URLs as thumbnails and, in edit mode, a trailing add cell that asks the caller for
 * more pictures. The isget flag turns edit mode off. Otherwise getItemCount and getItemViewType
 * together append one add cell while fewer than 20 pictures are held. Taps on either cell go to
 * the onItemClick callback, and addData, clearAll and removeData change the held list and then
 * notify the view.
 */
package com.drasavia.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.eventpic.AddPicViewHolder;
import com.drasavia.doctor.adapter.eventpic.PicViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 添加事件 图片 适配器
 */
public class RvAdapterEventPicture extends RecyclerView.Adapter {

    private onItemClick mOnItemClick;
    private List<String> mStringList;
    private Context mContext;
    /**
     * When true, the list is display-only: there is no add cell and one row per URL.
     */
    private boolean mIsget;

    public RvAdapterEventPicture(Context context, ArrayList<String> stringList, onItemClick onItemClick, boolean isget) {
        mContext = context;
        // A null list becomes an empty ArrayList, so the cast in getData always holds.
        mStringList = stringList == null ? new ArrayList<>() : stringList;
        mOnItemClick = onItemClick;
        mIsget = isget;
    }

    @Override
    public int getItemViewType(int position) {
        if (mIsget) return 0;

        // With no pictures, the sole position 0 is the add cell.
        if (mStringList.size() == 0) return 1;
        if (mStringList.size() < 20) {
            if (mStringList.size() == position) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        if (mIsget) return mStringList.size();

        // For example, 0 pictures give 1 cell, 5 give 6 cells with the add cell at position 5, and
        // 20 give 20 cells with none; the count never goes above 20 even if more URLs are held.
        if (mStringList.size() == 0) {
            return 1;
        } else if (mStringList.size() < 20) {
            return mStringList.size() + 1;
        } else {
            return 20;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both types inflate the same layout; only the holder class differs.
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_event_pic, null);
            return new PicViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_event_pic, null);
            return new AddPicViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder.getItemViewType() == 0) {
            PicViewHolder picViewHolder = (PicViewHolder) viewHolder;
            String url = mStringList.get(i);
            // Each thumbnail is loaded at 100 by 100 pixels, with a placeholder while loading and
            // an error image on failure.
            GlideApp.with(mContext).load(url)
                    .placeholder(R.mipmap.ic_img_default)
                    .error(R.mipmap.ic_img_error)
                    .override(100, 100)
                    .into(picViewHolder.mIv_img);
            picViewHolder.mIv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClick.onImgClick(i, url);
                }
            });
        } else {
            AddPicViewHolder addPicViewHolder = (AddPicViewHolder) viewHolder;
            addPicViewHolder.mIv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClick.addImg();
                }
            });
        }
    }

    public interface onItemClick {
        void onImgClick(int position, String url);

        void addImg();
    }

    public void addData(List<String> list) {
        if (list.size() < 1) return;

        // The old size is the first inserted position. For example, 3 pictures plus 2 new ones are
        // inserted at positions 3 and 4, which pushes the add cell to 5.
        int len = mStringList.size();
        mStringList.addAll(list);
        // Once the new total reaches 20, the add slot is dropped. The whole list is refreshed
        // then instead of sending an insert.
        if (mStringList.size() >= 20) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(len, list.size());
        }

    }

    public void clearAll() {
        mStringList.clear();
        notifyDataSetChanged();
    }

    public ArrayList<String> getData() {
        // Returns the adapter's own list, so changes made through it reach the view only after a
        // notify call.
        return (ArrayList<String>) mStringList;
    }

    public void removeData(String url) {
        // Removes only the first entry equal to url, then redraws every cell.
        mStringList.remove(url);

        notifyDataSetChanged();
    }
}

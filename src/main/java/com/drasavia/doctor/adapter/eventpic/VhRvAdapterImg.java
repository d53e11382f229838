/*
 * Shows images from an array of URLs, loading each one as a small thumbnail and opening a full
 * image viewer when one is tapped. The constructor copies the array into a list, and every count,
 * bind and click reads from that list. The whole list is passed to the viewer so it can page
 * through all of the images.
 */
package com.drasavia.doctor.adapter.eventpic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.ShowImgActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VhRvAdapterImg extends RecyclerView.Adapter<VhRvAdapterImg.ViewHolder> {

    private Context mContext;
    private List<String> mStringList;


    public VhRvAdapterImg(Context context, String[] urlArr) {
        this.mContext = context;
        // Copies the elements into a new resizable list instead of keeping the fixed-size list
        // that Arrays.asList returns.
        List<String> list = new ArrayList<>(urlArr.length);
        list.addAll(Arrays.asList(urlArr));
        mStringList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_event_pic, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String url = mStringList.get(position);

        GlideApp.with(mContext).load(url)
                .error(R.mipmap.ic_img_error)
                .placeholder(R.mipmap.ic_img_default)
                .override(100, 100)
                .into(holder.mIv_img);
        //设置图片点击事件
        holder.mIv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets the position plus one, so tapping the first image passes 1,
                // along with the full URL list.
                ShowImgActivity.goIntent(mContext, position+1, mStringList, 0, null, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStringList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIv_img;

        public ViewHolder(View itemView) {
            super(itemView);
            mIv_img = itemView.findViewById(R.id.iv_img);
        }
    }
}

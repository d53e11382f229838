/*
 * Holds the image view of a list cell, looked up once at creation so binding code can set a
 * picture on it directly.
 */
package com.drasavia.doctor.adapter.eventpic;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;

public class PicViewHolder extends RecyclerView.ViewHolder {
    public final ImageView mIv_img;

    public PicViewHolder(View itemView) {
        super(itemView);
        mIv_img = itemView.findViewById(R.id.iv_img);
    }

}

/*
 * Holds the image view of a list cell and sets it to the add-picture icon as soon as the cell is
 * created.
 */
package com.drasavia.doctor.adapter.eventpic;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;

public class AddPicViewHolder extends RecyclerView.ViewHolder {
    public final ImageView mIv_img;

    public AddPicViewHolder(View itemView) {
        super(itemView);
        mIv_img = itemView.findViewById(R.id.iv_img);
        mIv_img.setImageResource(R.mipmap.ic_add_picture);
    }
}

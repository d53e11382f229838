/*
 * Binds one news record to a row with three cover images. The adapter uses it when the cover
 * splits into three or more comma-separated pieces, and pieces after the third are not shown. Each
 * of the first three URLs is loaded through Glide into its own image view with the same size,
 * crop, corner and placeholder settings. The text views are then filled as in the other news
 * holders, and a tap opens the record's link in ShowH5Activity.
 */
package com.drasavia.doctor.adapter.education.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.h5.ShowH5Activity;
import com.drasavia.doctor.bean.NewsMsgListBean;
import com.drasavia.doctor.utils.PixelChange;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.XTextUtil;

public class ThreePicHolder extends RecyclerView.ViewHolder {

    /**
     * Filled in order from covers[0], covers[1] and covers[2].
     */
    private final ImageView mIv_img1;
    private final ImageView mIv_img2;
    private final ImageView mIv_img3;
    private final TextView mTv_title;
    private final TextView mTv_top;
    private final TextView mTv_author;
    private final TextView mTv_comment;
    private final TextView mTv_time;

    public ThreePicHolder(@NonNull View itemView) {
        super(itemView);
        this.mIv_img1 = (ImageView) itemView.findViewById(R.id.iv_img1);
        this.mIv_img2 = (ImageView) itemView.findViewById(R.id.iv_img2);
        this.mIv_img3 = (ImageView) itemView.findViewById(R.id.iv_img3);
        this.mTv_title = (TextView) itemView.findViewById(R.id.tv_title);
        this.mTv_top = (TextView) itemView.findViewById(R.id.tv_top);
        this.mTv_author = (TextView) itemView.findViewById(R.id.tv_author);
        this.mTv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
        this.mTv_time = (TextView) itemView.findViewById(R.id.tv_time);
    }

    public void setData(Context mContext,
                        String mDiscolorString,
                        XFormatTimeUtil mXFormatTimeUtil,
                        NewsMsgListBean.RecordsBean bean) {
        // Indexes 0 to 2 are read, so the cover must split into at least three pieces. The adapter
        // uses this holder when the split count is 3 or more.
        String[] covers = bean.getCover().split(",");
        // Each request decodes at 200 by 200 pixels and center-crops, then rounds corners by 4 dp
        // converted to pixels. It shows the default mipmap while loading and the error mipmap if
        // that image fails.
        GlideApp.with(mContext)
                .load(covers[0])
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCorners(PixelChange.dp2px(mContext, 4.0F))))
                .error(R.mipmap.ic_cir_img_error)
                .placeholder(R.mipmap.ic_cir_img_default)
                .override(200, 200)
                .into(mIv_img1);
        // A cover such as "a.jpg,b.jpg,c.jpg,d.jpg" still gives type 3, so d.jpg is never loaded.
        GlideApp.with(mContext)
                .load(covers[1])
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCorners(PixelChange.dp2px(mContext, 4.0F))))
                .error(R.mipmap.ic_cir_img_error)
                .placeholder(R.mipmap.ic_cir_img_default)
                .override(200, 200)
                .into(mIv_img2);
        GlideApp.with(mContext)
                .load(covers[2])
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCorners(PixelChange.dp2px(mContext, 4.0F))))
                .error(R.mipmap.ic_cir_img_error)
                .placeholder(R.mipmap.ic_cir_img_default)
                .override(200, 200)
                .into(mIv_img3);

        // A non-empty highlight string makes the title go through changeTextColor2 and
        // Html.fromHtml; an empty one shows it as is.
        if (TextUtils.isEmpty(mDiscolorString)) {
            mTv_title.setText(bean.getTitle());
        } else {
            mTv_title.setText(Html.fromHtml(XTextUtil.changeTextColor2(bean.getTitle(), mDiscolorString)));
        }

        mTv_author.setText(bean.getSource());

        // Reset to visible first since the holder may come from a row that hid it. 0 comments with
        // 1000 reads shows "1000阅", 0 comments with 200 reads hides it, and 12 comments shows "12"
        // plus the R.string.comment text.
        mTv_comment.setVisibility(View.VISIBLE);
        if (bean.getCommentCount() < 1) {
            if (bean.getCount() > 200) {
                mTv_comment.setText(bean.getCount() + "阅");
            } else {
                mTv_comment.setVisibility(View.GONE);
            }
        } else {
            mTv_comment.setText(bean.getCommentCount() + mContext.getString(R.string.comment));
        }

        // An empty result from getMMdd4 hides the time view; otherwise it is shown with that text.
        String inTime = mXFormatTimeUtil.getMMdd4(bean.getCreateTime());
        if (TextUtils.isEmpty(inTime)) {
            mTv_time.setVisibility(View.GONE);
        } else {
            mTv_time.setVisibility(View.VISIBLE);
            mTv_time.setText(inTime);
        }

        // Only top == 1 shows the marker; any other value hides it.
        mTv_top.setVisibility(bean.getTop() == 1 ? View.VISIBLE : View.GONE);

        // The listener captures this bean and is replaced on each bind, so a reused row opens the
        // record it now shows; the link goes in two argument positions.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowH5Activity.Companion.goIntent(mContext,
                        bean.getTitle(),
                        bean.getLink(),
                        bean.getLink(),
                        bean.getSummary(),
                        true);
            }
        });
    }
}

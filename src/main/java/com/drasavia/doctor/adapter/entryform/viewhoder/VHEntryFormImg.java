/*
 * Binds one image question row by reading the question's answer as a comma-separated list of image
 * URLs. One URL shows in the single ImageView; several show in a four-column grid. Tapping the
 * single image in history mode opens it in a viewer. Otherwise it asks EntryFormActivity to upload
 * a picture and reports the result through answerChange with source 2 and this row's position. The
 * adapter then stores the URL and pushes the local path back into mIv_img as a payload.
 */
package com.drasavia.doctor.adapter.entryform.viewhoder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.EntryFormActivity;
import com.drasavia.doctor.activity.utils.ShowImgActivity;
import com.drasavia.doctor.adapter.eventpic.VhRvAdapterImg;
import com.drasavia.doctor.bean.EntryFormBean;

import java.util.ArrayList;
import java.util.List;

public class VHEntryFormImg extends RecyclerView.ViewHolder {

    private static String TAG = "VHEntryFormImg";
    private TextView mTextView;
    private TextView mTextOCR;
    /**
     * Public so the adapter's payload bind can load the uploaded picture into it directly.
     */
    public ImageView mIv_img;
    private RecyclerView mRv;

    public VHEntryFormImg(@NonNull View itemView) {
        super(itemView);
        mTextView = itemView.findViewById(R.id.tv_title);
        mTextOCR = itemView.findViewById(R.id.tv_ocr);
        mIv_img = itemView.findViewById(R.id.iv_img);
        mRv = itemView.findViewById(R.id.rv);
    }

    public void bindViewSelectOne(Context context, boolean isHistory, boolean needOcr, List<EntryFormBean.AnswersBean> answersBeanList, EntryFormBean.QuestionsBean questionsBean, int position, ViewDateChangeListener viewDateChangeListener) {

        //default is visibility
        //0 显示  1 隐藏
        if (questionsBean.getVisibility() == 1) {
            // Hidden questions collapse every view and get no click listener.
            mTextView.setVisibility(View.GONE);
            mIv_img.setVisibility(View.GONE);
            mTextOCR.setVisibility(View.GONE);
            mRv.setVisibility(View.GONE);
            return;
        } else {
            mTextView.setVisibility(View.VISIBLE);
            mIv_img.setVisibility(View.VISIBLE);
            // The grid stays hidden until an answer with more than one URL is found.
            mRv.setVisibility(View.GONE);
        }

        if (needOcr) {
            mTextOCR.setVisibility(View.VISIBLE);
            mIv_img.setImageResource(R.mipmap.ic_photograph2);
        } else {
            mTextOCR.setVisibility(View.GONE);
            mIv_img.setImageResource(R.mipmap.ic_photograph);
        }

        // Stays empty when no answer matches this question or its value is empty.
        String[] imgArr = new String[0];

        if (answersBeanList != null && answersBeanList.size() != 0) {
            for (EntryFormBean.AnswersBean answersBean : answersBeanList) {
                if (answersBean.getQuestionKey().equals(questionsBean.getQuestionKey())) {
                    if (!TextUtils.isEmpty(answersBean.getQuestionValue())) {
                        // "a.jpg,b.jpg" gives two entries and the grid path, while "a.jpg" gives
                        // one entry and a direct Glide load at 200x200.
                        imgArr = answersBean.getQuestionValue().split(",");
                        if (imgArr.length > 1) {
                            mIv_img.setVisibility(View.GONE);
                            mTextOCR.setVisibility(View.GONE);
                            mRv.setVisibility(View.VISIBLE);
                            mRv.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
                            mRv.setAdapter(new VhRvAdapterImg(context, imgArr));
                        } else if (imgArr.length == 1) {
                            mIv_img.setVisibility(View.VISIBLE);
                            mRv.setVisibility(View.GONE);
                            GlideApp.with(context)
                                    .load(imgArr[0])
                                    .error(R.mipmap.ic_img_error)
                                    .placeholder(R.mipmap.ic_img_default)
                                    .override(200, 200)
                                    .into(mIv_img);
                        }
                    }
                    break;
                }
            }
        }

        // imgArr is reassigned above, so this unchanged copy is what the click lambda can capture.
        String[] imgUrls = imgArr;

        // In history mode a question without images hides its title and image and sets no click
        // handler.
        if (imgUrls.length < 1 && isHistory) {
            mTextView.setVisibility(View.GONE);
            mIv_img.setVisibility(View.GONE);
            return;
        } else {
            mTextView.setText(questionsBean.getTitle());
        }

        EntryFormActivity.onPicUpListener onPicUpListener =
                new EntryFormActivity.onPicUpListener() {
                    @Override
                    public void picUrl(String url, String path) {
                        // The uploaded URL becomes the answer value, and the local path is the
                        // payload the adapter loads into mIv_img.
                        viewDateChangeListener.answerChange(2, questionsBean.getQuestionKey(), url, path, position);
                    }

                    @Override
                    public void error(String str) {

                    }
                };

        // With several images only the grid is shown, and no click handler is set on the single
        // image.
        if(imgUrls.length > 1) return ;

        mIv_img.setOnClickListener(v -> {
            // In history mode this only opens the first URL in the viewer, since history rows
            // without images returned earlier; otherwise a new upload starts.
            if (isHistory && imgUrls.length > 0) {
                String url = imgUrls[0];
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                List<String> list = new ArrayList<>(1);
                list.add(url);
                ShowImgActivity.goIntent(context, 1, list, 0, null, null);
            } else {
                ((EntryFormActivity) context).upPicture(onPicUpListener);
            }
        });
    }
}

/*
 * Full-screen image viewer that pages through a list of image URLs, or shows a single drawable
 * resource, with zoomable pages. goIntent packs a 1-based start position, resource id, message id,
 * local path and list. Initialization reads these and finishes with a toast when none of list,
 * resource or message id is given. doMoreInOnCreate attaches the adapter, selects the start page
 * and writes the "current / total" counter, which onPageSelected then keeps current. Each page is
 * loaded with Glide, and after a successful load a long press opens a popup whose callback reports
 * a saved file or opens a web address.
 */
package com.drasavia.doctor.activity.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zenlenix.utils.GlideApp;
import com.zenlenix.utils.JLog;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.h5.ShowH5Activity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.utils.view.popwindow.QrCodeInfoPop;
import com.drasavia.doctor.utils.view.viewpager.PhotoViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowImgActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.seeimg_vp)
    PhotoViewPager viewPager;//图片列表
    @BindView(R.id.seeimg_tv_song)
    TextView tv_song;//当前页数
    @BindView(R.id.seeimg_tv_mother)
    TextView tv_mother;//总页数
    @BindView(R.id.seeimg_tv_position)
    LinearLayout layout_position;//当前位置与总页数
    @BindView(R.id.seeimg_iv_back)
    ImageView iv_back;//头部返回键

    private static final String TAG = "ShowImgActivity";
    private ProgressDialog pd;
    /**
     * Also owns the long-press popup, which onDestroy reaches through this field.
     */
    private myPageAdapter mMyPageAdapter;//viewpager的图片列表
    private List<String> imgList;//图片集合
    private String mLocalUrl;//图片地址
    private String mMsgId;//消息ID，消息ID
    private Bitmap bitmap;//储存下载下来的图片
    /**
     * A non-zero resource id switches the pager to a single page showing that resource, and the
     * list is then ignored.
     */
    private int mLocalImg = 0;
    /**
     * 1-based. For example, song = 3 selects pager index 2 and shows "3" in the counter.
     */
    private int song;//第几张图片
    private boolean isDownloaded;

    /**
     * The list is cast to ArrayList before being stored and is read back with
     * getParcelableArrayListExtra, so callers must pass an ArrayList.
     */
    public static void goIntent(Context context, int position, List list, int img, String msgId, String localUrl) {
        Intent intent = new Intent(context, ShowImgActivity.class);
        intent.putExtra("song", position);
        intent.putExtra("localImg", img);
        intent.putExtra("msgId", msgId);
        intent.putExtra("localUrl", localUrl);
        intent.putParcelableArrayListExtra("list", (ArrayList) list);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_show_img);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        if (intent == null){
            return;
        }
        song = intent.getIntExtra("song", 0);
        mLocalImg = intent.getIntExtra("localImg", 0);
        mMsgId = intent.getStringExtra("msgId");
        mLocalUrl = intent.getStringExtra("localUrl");
        ArrayList list = intent.getParcelableArrayListExtra("list");
        // A local path alone is not enough; at least one of list, resource id or message id must
        // be present.
        if (list == null && mLocalImg == 0 && TextUtils.isEmpty(mMsgId)) {
            showToast(getString(R.string.no_picture_information));
            finish();
            return;
        }

        if (!TextUtils.isEmpty(mMsgId)) {
            downloadImage(mMsgId);
        }

        //需要查看的图片ArrayList
        imgList = new ArrayList<>();
        // An empty or missing list leaves imgList empty, so getCount returns 0 unless a resource
        // id is set.
        if (list != null && list.size() > 0) {
            imgList = list;
        }
    }

    @Override
    protected void bindEvent() {
        iv_back.setOnClickListener(this);//返回事件を初始化
        viewPager.addOnPageChangeListener(this);//滑动监听器
    }

    @Override
    protected void doMoreInOnCreate() {
        mMyPageAdapter = new myPageAdapter();

        viewPager.setAdapter(mMyPageAdapter);//设置viewpager的适配器
        tv_song.setText(String.valueOf(song));//设置第一页数字
        viewPager.setCurrentItem(song - 1);//当前图片
        // Total pages: the list size when browsing a list, for example 4 URLs gives "4". It is "1"
        // for a single resource or an empty list, which keeps it in step with getCount except when
        // the list is empty.
        if (mLocalImg == 0 && imgList != null && imgList.size()>=1){
            tv_mother.setText(String.valueOf(imgList.size()));//总页数
        }else{
            tv_mother.setText("1");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seeimg_iv_back://返回键点击事件
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager reports 0-based positions; the counter is 1-based.
        tv_song.setText(String.valueOf(position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
        if (viewPager!=null){
            viewPager.removeAllViews();
            viewPager = null;
        }
        if (mMyPageAdapter!=null){
            // Lets the popup react to the activity ending.
            mMyPageAdapter.mMQrCodeInfoPop.activityDestroy();
        }
    }

    /**
     * ViewPager的适配器-需要展示的图片
     */
    class myPageAdapter extends PagerAdapter {
        /**
         * Anchored to the counter view. Type 1 carries the saved folder path, and an empty path
         * means saving failed. Any other type carries text that is opened as a web page only if it
         * passes the URL checks.
         */
        private QrCodeInfoPop mMQrCodeInfoPop = new QrCodeInfoPop(ShowImgActivity.this, ShowImgActivity.this, tv_song, new QrCodeInfoPop.OnClickListener() {
            @Override
            public void onClick(int type, String data) {
                if (type == 1) {
                    if(TextUtils.isEmpty(data)){
                        showToast(getString(R.string.save_failed));
                    }else {
                        showToast(getString(R.string.image_saved_to) + data + getString(R.string.folder));
                    }
                } else {
                    // The text is rejected only when it fails both the WEB_URL pattern and
                    // URLUtil.isValidUrl; passing either check is enough to open it.
                    if (!Patterns.WEB_URL.matcher(data).matches()&&!URLUtil.isValidUrl(data)){
                        showToast(getString(R.string.non_web_address));
                        return ;
                    }
                    ShowH5Activity.Companion.goIntent(ShowImgActivity.this, "Web Page", data, null, "", false);
                }
            }
        });

        @Override
        public int getCount() {
            // With no resource id the count is the list size, or 0 for an empty list. A resource
            // id always gives exactly one page.
            if (mLocalImg == 0){
                if (imgList != null && imgList.size()>=1)
                    return imgList.size();
                else
                    return 0;
            }
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page rebuild whenever the adapter is notified of a change.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Turns on the PhotoView zoom gestures for this page.
            photoView.enable();

            // The source is the resource id when one is set, otherwise the URL at this position.
            // The listener returns false in both branches so Glide still sets the placeholder,
            // error image or bitmap itself.
            GlideApp.with(container.getContext()).asBitmap().listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // The long press is attached only after a successful load, so pages showing
                    // the placeholder or error image never open the popup.
                    photoView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            mMQrCodeInfoPop.showPop(resource);
                            return false;
                        }
                    });
                    return false;
                }
            }).load(mLocalImg == 0 ? (imgList == null ? "" : imgList.get(position)) : mLocalImg)
                    .placeholder(R.mipmap.ic_img_show_default)
                    .error(R.mipmap.ic_loading_error)//错误图片显示
                    .into(photoView);

            // The same view is added and returned, because isViewFromObject matches pages by
            // identity.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 显示下载进度框
     */
    private void downloadImage(String msgId) {
        JLog.e(TAG, "download with messageId: " + msgId);
        //下载显示进度框
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        File imgFile = new File(mLocalUrl);
    }

    @Override
    public void finish() {
        // The caller receives RESULT_OK only when isDownloaded is true; otherwise the result is
        // left untouched.
        if (isDownloaded) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}

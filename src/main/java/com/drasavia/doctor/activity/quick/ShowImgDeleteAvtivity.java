/*
 * Shows a list of image paths full-screen in a swipeable pager, lets the user delete the current
 * one, and returns the remaining list to the caller. goIntent packs the list and a starting image;
 * initialization reads them and sets the starting index and "n / total" labels; doMoreInOnCreate
 * then builds the pager at that index. currentPosition is shared state: the page listener keeps it
 * in step with swiping and delete removes that index. The back key, the back icon and deleting the
 * last image all leave through picFinish.
 */
package com.drasavia.doctor.activity.quick;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.utils.view.viewpager.PhotoViewPager;

import java.util.ArrayList;

public class ShowImgDeleteAvtivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.vp)
    PhotoViewPager mVp;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_number_song)
    TextView mTvNumberSong;
    @BindView(R.id.tv_number_all)
    TextView mTvNumberAll;
    @BindView(R.id.rl_fun)
    RelativeLayout mRlFun;

    //图片数组
    private ArrayList<String> mStringArrayList;
    //要显示的图片
    private String mSongImg;
    //当前position
    private int currentPosition = 0;

    /**
     * The extra keys must match those read in initialization; the edited list comes back to the
     * caller's onActivityResult under the same key "list".
     */
    public static void goIntent(Activity activity, int REQUEST_CODE,
                                ArrayList<String> list, String songImg) {
        Intent intent = new Intent(activity, ShowImgDeleteAvtivity.class);
        intent.putStringArrayListExtra("list", list);
        intent.putExtra("songImg", songImg);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_show_img_delete);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        mStringArrayList = intent.getStringArrayListExtra("list");
        //路径相同不好判断出position，效果一样就没在进行处理
        mSongImg = intent.getStringExtra("songImg");
        // A missing or empty list ends the screen at once; the field is swapped for an empty list
        // so later reads, such as the adapter's getCount, see size 0 instead of null.
        if (mStringArrayList == null || mStringArrayList.size() == 0) {
            showToast(getString(R.string.abnormal_parameter));
            mStringArrayList = new ArrayList<>();
            finish();
            return;
        }
        if (TextUtils.isEmpty(mSongImg)) {
            mTvNumberSong.setText("1");
        } else {
            // Example: list [a, b, c] with songImg b gives position 1, label "2" and
            // currentPosition 1; a songImg not in the list falls back to label "1" and index 0.
            int position = mStringArrayList.indexOf(mSongImg);
            mTvNumberSong.setText(String.valueOf(position == -1 ? 1 : position + 1));
            currentPosition = position == -1 ? 0 : position;
            // Differing first and last indexes mean the image occurs more than once; the first
            // copy is the one shown.
            if (position != mStringArrayList.lastIndexOf(mSongImg)) {
                showToast(getString(R.string.pic_repeat_tips));
            }
        }
        mTvNumberAll.setText(String.valueOf(mStringArrayList.size()));
    }

    @Override
    protected void bindEvent() {
        mIvBack.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);

        //viewpager监听
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mTvNumberSong.setText(String.valueOf(position + 1));
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mPageAdapter = new pageAdapter();
        mVp.setAdapter(mPageAdapter);
        // Relies on currentPosition set in initialization; false jumps to the page without a
        // scroll animation.
        mVp.setCurrentItem(currentPosition, false);
    }

    private pageAdapter mPageAdapter;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the caller still receives the edited list rather than a finish
        // without result data.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            picFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                picFinish();
                break;
            case R.id.iv_delete:
                removePosition();
                break;
        }
    }

    private void removePosition() {
        // Example: with 3 images and currentPosition 2, the third path is removed and the total
        // label becomes "2".
        mStringArrayList.remove(currentPosition);
        // Works with getItemPosition returning POSITION_NONE, which makes the pager rebuild its
        // pages instead of keeping views for paths that shifted or vanished.
        mPageAdapter.notifyDataSetChanged();
        mTvNumberAll.setText(String.valueOf(mStringArrayList.size()));
        if (mStringArrayList.size() == 0) {
            showToast(getString(R.string.pic_delete_all_tips));
            picFinish();
        }
    }

    private void picFinish() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("list", mStringArrayList);
        // Result code 0 equals Activity.RESULT_CANCELED, so a caller that only accepts RESULT_OK
        // never reads the returned list.
        setResult(0, intent);
        finish();
    }

    class pageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mStringArrayList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new zoomable view; Glide fills it asynchronously, with a placeholder
            // until loading ends and an error image on failure.
            PhotoView iv = new PhotoView(container.getContext());
            //启动图片缩放功能
            iv.enable();
            GlideApp
                    .with(container.getContext())
                    .load(mStringArrayList.get(position))
                    .placeholder(R.mipmap.ic_img_show_default)
                    .error(R.mipmap.ic_loading_error)
                    .into(iv);
            //将图片控件添加到容器中
            container.addView(iv, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            // The view itself is the page key, which is why isViewFromObject compares by identity
            // and destroyItem removes it directly.
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Treating every page as gone on each notifyDataSetChanged keeps a deletion from
            // leaving a stale image at a shifted index.
            return POSITION_NONE;
        }
    }
}

/*
 * Shows a splash screen, then after 2.5 seconds opens either an ad screen or the guide screen and
 * finishes itself. On create, the presenter is asked for a start-up ad, but only if storage
 * permissions are already held. Its callback stores the first ad that has a picture URL and
 * preloads that picture with Glide, setting a flag when the picture is ready. The delayed runnable
 * reads that shared state: it shows the fresh ad only when the network is up, the picture loaded
 * and an ad was stored. Otherwise it shows the ad cached in preferences, and with none cached it
 * opens the guide.
 */
package com.drasavia.doctor.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.BarHide;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.setting.GuideWelcomeActivity;
import com.drasavia.doctor.activity.utils.ADActivity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.AppStartAdBean;
import com.drasavia.doctor.mvp.ad.AppStartAdContract;
import com.drasavia.doctor.mvp.ad.AppStartAdPersenter;
import com.drasavia.doctor.utils.NetUtil;
import com.drasavia.doctor.utils.XTimeUtil;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class WelcomeActivity extends BaseActivity implements AppStartAdContract.View {
    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.iv_2)
    ImageView mIv2;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindColor(R.color.c3)
    int c3;
    @BindColor(R.color.welcome_red)
    int welcome_red;

    /**
     * Both storage permissions must already be granted for an ad request to be made; this class
     * only checks them and never requests them.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Set only in Glide's success callback and read by the runnable, so a picture that loads after
     * the 2.5 s timer has no effect on this launch.
     */
    private boolean adImgIsOk = false;
    private AppStartAdPersenter mAppStartAdPersenter;
    /**
     * Holds the first ad with a picture URL even before its picture loads, so the runnable must
     * also check adImgIsOk before using it.
     */
    private AppStartAdBean mAppStartAdBean;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_welcome);
        // Hides the navigation bar so the splash fills the screen; init() applies the settings
        // built up on the chain.
        mImmersionBar
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    @Override
    protected void initialization() {
        mAppStartAdPersenter = new AppStartAdPersenter(this,this);
        XTimeUtil xTimeUtil = new XTimeUtil();
        // When compareTwoTime returns false for the current time against the fixed literal, the
        // older artwork on colour c3 replaces whatever the layout shows.
        boolean b = xTimeUtil.compareTwoTime(xTimeUtil.getNowTime2(), "2019-02-19");
        if (!b) {
            mRlBg.setBackgroundColor(c3);
            //如果语言为英文，用另外一个资源即可
            if (SPreferencesUtil.getInstance(this).getAppLanguage() == 1) {
                mIv1.setImageResource(R.mipmap.ic_welcome_old_en_1);
                mIv2.setImageResource(R.mipmap.ic_welcome_old_en_2);
            } else {
                mIv1.setImageResource(R.mipmap.ic_welcome_old_1);
                // Resource id 0 leaves the second image empty, since the non-English older artwork
                // uses only the first image.
                mIv2.setImageResource(0);
            }
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void doMoreInOnCreate() {
        // The timer starts before the ad request, so the ad has at most 2500 ms to arrive and
        // finish loading.
        mHandler.postDelayed(mRunnable, 2500);
        // Without both permissions no request is made, mAppStartAdBean stays null, and the
        // runnable falls back to the cached ad or the guide.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            mAppStartAdPersenter.randomAdvertisementManagement();
        }
    }

    /**
     * Created when the activity is constructed, so the runnable is posted to the main thread.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            SPreferencesUtil s = SPreferencesUtil.getInstance(WelcomeActivity.this);
            // Example: online with an ad stored, but its picture is still loading at 2.5 s, so
            // adImgIsOk is false and the ad cached from an earlier launch is shown instead.
            if (!NetUtil.isNetworkConnected(WelcomeActivity.this) || !adImgIsOk || mAppStartAdBean == null) {
                AppStartAdBean adInfo = s.getAdInfo();
                if (adInfo == null) {
                    GuideWelcomeActivity.goIntent(WelcomeActivity.this);
                } else {
                    ADActivity.goIntent(WelcomeActivity.this, adInfo.getTitle(), adInfo.getPictureUrl(), adInfo.getLink(), "");
                }
            } else {
                // The fresh ad is saved so that a later launch without network or a loaded picture
                // can fall back to it.
                s.setADinfo(mAppStartAdBean);
                ADActivity.goIntent(WelcomeActivity.this, mAppStartAdBean.getTitle(), mAppStartAdBean.getPictureUrl(), mAppStartAdBean.getLink(), "");
            }
            // Finishing removes the splash, so leaving the next screen does not return here.
            WelcomeActivity.this.finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending navigation if the activity is destroyed before 2.5 s, so no screen
        // opens after the splash is gone.
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void psShowErrorMsg(int p, String errorMsg) {

    }

    @Override
    public void psShowLoading(int tag, boolean show) {

    }

    @Override
    public void psRandomAdvertisementManagement(List<AppStartAdBean> appStartAdBeans) {
        // A null or empty list leaves mAppStartAdBean unset, which sends the runnable to its
        // fallback path.
        if (appStartAdBeans == null || appStartAdBeans.size() < 1) return;
        AppStartAdBean bean = appStartAdBeans.get(0);
        // Only the first ad is considered; if its picture URL is empty, no other ad is tried.
        if (TextUtils.isEmpty(bean.getPictureUrl())) return;
        mAppStartAdBean = bean;
        GlideApp
                .with(this)
                .asBitmap()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false keeps Glide's normal failure handling; adImgIsOk simply
                        // stays false.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        adImgIsOk = true;
                        // Returning false lets Glide deliver the bitmap as usual; only the flag
                        // matters here.
                        return false;
                    }
                })
                .load(mAppStartAdBean.getPictureUrl())
                .submit()
        ;
    }
}

/*
 * Shows a full-screen splash ad, with its title, image, link and text taken from launch extras,
 * and sends the user on either after a countdown or on a tap. On a first start it opens the
 * welcome guide instead, and when offline it routes on at once. A CountDownTimer updates the skip
 * label and calls goMain when it ends. goMainAD opens the ad link in MainActivity, while goMain
 * picks login or the main screen by whether a token is stored. The canGoClick flag and the
 * finishing checks keep a later tap or the timer from routing a second time.
 */
package com.drasavia.doctor.activity.utils;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.MainActivity;
import com.drasavia.doctor.activity.setting.GuideWelcomeActivity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.utils.NetUtil;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;

public class ADActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Once true, both goMainAD and goMain return at once, so no further screen is launched.
     */
    private boolean canGoClick = false;

    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_leapfrog)
    TextView mTvLeapfrog;

    private String mTitle;
    private String mImgUrl;
    private String mLink;
    private String mContent;

    private CountDownTimer mCountDownTimer;

    /**
     * Packs the four values under the keys that initialization reads back. Any of them may be
     * null, and startAd and goMainAD treat null or empty as absent.
     */
    public static void goIntent(Context context, String title, String imgUrl, String link, String content) {
        Intent intent = new Intent(context, ADActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("link", link);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        // Hides the status and navigation bars before the layout is set, so the ad fills the
        // screen.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();
        setContentView(R.layout.activity_ad);
    }

    @Override
    protected void initialization() {
        Intent Intent = getIntent();
        mTitle = Intent.getStringExtra("title");
        mImgUrl = Intent.getStringExtra("imgUrl");
        mLink = Intent.getStringExtra("link");
        mContent = Intent.getStringExtra("content");

        // The stored flag defaults to true, so a device with no saved value counts as a first
        // start and gets the guide.
        if ((boolean) SPreferencesUtil.getInstance(this).getParam(SpKey.FIRST_START_APP, true)) {
            GuideWelcomeActivity.goIntent(this);
            finish();
        }

        // goMain does not finish this activity, so execution still reaches startAd after it.
        if (!NetUtil.isNetworkConnected(this)) {
            goMain();
        }

        startAd();
    }

    @Override
    protected void bindEvent() {
        mIvAd.setOnClickListener(this);
        mTvLeapfrog.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ad:
                goMainAD();
                break;

            case R.id.tv_leapfrog:
                goMain();
                break;
        }
    }

    private void startAd() {
        // An empty or null title collapses the title view, so it takes no space over the image.
        if (TextUtils.isEmpty(mTitle)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitle);
        }
        GlideApp.with(this).load(mImgUrl).into(mIvAd);

        // Runs for 6000 ms and ticks every 1200 ms. Each tick shows the whole 1200 ms steps left
        // plus one: at 6000 ms left, 6000/1200+1 = 6, and at 2400 ms left it shows 3.
        mCountDownTimer = new CountDownTimer(6000, 1200) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvLeapfrog.setText("跳过 " + (millisUntilFinished / 1200 + 1));
            }

            @Override
            public void onFinish() {
                goMain();
            }
        }.start();
    }

    /**
     * A tap with no link acts like skipping. With a link, MainActivity gets the title, falling
     * back to "AD", plus the link and content, and this screen finishes.
     */
    public void goMainAD() {
        if (canGoClick || isFinishing() || isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(mLink)) {
            goMain();
        } else {
            // Set before opening the link, so later taps and the countdown's onFinish do nothing.
            canGoClick = true;
            if (TextUtils.isEmpty(mTitle)) {
                mTitle = "AD";
            }
            MainActivity.goIntent(this, mTitle, mLink, mContent);
            finish();
        }
    }

    /**
     * Routes to login, with 0 as its argument, when no doctor token is stored under the
     * empty-string default. Otherwise it opens the main screen.
     */
    private void goMain() {
        if (canGoClick || isFinishing() || isDestroyed()) {
            return;
        }
        String tocken = (String) SPreferencesUtil.getInstance(this).getParam(SpKey.DOCTOR_TOKEN, "");
        if (TextUtils.isEmpty(tocken)) {
            LoginActivity.goIntent(this, 0);
        } else {
            MainActivity.goIntent(this);
        }

        // Cancelling stops onFinish from calling goMain again after a skip tap has already routed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}

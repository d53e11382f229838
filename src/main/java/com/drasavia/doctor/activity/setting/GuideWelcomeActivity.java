/*
 * Serves as the app's launch gate and its three-page intro. On a first start, which includes the
 * case where FIRST_START_APP was never stored, it saves an app language chosen from the device
 * locale. The confirm button appears only on the last page, and tapping it records that the intro
 * has been seen, opens the login screen and closes this one. On later starts it goes straight to
 * MainActivity when a DOCTOR_TOKEN is stored, and to LoginActivity otherwise. SettingActivity's
 * logout saves FIRST_START_APP as false, so after a logout this screen skips the language step and
 * lands on login.
 */
package com.drasavia.doctor.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.MainActivity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;

import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

public class GuideWelcomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.bt_ok)
    Button mBtOk;
    @BindView(R.id.circle_indicator)
    CircleIndicator mCircleIndicator;


    /**
     * Starts this screen from any Context with no extras, so every routing decision comes from
     * stored preferences.
     */
    public static void goIntent(Context context) {
        Intent intent = new Intent(context, GuideWelcomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_guide_welcome);
        // Hides the status and navigation bars through the immersion bar so the intro pages fill
        // the whole display.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();

        // A missing key reads as true, so a fresh install takes the first-start branch; the cast
        // assumes the value was stored as a boolean.
        boolean firstStartApp = (boolean) SPreferencesUtil.getInstance(this).getParam(SpKey.FIRST_START_APP, true);

        if (firstStartApp) {

            //第一次进入app默认先按系统语言设置,如果出现其他语言（例如日、韩、法）之类的都默认英文，中文
            // 默认是中文
            Resources res = Resources.getSystem();
            // Resources.getSystem() gives the device configuration rather than this app's, so any
            // language the app has already applied does not affect the choice.
            Configuration config = res.getConfiguration();
            Locale app_lang;
            // From API 24 a configuration holds a ranked locale list, and entry 0 is the user's
            // first choice; older releases expose only the single deprecated locale field.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                app_lang = config.getLocales().get(0);
            } else { //noinspection deprecation
                app_lang = config.locale;
            }
            //如果是中文
            if (app_lang.getLanguage().contains("zh")) {
                // The stored codes match setLanguagePrompt in SettingActivity, where 0 is Chinese
                // and 1 is English. getLanguage returns only the language part, so zh-CN and zh-TW
                // both give 0, while ja or fr fall through to 1.
                SPreferencesUtil.getInstance(this).setAppLanguage(0);
            } else {
                //否则都是英文
                SPreferencesUtil.getInstance(this).setAppLanguage(1);
            }
        } else {
            //如果不是第一次进入app，判断是否登录过

            //是否登陆过?
            String doctorToken = (String) SPreferencesUtil.getInstance(this).getParam(SpKey.DOCTOR_TOKEN, "");

            //登陆过就直接进入主界面
            if (!TextUtils.isEmpty(doctorToken)) {
                //主界面
                MainActivity.goIntent(GuideWelcomeActivity.this);
            } else {
                //否则跳转到登陆界面
                //登陆界面
                LoginActivity.goIntent(GuideWelcomeActivity.this, 0);
            }
        }
    }


    @Override
    protected void initialization() {
        // The adapter is set before setViewPager so that the indicator can read the page count and
        // draw one dot per page.
        VpAdapter vpAdapter = new VpAdapter();
        // With only three pages, a limit of 3 keeps every created page attached, so each animation
        // is loaded once and not reloaded when the user swipes back.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setAdapter(vpAdapter);


        mCircleIndicator.setViewPager(mViewpager);

    }

    @Override
    protected void bindEvent() {
        mBtOk.setOnClickListener(this);
        // The button starts hidden, and onPageSelected is not called for the first page, so it
        // stays hidden until the user reaches the last page.
        mBtOk.setVisibility(View.GONE);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index 2 is the last of the three pages counted by getCount. If pages are added,
                // this index has to move together with getCount and the gif array.
                if (i == 2) {
                    //显示按钮
                    mBtOk.setVisibility(View.VISIBLE);
                } else {
                    mBtOk.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pager's page views and drops the field after the base class has run its own
        // teardown.
        if (mViewpager != null) {
            mViewpager.removeAllViews();
            mViewpager = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_ok) {
            //第一次进入首页保存为false
            SPreferencesUtil.getInstance(this).saveParam(SpKey.FIRST_START_APP, false);
            //跳转到登陆页面
            LoginActivity.goIntent(GuideWelcomeActivity.this, 0);
            // Closing here means the back button on the login screen does not return to the intro.
            finish();
        }
    }

    /**
     * Supplies the intro pages and returns each page's ImageView itself as the key object, which
     * isViewFromObject then compares by identity.
     */
    class VpAdapter extends PagerAdapter {

        /**
         * Drawable ids indexed by page position; the array's length must match getCount, or
         * instantiateItem would index past the end.
         */
        int[] gif = new int[]{R.mipmap.gif_wel_1, R.mipmap.gif_wel_2, R.mipmap.gif_wel_3};

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageview = new ImageView(container.getContext());
            // FIT_XY stretches the animation to the pager bounds and ignores its aspect ratio.
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            //展示gif动画
            GlideApp.with(container.getContext()).load(gif[position]).into(imageview);
            // In addView, -1 and -1 are MATCH_PARENT for width and height, so the image covers the
            // whole page.
            container.addView(imageview, -1, -1);
            return imageview;
        }

    }


}

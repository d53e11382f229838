/*
 * Lets the user pick the app language from three rows (follow system, Chinese, English), stored as
 * the codes -1, 0 and 1. On start it reads the saved code and checks the matching row. Tapping
 * another row checks it at once and asks for confirmation in a dialog. Confirming saves the code,
 * applies the chosen locale to the resources, rewrites the stored preferences keeping only login
 * and startup values, and opens the login screen. Cancelling restores the checkmarks from the
 * saved code.
 */
package com.drasavia.doctor.activity.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;

import java.util.Locale;

public class SettingLanguageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.include_language1)
    RelativeLayout mRlIncludeLanguage1;
    @BindView(R.id.include_language2)
    RelativeLayout mRlIncludeLanguage2;
    @BindView(R.id.include_language3)
    RelativeLayout mRlIncludeLanguage3;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;

    /**
     * Starts this screen from any context without extras.
     */
    public static void goIntent(Context context) {
        Intent intent = new Intent(context, SettingLanguageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Check images on the right of the three included rows; they are found in initialization and
     * updated only through chooseImg.
     */
    private ImageView mIv_right_1, mIv_right_2, mIv_right_3;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting_language);
    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.language));

        // All three included rows use the same tv_left and iv_right ids, so each lookup is scoped
        // to its own row container rather than the whole activity.
        TextView tv_left_1;
        tv_left_1 = mRlIncludeLanguage1.findViewById(R.id.tv_left);
        mIv_right_1 =  mRlIncludeLanguage1.findViewById(R.id.iv_right);
        tv_left_1.setText(getString(R.string.follow_system));

        TextView tv_left_2;
        tv_left_2 = mRlIncludeLanguage2.findViewById(R.id.tv_left);
        mIv_right_2 =  mRlIncludeLanguage2.findViewById(R.id.iv_right);
        tv_left_2.setText(getString(R.string.chinese));

        TextView tv_left_3;
        tv_left_3 = mRlIncludeLanguage3.findViewById(R.id.tv_left);
        mIv_right_3 =  mRlIncludeLanguage3.findViewById(R.id.iv_right);
        tv_left_3.setText(getString(R.string.english));

        // Must run after the three image fields are assigned above, because chooseImg writes to
        // them.
        int type = SPreferencesUtil.getInstance(this).getAppLanguage();
        chooseImg(type);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mRlIncludeLanguage1.setOnClickListener(this);
        mRlIncludeLanguage2.setOnClickListener(this);
        mRlIncludeLanguage3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;

            // Row one maps to code -1, row two to 0 and row three to 1, the same codes chooseImg
            // and the saved preference use.
            case R.id.include_language1:
                changeLanguage(-1);
                break;

            case R.id.include_language2:
                changeLanguage(0);
                break;

            case R.id.include_language3:
                changeLanguage(1);
                break;
        }
    }

    /**
     * Checks exactly one row for -1, 0 or 1 and unchecks the other two; any other code leaves all
     * three images unchanged.
     */
    private void chooseImg(int type) {
        switch (type) {
            case -1:
                mIv_right_1.setImageResource(R.mipmap.ic_setting_choose);
                mIv_right_2.setImageResource(R.mipmap.ic_setting_unchoose);
                mIv_right_3.setImageResource(R.mipmap.ic_setting_unchoose);
                break;
            case 0:
                mIv_right_1.setImageResource(R.mipmap.ic_setting_unchoose);
                mIv_right_2.setImageResource(R.mipmap.ic_setting_choose);
                mIv_right_3.setImageResource(R.mipmap.ic_setting_unchoose);
                break;
            case 1:
                mIv_right_1.setImageResource(R.mipmap.ic_setting_unchoose);
                mIv_right_2.setImageResource(R.mipmap.ic_setting_unchoose);
                mIv_right_3.setImageResource(R.mipmap.ic_setting_choose);
                break;
        }
    }

    private void changeLanguage(final int type) {
        // Tapping the row of the language already saved returns here, so no dialog appears.
        if (type == SPreferencesUtil.getInstance(this).getAppLanguage()) return;
        // The checkmark moves before the user confirms, and the cancel listener moves it back.
        // Example: saved code 0, user taps row three, changeLanguage(1) passes the check, row
        // three is checked, the locale becomes Locale.ENGLISH and the dialog message ends with the
        // english string.
        chooseImg(type);
        Resources resources = getResources();
        final DisplayMetrics dm = resources.getDisplayMetrics();
        final Configuration config = resources.getConfiguration();
        // Stays empty only for a code outside the three cases, which onClick never passes.
        String msg = "";
        switch (type) {
            case -1:
                Locale ol = Locale.getDefault();
                config.setLocale(ol);
                msg = getString(R.string.follow_system);
                break;
            case 0:
                Locale english = Locale.SIMPLIFIED_CHINESE;
                config.setLocale(english);
                msg = getString(R.string.chinese);
                break;
            case 1:
                Locale thai = Locale.ENGLISH;
                config.setLocale(thai);
                msg = getString(R.string.english);
                break;
        }
        showAlertDialog(getString(R.string.tips), getString(R.string.the_application_language_will_be_set_to) + msg, getString(R.string.determine), getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgressDialog(getString(R.string.loading), true);

                // The code is saved before restartMain, which reads it back from preferences.
                SPreferencesUtil.getInstance(SettingLanguageActivity.this).setAppLanguage(type);
                resources.updateConfiguration(config, dm);
                restartMain();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the saved code instead of remembering the previous one; since nothing was
                // saved on cancel, the earlier row is checked again.
                chooseImg(SPreferencesUtil.getInstance(SettingLanguageActivity.this).getAppLanguage());
            }
        }, false);
    }

    private void restartMain() {
        dismissProgressDialog();

        // The new language and the doctor's login info are read before removeAllKey so they can be
        // written back afterwards.
        int newAppLanguage = SPreferencesUtil.getInstance(SettingLanguageActivity.this).getAppLanguage();
        UserLoginBean info = SPreferencesUtil.getInstance(SettingLanguageActivity.this).getDocInfo();

        SPreferencesUtil.getInstance(SettingLanguageActivity.this).removeAllKey();
        // Only these five values are written back: phone, password, language and the two startup
        // flags; the login screen is then opened with argument 0.
        SPreferencesUtil.getInstance(SettingLanguageActivity.this).saveParam(SpKey.DOCTOR_PHONE, info.getPhone());
        SPreferencesUtil.getInstance(SettingLanguageActivity.this).saveParam(SpKey.DOCTOR_PASSWORD, info.getPwd());
        SPreferencesUtil.getInstance(SettingLanguageActivity.this).saveParam(SpKey.APP_LANGUAGE, newAppLanguage);
        SPreferencesUtil.getInstance(SettingLanguageActivity.this).saveParam(SpKey.FIRST_START_APP, false);
        SPreferencesUtil.getInstance(SettingLanguageActivity.this).saveParam(SpKey.FIRST_SHOW_GUIVIEW, true);

        LoginActivity.goIntent(this, 0);
    }
}

/*
 * Registration screen for a doctor account. It collects a phone number, an SMS code and a
 * password, and asks SendCodePersenter to send the code. The presenter reports back through the
 * SendCodeContract.View methods, and a successful send starts the countdown on the code button.
 * onClick relies on the presenter and timer created in initialization. An optional WeChat user
 * passed in the intent adds its open ID to the request. On success the phone and password are
 * saved to preferences and the screen closes.
 */
package com.drasavia.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.zenlenix.utils.RegularExpUtils;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.h5.ShowH5Activity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.WechatUserBean;
import com.drasavia.doctor.mvp.persenter.SendCodeContract;
import com.drasavia.doctor.mvp.persenter.SendCodePersenter;
import com.drasavia.doctor.utils.TimeDown;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterActivity extends BaseActivity implements SendCodeContract.View, View.OnClickListener {

    /**
     * mTvBack : 返回
     * et_phone : 电话
     * mEtCode : 验证码
     * mEtPw : 密码
     * cb_agree : 同意协议
     * bt_register : 注册
     * mTvLogin : 登录
     * tv_agin : 切换同意协议
     * tv_user_agreement : 用户协议
     * tv_privacy_policy : 隐私政策
     * mTvCode : 验证码
     */
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_pw)
    EditText mEtPw;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.bt_register)
    Button mBtRegister;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_agin)
    TextView mTvAgin;
    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tv_privacy_policy;
    @BindView(R.id.tv_code)
    TextView mTvCode;


    /**
     * Countdown on the code button: built in initialization, started only in spSendCodeOk,
     * cancelled in onDestroy.
     */
    private CountDownTimer mTimedown;
    /**
     * Null when the screen was started without the extra; then no WeChat open ID is sent.
     */
    private WechatUserBean mWechatUserBean;
    private SendCodePersenter mSendCodePersenter;

    /**
     * The bean travels as a Serializable extra under the key read back in initialization, and it
     * may be null.
     */
    public static void goIntent(Context context, WechatUserBean wechatUserBean) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("wechatUserBean", wechatUserBean);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    protected void initialization() {
        mImmersionBar.statusBarDarkFont(true).keyboardEnable(false).init();
        mWechatUserBean = (WechatUserBean) getIntent().getSerializableExtra("wechatUserBean");
        // The timer is only built here for 60000 ms; nothing runs until spSendCodeOk starts it.
        mTimedown = TimeDown.timedown(mTvCode, 60000, getString(R.string.get_v_code));

        mSendCodePersenter = new SendCodePersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mTvBack.setOnClickListener(this);
        mTvCode.setOnClickListener(this);
        mBtRegister.setOnClickListener(this);
        mTvAgin.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);
        tv_user_agreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_login:
                // The login link just finishes, returning to whichever screen opened this one.
                finish();
                break;
            case R.id.bt_register:
                register();
                break;
            case R.id.tv_code:
                // The raw phone text goes to the presenter with "1" as the second argument; this
                // screen runs no format check before requesting a code.
                mSendCodePersenter.getCode(mEtPhone.getText().toString(), "1");
                break;
            case R.id.tv_agin:
                // Tapping the label toggles the checkbox, so the text acts like part of the box.
                mCbAgree.setChecked(!mCbAgree.isChecked());
                break;
            case R.id.tv_user_agreement:
                // A language setting of 0 opens the page with query lang=0; every other value
                // opens the lang=1 page.
                if (SPreferencesUtil.getInstance(this).getAppLanguage() == 0) {
                    //中文
                    ShowH5Activity.Companion.goIntent(this, getString(R.string.mafa_user_agreement), "https://www.medapp.example/h5/userAgreementDoctor.html?lang=0", null, "", false);
                } else {
                    //英文
                    ShowH5Activity.Companion.goIntent(this, getString(R.string.mafa_user_agreement), "https://www.medapp.example/h5/userAgreementDoctor.html?lang=1", null, "", false);
                }
                break;
            case R.id.tv_privacy_policy:
                // The same language switch as the user agreement: 0 selects lang=0, anything else
                // lang=1.
                if (SPreferencesUtil.getInstance(this).getAppLanguage() == 0) {
                    //中文
                    ShowH5Activity.Companion.goIntent(this, getString(R.string.mafa_user_agreement), "https://www.medapp.example/h5/privacyDoctor.html?lang=0", null, "", false);
                } else {
                    //英文
                    ShowH5Activity.Companion.goIntent(this, getString(R.string.mafa_user_agreement), "https://www.medapp.example/h5/privacyDoctor.html?lang=1", null, "", false);

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from calling back into the button after the activity is
        // gone.
        if (mTimedown != null) {
            mTimedown.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void psShowLoading(int type, boolean isLoading) {
        // type is ignored, so every presenter request shares the one loading dialog.
        showLoadingDialog(isLoading);
    }

    @Override
    public void psShowErrorMsg(int type, String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void spSendCodeOk(String code) {
        // Whatever text the presenter hands over is shown as a toast unchanged.
        showToast(code);
        // Making the code field focusable and focusing it puts the cursor there, ready for the
        // received code.
        mEtCode.setFocusable(true);
        mEtCode.setFocusableInTouchMode(true);
        mEtCode.requestFocus();
        // Starting here rather than on tap means the countdown runs only after a send the
        // presenter reports as successful.
        mTimedown.start();
    }


    /**
     * 替换指定字符为其他颜色
     *
     * @param source     原字符串
     * @param charString 要替换的字符串
     */

    private String replaceString(String source, String charString) {
        // Null or empty inputs, and a source without charString, come back unchanged, so the empty
        // starting value is never returned.
        String newStr = "";
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(charString)) {
            if (source.contains(charString)) {
                // Every occurrence is wrapped in a font tag of colour #20be7e, with one space
                // added after the word inside the tag; "a-b-a" with "a" yields two wrapped copies.
                newStr = source.replace(charString, "<font color=\"#20be7e\">" + charString + " </font>");
            } else {
                return source;
            }
        } else {
            return source;
        }
        return newStr;
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: empty phone,
     * phone format, empty code, empty password, password shorter than 6, unticked agreement.
     */
    private void register() {
        SPreferencesUtil instance = SPreferencesUtil.getInstance(this);

        if (TextUtils.isEmpty(mEtPhone.getText())) {
            showToast(getString(R.string.please_fillin_phone_number));
            return;
        }
        if (!RegularExpUtils.isMobile(mEtPhone.getText().toString())) {
            showToast(getString(R.string.wrong_format_of_phone_number));
            return;
        }
        if (TextUtils.isEmpty(mEtCode.getText().toString())) {
            showToast(getString(R.string.please_fillin_v_code));
            return;
        }
        if (TextUtils.isEmpty(mEtPw.getText().toString())) {
            showToast(getString(R.string.please_enter_your_password));
            return;
        }
        // Length is counted in chars: "12345" (5) fails and "123456" (6) passes; there is no upper
        // limit or character rule.
        if (mEtPw.getText().toString().length() < 6) {
            showToast(getString(R.string.pw_format_tips));
            return;
        }
        if (!mCbAgree.isChecked()) {
            showToast(getString(R.string.consent_agreement));
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("phone", mEtPhone.getText().toString());
        params.put("password", mEtPw.getText().toString());
        params.put("phoneVerifyCode", mEtCode.getText().toString());
        // role is fixed at 1 for every request sent from this screen.
        params.put("role", 1);
        // The open ID is added only when a WeChat bean came in and its ID is non-empty; otherwise
        // the key is left out.
        if (mWechatUserBean != null && !TextUtils.isEmpty(mWechatUserBean.getOpenId())) {
            params.put("wxOpenId", mWechatUserBean.getOpenId());
        }
        // The TypeToken gives the callback the full Result2<String> type, so the body is parsed
        // into that shape; onBefore and onAfter open and close the loading dialog around the
        // request.
        RequestTool.post2(false, "doctor/registerDoctor", params, null, this, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                showLoadingDialog(true);
            }

            @Override
            public void onResult(Result2<String> response, Call call, okhttp3.Response response2) {
                // Code 1 means success; any other code shows the server's message and keeps the
                // form open.
                if (response.getCode() == 1) {

                    showToast(getString(R.string.registration_success));
                    // Phone and password are read from the fields again and saved under these
                    // preference keys before the screen closes.
                    instance.saveParam(SpKey.DOCTOR_PHONE, mEtPhone.getText().toString());
                    instance.saveParam(SpKey.DOCTOR_PASSWORD, mEtPw.getText().toString());
                    finish();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                // Without a response only the generic text shows; with one, the HTTP status is
                // appended directly, so a 404 gives the text followed by 404 with no separator.
                if (response == null) {
                    showToast(getString(R.string.net_error));
                } else {
                    showToast(getString(R.string.net_error) + response.code());
                }
            }

            @Override
            public void onDataError(Call call, okhttp3.Response response, Exception e, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onAfter(String response, Exception e) {
                // Closes the dialog opened in onBefore whatever the outcome of the request.
                showLoadingDialog(false);
            }
        });
    }

}

/*
 * Resets a forgotten password: the user enters a phone number, asks for a verification code, then
 * types a new password twice and submits. Clicks reach onViewClicked, which closes the screen,
 * hands the phone number to the send-code presenter, or runs changePw. The presenter answers
 * through the SendCodeContract.View callbacks, and a successful send starts the countdown on the
 * code button. That countdown is created in initialization and cancelled in onDestroy. After a
 * successful reset the phone and new password are written to shared preferences before the screen
 * closes.
 */
package com.drasavia.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zenlenix.utils.RegularExpUtils;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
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

public class ForgetPwActivity extends BaseActivity implements SendCodeContract.View {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.et_pw2)
    EditText etPw2;
    /**
     * Requests the verification code; it receives this activity as both its context and its view.
     */
    private SendCodePersenter mSendCodePersenter;
    /**
     * Countdown on tvCode, built once in initialization and restarted on every successful send.
     */
    private CountDownTimer mTimedown;
    /**
     * Shared-preferences helper that stores the phone and password after a successful reset.
     */
    private SPreferencesUtil mInstance;

    public static void goIntent(Context context) {
        Intent i = new Intent(context, ForgetPwActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forget_pw);
    }

    @Override
    protected void initialization() {
        mImmersionBar
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .init();
        mSendCodePersenter = new SendCodePersenter(this, this);
        // 1000 * 60 gives a 60 000 ms (one-minute) countdown, and the string resource is passed
        // along as the label for tvCode.
        mTimedown = TimeDown.timedown(tvCode, 1000 * 60, getString(R.string.get_v_code));
        mInstance = SPreferencesUtil.getInstance(this);
    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops a running countdown from continuing to tick against this
        // activity's views once it is gone.
        mTimedown.cancel();
    }

    @Override
    protected void bindEvent() {

    }

    @OnClick({R.id.tv_back, R.id.tv_code, R.id.bt_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_code:
                // The phone text goes to the presenter as typed, with none of the checks that
                // changePw makes; the "2" is passed through unchanged.
                mSendCodePersenter.getCode(etPhone.getText().toString(), "2");
                break;
            case R.id.bt_register:
                changePw();
                break;
        }
    }

    @Override
    public void spSendCodeOk(String msg) {
        // Runs only after the presenter reports a sent code: it shows the message, moves focus
        // into the code field and starts the countdown.
        showToast(msg);
        etCode.setFocusable(true);
        etCode.setFocusableInTouchMode(true);
        etCode.requestFocus();
        mTimedown.start();
    }

    @Override
    public void psShowLoading(int tag, boolean loading) {
        // The tag is ignored, so every presenter request shares the one loading dialog.
        showLoadingDialog(loading);
    }

    @Override
    public void psShowErrorMsg(int tag, String error) {
        showToast(error);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast, so each tap reports
     * one problem: empty phone, bad phone format, empty code, empty password, password under 6
     * characters (e.g. "12345" fails, "123456" passes), empty confirmation, then a mismatch. The
     * request is sent only when all of them pass.
     */
    private void changePw() {
        if (etPhone.getText() == null || TextUtils.isEmpty(etPhone.getText().toString())) {
            showToast(getString(R.string.please_fillin_phone_number));
            return;
        }

        if (!RegularExpUtils.isMobile(etPhone.getText().toString())) {
            showToast(getString(R.string.wrong_format_of_phone_number));
            return;
        }

        if (TextUtils.isEmpty(etCode.getText().toString())) {
            showToast(getString(R.string.please_fillin_v_code));
            return;
        }

        if (TextUtils.isEmpty(etPw.getText().toString())) {
            showToast(getString(R.string.please_enter_your_password));
            return;
        }

        if (etPw.getText().toString().length() < 6) {
            showToast(getString(R.string.pw_format_tips));
            return;
        }

        if (TextUtils.isEmpty(etPw2.getText().toString())) {
            showToast(getString(R.string.please_fillin_pw_agin));
            return;
        }

        if (!etPw.getText().toString().equals(etPw2.getText().toString())) {
            showToast(getString(R.string.two_pw_inconsistent));
            return;
        }

        Map<String,Object> params = new HashMap<>();
        params.put("phone", etPhone.getText().toString());
        params.put("phoneVerifyCode", etCode.getText().toString());
        // The two passwords were checked equal above, so sending etPw2 sends the same value as
        // etPw.
        params.put("password", etPw2.getText().toString());
        RequestTool.get(false, "login/retrievePassword", params, this, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                showLoadingDialog(true);
            }

            @Override
            public void onResult(Result2<String> response, Call call, Response response1) {
                // A code of 1 means the reset succeeded; any other code shows the server's message
                // and keeps the screen open.
                if (response.getCode() == 1) {
                    showToast(getString(R.string.pw_change_success));
                    mInstance.saveParam(SpKey.DOCTOR_PHONE, etPhone.getText().toString());
                    mInstance.saveParam(SpKey.DOCTOR_PASSWORD, etPw2.getText().toString());
                    finish();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Runs after both success and network error, so the dialog shown in onBefore is
                // always hidden.
                showLoadingDialog(false);
            }
        });
    }
}

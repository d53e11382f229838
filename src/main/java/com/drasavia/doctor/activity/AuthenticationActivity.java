/*
 * Verifies a phone number with an SMS-style code and runs in one of two modes, chosen by the
 * "isChangePhone" extra: checking the number already bound to the stored doctor record, or adding
 * a new number. The code button asks SendCodePersenter for a code, and on success spSendCodeOk
 * starts a 60-second countdown on that button. The submit button checks its inputs and passes
 * phone and code to PhoneCodeIsYesPersenter. On confirmation, psIsOk sets an activity result and
 * finishes; in change mode it also saves the new number to preferences first.
 */
package com.drasavia.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlenix.utils.RegularExpUtils;
import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.persenter.PhoneCodeIsYesContract;
import com.drasavia.doctor.mvp.persenter.PhoneCodeIsYesPersenter;
import com.drasavia.doctor.mvp.persenter.SendCodeContract;
import com.drasavia.doctor.mvp.persenter.SendCodePersenter;
import com.drasavia.doctor.utils.Const;
import com.drasavia.doctor.utils.TimeDown;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener, SendCodeContract.View, PhoneCodeIsYesContract.View {


    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.bt_up)
    Button mBtUp;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private SendCodePersenter mSendCodePersenter;
    private PhoneCodeIsYesPersenter mPhoneCodeIsYesPersenter;
    private CountDownTimer mTimedown;


    /**
     * Starts the screen for a result, so the caller gets RESUIT_PHONE_YES or RESUIT_CODE_YES back
     * through its request code.
     */
    public static void goIntent(Activity activity, boolean isChangePhone, int request) {
        Intent intent = new Intent(activity, AuthenticationActivity.class);
        intent.putExtra("isChangePhone", isChangePhone);
        activity.startActivityForResult(intent, request);
     }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_authentication);
    }

    /**
     * Mode flag read once in initialization; it selects the hint, the title, the code-request type
     * and the confirm type.
     */
    private boolean mIsChangePhone;

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        mIsChangePhone = intent.getBooleanExtra("isChangePhone", false);
        if (mIsChangePhone) {
            mEtPhone.setHint(getString(R.string.input_new_phone));
            mTvTitle.setText(getString(R.string.add_new_phone));
        } else {
            mEtPhone.setHint(getString(R.string.input_now_bind_phone));
            mTvTitle.setText(getString(R.string.account_security_go_next_tips));
        }
        // Stored doctor record; onClick compares its phone with the typed number in verify mode.
        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();
        mSendCodePersenter = new SendCodePersenter(this, this);
        mPhoneCodeIsYesPersenter = new PhoneCodeIsYesPersenter(this, this);

        // Countdown of 60 * 1000 = 60000 ms shown on the code button; it is created here but only
        // started after a code is sent.
        mTimedown = TimeDown.timedown(mTvCode, 1000 * 60, getString(R.string.get_v_code));
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mTvCode.setOnClickListener(this);
        mBtUp.setOnClickListener(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating the button after the screen is
        // destroyed.
        mTimedown.cancel();
    }

    private UserLoginBean mDocInfo;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.tv_code: //获取验证码
                // Change mode sends "3" with no local checks; verify mode sends "2" only after the
                // match check below.
                if (mIsChangePhone) {
                    mSendCodePersenter.getCode(mEtPhone.getText().toString(), "3");
                } else {
                    // The typed number must equal the stored phone string exactly, so any extra
                    // character or space blocks the code request.
                    if (!mDocInfo.getPhone().equals(mEtPhone.getText().toString())) {
                        showToast(getString(R.string.please_enter_the_correct_phone_number));
                        return;
                    }
                    mSendCodePersenter.getCode(mEtPhone.getText().toString(), "2");
                }

                break;

            case R.id.bt_up: //提交
                // Checks run in order (phone empty, phone format, code empty), and only the first
                // failure shows a toast.
                if (mEtPhone.getText() == null || TextUtils.isEmpty(mEtPhone.getText())) {
                    showToast(getString(R.string.please_fillin_phone_number));
                    return;
                }
                if (!RegularExpUtils.isMobile(mEtPhone.getText().toString())) {
                    showToast(getString(R.string.wrong_format_of_phone_number));
                    return;
                }
                if (mEtCode.getText() == null || TextUtils.isEmpty(mEtCode.getText())) {
                    showToast(getString(R.string.please_fillin_v_code));
                    return;
                }
                if (mIsChangePhone) {
                    changePhone();
                } else {
                    Authentication();
                }

                break;

        }
    }

    //修改号码
    private void changePhone() {
        // Confirms the new number with type "2"; psIsOk or psShowErrorMsg reports the outcome.
        mPhoneCodeIsYesPersenter.confirmCode("2", mEtPhone.getText().toString(), mEtCode.getText().toString());
    }

    //oldphone检测
    private void Authentication() {
        // Confirms the current number with type "1", with the same callbacks as changePhone.
        mPhoneCodeIsYesPersenter.confirmCode("1", mEtPhone.getText().toString(), mEtCode.getText().toString());
    }

    @Override
    public void spSendCodeOk(String ok) {
        showToast(ok);
        // Makes the code field editable and focused once a code has been sent.
        mEtCode.setFocusable(true);
        mEtCode.setFocusableInTouchMode(true);
        mEtCode.requestFocus();
        mTimedown.start();
    }

    @Override
    public void psIsOk(String ok, final String phone) {
        // The result is set and the screen closed one second after confirmation, not at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsChangePhone) {
                    // Persists the new number under DOCTOR_PHONE before returning it to the caller
                    // in the "text" extra.
                    SPreferencesUtil.getInstance(AuthenticationActivity.this)
                            .saveParam(SpKey.DOCTOR_PHONE, phone);
                    setResult(Const.RESUIT_PHONE_YES, new Intent().putExtra("text", phone));
                    finish();
                } else {
                    showToast(getString((R.string.successful_authentication)));
                    // Verify mode returns a fixed "text" value rather than the phone number.
                    setResult(Const.RESUIT_CODE_YES, new Intent().putExtra("text", "9998"));
                    finish();
                }
            }
        }, 1000);
    }


    @Override
    public void psShowLoading(int r, boolean is) {
        // The request id r is ignored, so one dialog serves both presenters.
        showLoadingDialog(is);
    }

    @Override
    public void psShowErrorMsg(int r, String errMsg) {
        showToast(errMsg);
    }
}

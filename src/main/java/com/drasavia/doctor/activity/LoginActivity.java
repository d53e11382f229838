/*
 * Drives the doctor login screen, which offers phone and password login and WeChat login; both end
 * in the same success path. Password login goes from goLogin through LoginPersenter to
 * psLoginRequest. WeChat login sends an auth request, gets the code back as an EventBus event in
 * refreshThis, asks WeChatLoginPersenter for an open id, and then either logs in through
 * psLoginByWxOpenId or opens registration. On success goMainActivity stores the doctor info and
 * opens MainActivity. initialization registers the screen with EventBus, so WeChat results arrive,
 * and onDestroy unregisters it.
 */
package com.drasavia.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlenix.utils.PackageUtils;
import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.base.BaseApplication;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.bean.WechatUserBean;
import com.drasavia.doctor.mvp.LoginContract;
import com.drasavia.doctor.mvp.LoginPersenter;
import com.drasavia.doctor.mvp.wecaht.WeChatLoginContract;
import com.drasavia.doctor.mvp.wecaht.WeChatLoginPersenter;
import com.drasavia.doctor.receiver.JGPushHelp;
import com.drasavia.doctor.utils.eventbus.EventBusTagWeChat;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;
import com.drasavia.doctor.utils.view.popwindow.AgreementPop;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Package com.drasavia.doctor.activity
 * @Description: 登录界面
 */

public class LoginActivity extends BaseActivity implements LoginContract.View, View.OnClickListener, WeChatLoginContract.View {
    private static final String TAG = "LoginActivity";
    private LoginPersenter mLoginPersenter;
    private WeChatLoginPersenter mWeChatLoginPersenter;
    /**
     * Holds the upgrade info Bugly reports at startup; it is only used to decide whether
     * doMoreInOnCreate shows the upgrade prompt.
     */
    private UpgradeInfo mUpgradeInfo;
    private SPreferencesUtil mSPreferencesUtil;
    /**
     * Anchored to ivLogo, so it can only be shown once the logo is on screen.
     */
    private AgreementPop mAgreementPop;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.tv_forget_pw)
    TextView tvForgetPw;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;

    /**
     * Read from the "type" extra and 0 when it is absent; only 2 and 3 change behaviour, each
     * showing its own tips dialog on open.
     */
    private int mType;

    /**
     * NEW_TASK lets a non-activity context start this screen, and CLEAR_TASK removes every
     * activity in the existing task, so login becomes the only screen.
     */
    public static void goIntent(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initialization() {
        // Registering here, before any WeChat request is sent, means the auth result event can
        // reach refreshThis; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        mType = getIntent().getIntExtra("type", 0);
        mImmersionBar.statusBarDarkFont(false).keyboardEnable(false).init();


        mSPreferencesUtil = SPreferencesUtil.getInstance(this);

        mLoginPersenter = new LoginPersenter(this, this);
        mWeChatLoginPersenter = new WeChatLoginPersenter(this, this);

        // Language value 1 picks the English logo; any other stored value picks the default one.
        if (mSPreferencesUtil.getAppLanguage() == 1) {
            ivLogo.setImageResource(R.mipmap.ic_logo_doctor2_en);
        } else {
            ivLogo.setImageResource(R.mipmap.ic_logo_doctor2);
        }
        mAgreementPop = new AgreementPop(this, ivLogo);
        // Posting to ivLogo delays the agreement popup until the view is attached, because the
        // popup uses the logo as its anchor.
        ivLogo.post(new Runnable() {
            @Override
            public void run() {
                mAgreementPop.showPop();
            }
        });


    }

    @Override
    protected void bindEvent() {
        btLogin.setOnClickListener(this);
        ivLogo.setOnClickListener(this);
        tvForgetPw.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mIvWechat.setOnClickListener(this);

        // A long press on the logo forces a Bugly upgrade check. Returning true consumes the
        // press, so the version dialog from onClick does not also open.
        ivLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Beta.checkUpgrade(true, false);
                return true;
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        //检查用户的别称状态
        JGPushHelp.INSTANCE.setAliasAndTags(this, true);

        // The prompt is only shown when Bugly already holds upgrade info.
        mUpgradeInfo = Beta.getUpgradeInfo();
        if (mUpgradeInfo != null) {
            Beta.checkUpgrade(true, false);
        }

        switch (mType) {
            case 2:
                this.showAlertDialog(getString(R.string.tips), getString(R.string.em_login_tips1), getString(R.string.determine), null, null, null, true);
                break;
            case 3:
                this.showAlertDialog(getString(R.string.tips), getString(R.string.em_login_tips2), getString(R.string.determine), null, null, null, true);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // "0" marks no saved phone; when one is saved, the phone and the password (also "0" if
        // absent) are put back into the fields on every resume.
        if (!SPreferencesUtil.getInstance(this).getParam(SpKey.DOCTOR_PHONE, "0").toString().equals("0")) {
            String phone = SPreferencesUtil.getInstance(this).getParam(SpKey.DOCTOR_PHONE, "0").toString();
            String pwd = SPreferencesUtil.getInstance(this).getParam(SpKey.DOCTOR_PASSWORD, "0").toString();
            etPhone.setText(phone);
            etPw.setText(pwd);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                goLogin();
                break;
            case R.id.iv_logo:
                String version = PackageUtils.getVersionName(this);
                // Debug builds get " (Informal version)" added, so for example version name 2.1
                // shows as "version:2.1 (Informal version)".
                if (BaseApplication.getInstance().isInDebugMode()) {
                    version = "version:" + version + " (Informal version)";
                } else {
                    version = "version:" + version;
                }
                this.showAlertDialog(null, getString(R.string.thanks_use_mafa_platform) + "\n\n" + version + "\n", null, null, null, null, true);
                break;
            case R.id.tv_forget_pw:
                ForgetPwActivity.goIntent(this);
                break;
            case R.id.tv_register:
                RegisterActivity.goIntent(this, null);
                break;
            case R.id.iv_wechat:
                loginByWeChat();
                break;
        }
    }

    /**
     * The login result does not come back to this method; it arrives later as an EventBusTagWeChat
     * event handled by refreshThis. The state string goes out with the request.
     */
    private void loginByWeChat() {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "mafaHealth_wechatLogin";
        wxapi.sendReq(req);
    }

    @Override
    public void psGetOpenId(WechatUserBean mWechatUserBean) {

        // A registered WeChat user with an open id is logged in by that id and their WeChat info
        // is saved. An unregistered user is sent to registration with the bean, and any saved
        // WeChat info is cleared.
        if (mWechatUserBean.isRegister()) {
            String openId = mWechatUserBean.getOpenId();
            if (TextUtils.isEmpty(openId)) {
                showToast(getString(R.string.wechat_info_error2));
                return;
            }
            //当前为微信登录
            mWeChatLoginPersenter.loginByWxOpenId(openId);
            SPreferencesUtil.getInstance(this).setWeChatInfo(mWechatUserBean);
        } else {
            RegisterActivity.goIntent(this, mWechatUserBean);
            SPreferencesUtil.getInstance(this).setWeChatInfo(null);

        }
    }

    @Override
    public void psLoginByWxOpenId(UserLoginBean mUserLoginBean) {
        // WeChat login reuses the password-login success path.
        psLoginRequest(mUserLoginBean);

    }

    private void goLogin() {
        // Both emptiness checks use trimmed text, but the untrimmed text is what gets sent, so
        // surrounding spaces reach the presenter.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            showToast(getString(R.string.please_input_username));
            return;
        }
        if (TextUtils.isEmpty(etPw.getText().toString().trim())) {
            showToast(getString(R.string.please_enter_your_password));
            return;
        }
        mLoginPersenter.goLogin(etPhone.getText().toString(), etPw.getText().toString());
    }

    @Override
    public void psLoginRequest(UserLoginBean mUserLoginBean) {
        goMainActivity(mUserLoginBean);
    }

    /**
     * Always hides the progress dialog, but saves and navigates only while the password field and
     * the preferences helper exist.
     */
    private void goMainActivity(UserLoginBean mUserLoginBean) {
        dismissProgressDialog();
        if (etPw != null && mSPreferencesUtil != null) {
            // The stored password is whatever is in the password field, on the WeChat path as
            // well.
            mUserLoginBean.setPwd(etPw.getText().toString());
            mSPreferencesUtil.setDocInfo(mUserLoginBean);
            // Crash reports are tagged "phone-pid", for example pid 42 gives "<phone>-42".
            CrashReport.setUserId(mUserLoginBean.getPhone() + "-" + mUserLoginBean.getPid());
            MainActivity.goIntent(this);
        }
    }

    @Override
    public void psShowLoading(int loadingCode, boolean isLoading) {
        // loadingCode is ignored; every caller just toggles the one loading dialog.
        showLoadingDialog(isLoading);
    }

    @Override
    public void psShowErrorMsg(int errorCode, String msg) {
        // errorCode is ignored; the message is shown as-is and any progress dialog is closed.
        showToast(msg);
        dismissProgressDialog();
    }

    /**
     * MAIN thread mode makes the toasts and presenter calls below run on the UI thread, whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTagWeChat event) {
        if (event == null) {
            return;
        }

        // Only the login-successful tag is handled; any other tag is ignored.
        if (event.tag1 == EventBusTagWeChat.WECHAT_LOGIN_SUCCESSFUL) {

            // tag2 carries the auth code; an empty code stops the flow with a toast before the
            // presenter is called with request type 2.
            String code = event.tag2.toString();
            if (TextUtils.isEmpty(code)) {
                showToast(getString(R.string.wechat_info_error));
                return;
            }
            //当前为微信登录

            mWeChatLoginPersenter.getOpenId(2, code);
        }
    }


}

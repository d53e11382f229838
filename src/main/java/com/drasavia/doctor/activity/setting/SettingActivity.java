/*
 * Drives the settings screen: WeChat binding, the language entry, help, agreement and about pages,
 * feedback, the update check, logout and the account-cancellation prompt. Every clickable row set
 * up in bindEvent reports to onClick, which dispatches on the view id. Binding runs in stages: a
 * SendAuth request leaves the app, refreshThis takes the result from an EventBus event and asks
 * the login presenter for the user, psGetOpenId passes that user to the bind presenter, and
 * psBindOrUnBindWx updates preferences and the label. The update check stores the server reply in
 * appUpgradeInfo and uses the visibility of the new-version flag to record whether a newer build
 * exists.
 */
package com.drasavia.doctor.activity.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.zenlenix.utils.PackageUtils;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.EntryFormActivity;
import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.h5.ShowH5Activity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.base.BaseApplication;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.bean.VersionInfo;
import com.drasavia.doctor.bean.WechatUserBean;
import com.drasavia.doctor.mvp.wecaht.BindOrUnbindWeChatContract;
import com.drasavia.doctor.mvp.wecaht.BindOrUnbindWeChatPersenter;
import com.drasavia.doctor.mvp.wecaht.WeChatLoginContract;
import com.drasavia.doctor.mvp.wecaht.WeChatLoginPersenter;
import com.drasavia.doctor.utils.StringUtils;
import com.drasavia.doctor.utils.eventbus.EventBusTagWeChat;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;
import com.drasavia.doctor.utils.view.NewVersionTipDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 设置中心界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, WeChatLoginContract.View, BindOrUnbindWeChatContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Request code used when storage access is requested in the update branch of onClick.
     */
    private static final int PERMISSIONS_STORAGE = 9961;
    /**
     * Both storage permissions must be held before NewVersionTipDialog opens; hasPermissions
     * checks them together.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @BindView(R.id.bar_iv_back)
    ImageView barIvBack;
    @BindView(R.id.bar_tv_title)
    TextView barTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView barIvMenu1;
    @BindView(R.id.bar_iv_menu2)
    ImageView barIvMenu2;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R.id.tv_wechat)
    TextView mTvWeChat;
    @BindView(R.id.rl_wechat)
    RelativeLayout mRlWeChat;
    @BindView(R.id.setting)
    RelativeLayout mRlSetting;
    @BindView(R.id.rl_online_service)
    RelativeLayout mRlOnlineService;
    @BindView(R.id.check_update)
    RelativeLayout checkUpdate;
    @BindView(R.id.help)
    RelativeLayout help;
    @BindView(R.id.about)
    RelativeLayout about;
    @BindView(R.id.idea)
    RelativeLayout idea;
    @BindView(R.id.login_out)
    RelativeLayout loginOut;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.account)
    RelativeLayout mCancelAccount;

    @BindView(R.id.tv_new_flag)
    TextView mNewVersionFlag;
    @BindView(R.id.tv_language)
    TextView mTvLanguage;







    /**
     * The latest successful server reply from getLatestVersion. The update dialog receives it when
     * the new-version flag is visible.
     */
    private VersionInfo appUpgradeInfo;
    /**
     * The doctor record read once in initialization; the feedback row takes its pid from here.
     */
    private UserLoginBean mDocInfo;


    public static void goIntent(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /* ------------------------------------ 生命周期 start ------------------------------------- */


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting);

    }


    @Override
    protected void initialization() {
        // This registration pairs with the unregister in onDestroy; while it is registered,
        // refreshThis receives WeChat authorization events on the main thread.
        EventBus.getDefault().register(this);

        barTvTitle.setText(getString(R.string.Setting));

        // This activity is passed twice to each presenter; it implements both contracts' View
        // interfaces, whose ps callbacks appear further down.
        mWeChatLoginPersenter = new WeChatLoginPersenter(this, this);
        mBindOrUnbindWeChatPersenter = new BindOrUnbindWeChatPersenter(this, this);

        SPreferencesUtil spInstance = SPreferencesUtil.getInstance(this);

        //显示绑定的微信名字
        if (spInstance.getDocInfo().isBindWx()) {
            WechatUserBean weChatInfo = spInstance.getWeChatInfo();
            // When the account is marked as bound but no WeChat profile is stored, the generic
            // bound text is shown instead of a nickname.
            if (weChatInfo == null) {
                mTvWeChat.setText(getString(R.string.bind2));
            } else {
                mTvWeChat.setText(spInstance.getWeChatInfo().getNickname());
            }
        } else {
            mTvWeChat.setText(getString(R.string.unbind2));
        }

        String versionName = PackageUtils.getVersionName(this);
        String versionStr;
        // For example, version name 2.1 is shown as "V2.1 (Informal version)" in debug mode and as
        // "V2.1" otherwise.
        if (BaseApplication.getInstance().isInDebugMode()) {
            versionStr = "V" + versionName + " (Informal version)";
        } else {
            versionStr = "V" + versionName;
        }
        tvVersion.setText(versionStr);

        mDocInfo = spInstance.getDocInfo();

        setLanguagePrompt(spInstance.getAppLanguage());


    }


    @Override
    protected void bindEvent() {
        barIvBack.setOnClickListener(this);

        mRlWeChat.setOnClickListener(this);
        mRlSetting.setOnClickListener(this);
        help.setOnClickListener(this);
        checkUpdate.setOnClickListener(this);
        about.setOnClickListener(this);
        idea.setOnClickListener(this);
        mRlOnlineService.setOnClickListener(this);

        loginOut.setOnClickListener(this);

        mCancelAccount.setOnClickListener(this);
    }


    /**
     * Runs a silent update check when the screen opens; passing false suppresses the
     * already-latest toast, so only the new-version flag can change.
     */
    @Override
    protected void doMoreInOnCreate() {
        //检查最新版本
        getLatestVersion(false);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this unregister, the bus would keep a reference to the destroyed activity and
        // would keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /* ------------------------------------ 生命周期 end ------------------------------------ */


    /* ------------------------------------ 点击事件 start ------------------------------------ */

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.bar_iv_back:
                finish();
                break;


            case R.id.rl_wechat:

                //需要先判断是否安装了微信
                String APP_ID = "YOUR_WECHAT_APP_ID";
                // This SDK handle is created only to check whether WeChat is installed; without
                // the app, neither binding nor unbinding is attempted. An unbind sends status 0
                // with no profile, the code that psBindOrUnBindWx treats as unbinding.
                IWXAPI api = WXAPIFactory.createWXAPI(SettingActivity.this, APP_ID, true);
                boolean wxAppInstalled = api.isWXAppInstalled();
                if (!wxAppInstalled) {
                    //没有安装微信
                    showToast(getString(R.string.wechat_is_not_installed));
                    return;
                }

                //点击了绑定或解绑微信
                if (SPreferencesUtil.getInstance(this).getDocInfo().isBindWx()) {
                    //已绑定，确认后解绑
                    showAlertDialog(null, getString(R.string.will_unbind_wechat_), getString(R.string.determine), getString(R.string.cancel), (dialog, which) -> mBindOrUnbindWeChatPersenter.bindOrUnBindWx(0, null), null, true);
                } else {
                    //未绑定，就去绑定，跳转到微信授权页面，授权成功后会自动获取openId，
                    // 程序会自动调用后台绑定微信接口，不需要手动绑定微信
                    loginByWeChat();
                }

                break;
            case R.id.setting:

                // The language is chosen on its own screen; this screen only reads the stored code
                // in initialization to set its label.
                SettingLanguageActivity.goIntent(this);

                break;

            case R.id.rl_online_service:

                // A stored code of 0 opens the lang=0 page; any other code, including -1 for
                // follow-system, opens the lang=1 page. The help and about rows below follow the
                // same rule.
                if (SPreferencesUtil.getInstance(this).getAppLanguage() == 0) {
                    ShowH5Activity.Companion.goIntent(this, getString(R.string.mafa_user_agreement), "https://www.doctor-app.example/h5/userAgreementDoctor.html?lang=0", null, "", false);
                } else {
                    ShowH5Activity.Companion.goIntent(this, getString(R.string.mafa_user_agreement), "https://www.doctor-app.example/h5/userAgreementDoctor.html?lang=1", null, "", false);
                }

                break;


            case R.id.check_update:

                //如果没有新版本
                if (mNewVersionFlag.getVisibility() == View.INVISIBLE) {
                    //先检查是否有新版本
                    getLatestVersion(true);

                } else {
                    // This branch runs when the flag is not INVISIBLE; getLatestVersion makes the
                    // flag VISIBLE only while it stores a newer appUpgradeInfo, which the dialog
                    // then receives.
                    if (EasyPermissions.hasPermissions(this, permissions)) {
                        NewVersionTipDialog newVersionTipDialog = new NewVersionTipDialog(this, appUpgradeInfo);
                        newVersionTipDialog.show();
                    } else {
                        // If either permission is missing, this tap only starts the request, and
                        // the dialog opens on a later tap once both permissions are held.
                        EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission), PERMISSIONS_STORAGE, permissions);
                    }
                }
                break;

            case R.id.help:

                if (SPreferencesUtil.getInstance(this).getAppLanguage() == 0) {
                    ShowH5Activity.Companion.goIntent(this, getString(R.string.help_center), "https://www.doctor-app.example/h5/helpcenter/HelpCenteeDoctor.html?lang=0", null, "", true);
                } else {
                    ShowH5Activity.Companion.goIntent(this, getString(R.string.help_center), "https://www.doctor-app.example/h5/helpcenter/HelpCenteeDoctor.html?lang=1", null, "", true);
                }

                break;

            case R.id.about:

                if (SPreferencesUtil.getInstance(this).getAppLanguage() == 0) {
                    ShowH5Activity.Companion.goIntent(this, getString(R.string.about_mafa), "https://www.doctor-app.example/h5/aboutApp.html?lang=0", null, "", true);
                } else {
                    ShowH5Activity.Companion.goIntent(this, getString(R.string.about_mafa), "https://www.doctor-app.example/h5/aboutApp.html?lang=1", null, "", true);
                }

                break;
            case R.id.idea:

                //我的反馈
                String custId = "98";//98反馈建议
                // Both ids are passed as strings, together with the doctor pid from mDocInfo
                // converted to text, so mDocInfo must already be loaded in initialization.
                String terminal = "1";

                EntryFormActivity.goIntent(this,
                        getString(R.string.feedback),
                        terminal,
                        custId,
                        String.valueOf(mDocInfo.getPid()),
                        null, false, false, true, false,
                        false, 0L, null);

                break;


            case R.id.login_out:

                // Only the positive button leads to logout; the negative handler is empty.
                showAlertDialog(getString(R.string.sure_leave_account_), "", getString(R.string.determine), getString(R.string.cancel),
                        (dialog, which) -> {
                            //如果确定退出
                            logout();
                        }, (dialog, which) -> {

                        }, true);

                break;

            case R.id.account:

                String title = "注意";
                String content = "确定注销账户？您的数据将被清空！";


                // Confirming posts the follow-up notice 500 ms later to mCancelAccount's message
                // queue, so it is shown after the current click has been handled.
                showAlertDialog(title, content, getString(R.string.confirm), getString(R.string.cancel),
                        (dialog, which) -> {
                            //确定注销
                            mCancelAccount.postDelayed(() -> {
                                // The notice passes null as its negative text, so it offers only a
                                // confirm button, and both of its handlers are empty.
                                showAlertDialog("", "已提交注销申请，客服将在15个工作日内联系您确认注销，请耐心等待。", getString(R.string.confirm), null, (dialog1, which1) -> {

                                }, (dialog1, which1) -> {

                                }, true);


                            }, 500);
                        }, (dialog, which) -> {
                            //取消注销
                        }, true);

                break;

            default:
                break;
        }

    }

    /**
     * 设置语言的提示
     *
     * @param appLanguage -1：跟随系统，0：中文，1：英文
     */
    private void setLanguagePrompt(int appLanguage) {

        switch (appLanguage) {
            case -1:
                mTvLanguage.setText(getString(R.string.follow_system));
                break;
            case 0:
                mTvLanguage.setText(getString(R.string.chinese));
                break;
            case 1:
                mTvLanguage.setText(getString(R.string.english));
                break;
            // Any code other than -1, 0 or 1 leaves the label with whatever text it already has.
            default:
                break;
        }

    }


    /* ------------------------------------ 点击事件 end ------------------------------------ */


    /* ------------------------------------ 退出登录 start ------------------------------------ */

    private void logout() {

        // The language and the doctor record are read first so that they can be written back after
        // removeAllKey.
        Integer appLanguage = SPreferencesUtil.getInstance(this).getAppLanguage();

        dismissProgressDialog();

        UserLoginBean docInfo = SPreferencesUtil.getInstance(this).getDocInfo();

        // After the wipe, only the five keys below are written back.
        SPreferencesUtil.getInstance(this).removeAllKey();

        //保存医生帐号和密码，用于下次登陆
        SPreferencesUtil.getInstance(this).saveParam(SpKey.DOCTOR_PHONE, docInfo.getPhone());
        SPreferencesUtil.getInstance(this).saveParam(SpKey.DOCTOR_PASSWORD, docInfo.getPwd());
        SPreferencesUtil.getInstance(this).saveParam(SpKey.APP_LANGUAGE, appLanguage);
        // With FIRST_START_APP false, GuideWelcomeActivity skips locale detection on the next
        // launch and chooses between MainActivity and LoginActivity by DOCTOR_TOKEN.
        SPreferencesUtil.getInstance(this).saveParam(SpKey.FIRST_START_APP, false);
        SPreferencesUtil.getInstance(this).saveParam(SpKey.FIRST_SHOW_GUIVIEW, true);

        //跳转到登陆界面
        LoginActivity.goIntent(SettingActivity.this, 0);
    }

    /* ------------------------------------ 退出登录 end ------------------------------------ */


    /* ------------------------------------ 绑定、解绑微信 start ------------------------------------ */


    private WeChatLoginPersenter mWeChatLoginPersenter;
    /**
     * Both presenters are created in initialization and used from onClick, refreshThis and
     * psGetOpenId.
     */
    private BindOrUnbindWeChatPersenter mBindOrUnbindWeChatPersenter;

    /**
     * 去微信授权，成功后会自动获取openId,并自动调用绑定接口
     */
    private void loginByWeChat() {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, APP_ID);

        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile; WeChat returns the state string
        // unchanged in its reply, so the reply can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "mafaHealth_wechatLogin";
        // Nothing comes back to this method; the flow continues in refreshThis when the
        // login-success event arrives.
        wxapi.sendReq(req);
    }


    @Override
    public void psGetOpenId(WechatUserBean wechatUserBean) {

        // An empty openId ends the flow here with an error toast, and no bind request is sent.
        if (TextUtils.isEmpty(wechatUserBean.getOpenId())) {
            showToast(getString(R.string.wechat_info_error2));
        } else {
            //已经获取到openId,绑定
            mBindOrUnbindWeChatPersenter.bindOrUnBindWx(1, wechatUserBean);
        }

    }



    @Override
    public void psBindOrUnBindWx(int wxBindStatus, WechatUserBean wechatUserBean) {

        //说明解绑成功
        if (wxBindStatus == 0) {
            // Status 0 means the account was unbound: the stored flag and profile are cleared so
            // that stored state and the label agree.
            showToast(getString(R.string.unbin_successful));

            //把SP中绑定微信状态也改为false
            SPreferencesUtil.getInstance(this).saveParam(SpKey.DOCTOR_BINDWX, false);

            SPreferencesUtil.getInstance(this).setWeChatInfo(null);

            mTvWeChat.setText(getString(R.string.unbind2));


        } else {
            //说明绑定成功,修改SP中是否绑定的状态
            showToast(getString(R.string.bind_successful));
            SPreferencesUtil.getInstance(this).saveParam(SpKey.DOCTOR_BINDWX, true);
            //把微信信息保存起来
            SPreferencesUtil.getInstance(this).setWeChatInfo(wechatUserBean);
            // A null profile or an empty nickname falls back to the generic bound text, as in
            // initialization.
            if (wechatUserBean != null && !TextUtils.isEmpty(wechatUserBean.getNickname())) {
                mTvWeChat.setText(wechatUserBean.getNickname());
            } else {
                mTvWeChat.setText(getString(R.string.bind2));
            }


        }
    }


    @Override
    public void psLoginByWxOpenId(UserLoginBean userLoginBean) {

    }

    @Override
    public void psShowLoading(int type, boolean showLoading) {
        // The type is ignored, so every caller shows or hides the same loading dialog.
        showLoadingDialog(showLoading);
    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
        // Errors are shown as a toast whatever their type.
        showToast(msg);
    }


    /* ------------------------------------ 绑定、解绑微信 end ------------------------------------ */


    /* ------------------------------------ 微信授权回调刷新界面 start ------------------------------------ */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTagWeChat eventBusTagWeChat) {
        // After this null guard, any event whose tag1 is not WECHAT_LOGIN_SUCCESSFUL is ignored.
        if (eventBusTagWeChat == null) {
            return;
        }

        //微信授权之后回调，获取openId，开始绑定微信
        if (eventBusTagWeChat.tag1 == EventBusTagWeChat.WECHAT_LOGIN_SUCCESSFUL) {

            Object oa = eventBusTagWeChat.tag2;
            // tag2 arrives as an Object and is turned into text with toString; an empty result
            // shows an error instead of calling the presenter.
            String openId = oa.toString();
            if (TextUtils.isEmpty(openId)) {
                showToast(getString(R.string.wechat_info_error));
            } else {
                //特殊的，这里传递Type为2
                mWeChatLoginPersenter.getOpenId(2, openId);
            }

        }

    }



    /* ------------------------------------ 微信授权回调刷新界面 end ------------------------------------ */

    /* ------------------------------------ 获取最新的App版本信息 start ------------------------------------ */


    /**
     * 功  能：获取最新的App版本信息
     * type: 类型，  1:Android
     *
     */
    private void getLatestVersion(boolean fromUserClick) {

        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);

        // Sends a GET request to a relative path through RequestTool; the TypeToken gives the
        // callback the generic Result2<VersionInfo> type to parse the reply into.
        RequestTool.get(false, "versionHistory/queryLatestVersionInfo", params, this, new CommonCallback2<VersionInfo>(new TypeToken<Result2<VersionInfo>>() {
        }.getType()) {
            @Override
            public void onResult(Result2<VersionInfo> result, Call call, Response response) {

                // Only code 1 is handled; any other code leaves the flag and appUpgradeInfo
                // unchanged and shows nothing, even when the user tapped.
                if (result.getCode() == 1) {
                    appUpgradeInfo = result.getData();

                    // A missing reply or version code ends the check here, with no toast and no
                    // change to the flag.
                    if (mNewVersionFlag == null || appUpgradeInfo == null
                            || StringUtils.isEmptyOrNull(appUpgradeInfo.getVersionCode())) {
                        return;
                    }
                    int newVersion = 0;
                    try {
                        // Example: a version code of "35" against an installed code of 34 shows
                        // the flag if a name and a URL are present; "35" against 35, or an
                        // unparseable code read as 0, counts as no update.
                        newVersion = Integer.parseInt(appUpgradeInfo.getVersionCode());
                    } catch (Exception e) {
                        //解析失败时按0处理，视为没有新版本
                    }

                    int localVersion = PackageUtils.getVersionCode(SettingActivity.this);

                    if (newVersion > localVersion && !StringUtils.isEmptyOrNull(appUpgradeInfo.getVersionName()) && !StringUtils.isEmptyOrNull(appUpgradeInfo.getDownloadUrl())) {//有新版本
                        mNewVersionFlag.setVisibility(View.VISIBLE);
                    } else {
                        mNewVersionFlag.setVisibility(View.INVISIBLE);

                        // Only a check started by the user reports being up to date; the silent
                        // check from doMoreInOnCreate just hides the flag.
                        if (fromUserClick) {
                            showToast(getString(R.string.strToastYourAreTheLatestVersion));
                        }
                    }


                }


            }
        });


    }

    /* ------------------------------------ 获取最新的App版本信息 end ------------------------------------ */


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}

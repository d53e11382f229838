/*
 * Receives WeChat's replies through IWXAPI.handleIntent, which calls back onReq or onResp. Results
 * leave only as EventBus posts or a toast, and the activity finishes after every callback, and
 * also when an intent is not handled, so it never stays on screen.
 */
package com.drasavia.doctor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.eventbus.EventBusTagPushShare;
import com.drasavia.doctor.utils.eventbus.EventBusTagWeChat;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页面：WeChat opens it with the answer to a request of the app.
 * 授权登录 (SendAuth) → EventBusTagWeChat 7000 with the auth code, for LoginActivity / SettingActivity;
 * 分享 (SendMessageToWX) → EventBusTagPushShare 7002 success / 7003 failure.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (!mWxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the latest intent, not the one that first launched the
        // activity.
        setIntent(intent);
        if (!mWxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the activity only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // Any code other than ERR_OK, a cancel included, posts no event, so the waiting
                // screen hears nothing and the user only sees the toast.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    //授权成功，把code交给等待的页面
                    EventBus.getDefault().post(new EventBusTagWeChat(EventBusTagWeChat.WECHAT_LOGIN_SUCCESSFUL, ((SendAuth.Resp) baseResp).code));
                } else {
                    Toast.makeText(this, getString(R.string.wechat_info_error), Toast.LENGTH_SHORT).show();
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // A share always posts one event, success for ERR_OK and failure for any other
                // code.
                EventBus.getDefault().post(new EventBusTagPushShare(baseResp.errCode == BaseResp.ErrCode.ERR_OK
                        ? EventBusTagPushShare.SHARE_SUCCESS : EventBusTagPushShare.SHARE_ERROR));
                break;
            default:
                break;
        }
        finish();
    }
}

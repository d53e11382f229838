/*
 * Offers to share a web page link to a WeChat chat or to Moments, to copy the link, or to cancel,
 * all from a bottom popup over a dimmed activity. showPop stores the title, description and link
 * for the next tap, then dims the window and shows the popup. Each tap dismisses first, then
 * either builds a WeChat webpage message from the stored fields and sends it through the API
 * registered in initView, or copies the link. The listener receives text meant for the user: a
 * not-installed notice or a copy confirmation.
 */
package com.drasavia.doctor.utils.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlenix.utils.BitmapUtils;
import com.zenlenix.utils.SystemServiceUtils;
import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.WechartUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareH5Pop implements View.OnClickListener {
    /**
     * Set by each showPop call and read by the share and copy actions, so a tap always uses the
     * values from the latest showPop.
     */
    private String mTitle = "", mContent = "", mImg = "", mH5 = "";
    private PopupWindow mPopupWindow;
    private View mView;
    private Context mContext;
    private Activity mActivity;
    private OnShareListener mOnShareListener;
    /**
     * Created and registered once in initView; every share request goes through it.
     */
    private IWXAPI mWxapi;

    public ShareH5Pop(Activity activity, Context context, View view, OnShareListener listener) {
        this.mActivity = activity;
        this.mContext = context;
        this.mView = view;
        this.mOnShareListener = listener;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_share, null);
        mPopupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // A background drawable, even an empty one, lets outside touches and the back key dismiss
        // the popup on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // Runs on every dismissal, so the half opacity from showPop is always put back to full.
        mPopupWindow.setOnDismissListener(() -> {
            Window window1 = mActivity.getWindow();
            WindowManager.LayoutParams layoutParams1 = window1.getAttributes();
            layoutParams1.alpha = 1f;
            window1.setAttributes(layoutParams1);
        });

        TextView tv_share_wechat = view.findViewById(R.id.tv_share_wechat);
        TextView tv_share_wechat_friend = view.findViewById(R.id.tv_share_wechat_friend);
        TextView tv_share_copy = view.findViewById(R.id.tv_share_copy);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_share_wechat.setOnClickListener(this);
        tv_share_wechat_friend.setOnClickListener(this);
        tv_share_copy.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // registerApp follows createWXAPI and must run before any sendReq. The third argument asks
        // the SDK to check the app signature.
        mWxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        mWxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Builds the same message as share2Wechart, but sends it to the Moments timeline scene.
     */
    private void share2WechartMoments() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mH5;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.description = mContent;
        // The thumbnail is always the bundled logo resource, converted to bytes for thumbData.
        Bitmap bitmap = BitmapUtils.decodeFromDrawable(mContext, R.mipmap.logo2, 0, 0);
        msg.thumbData = WechartUtil.bmpToByteArray(bitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time gives each request its own transaction string.
        req.transaction = "appdata" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        mWxapi.sendReq(req);
    }

    private void share2Wechart() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mH5;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.description = mContent;
        Bitmap bitmap = BitmapUtils.decodeFromDrawable(mContext, R.mipmap.logo2, 0, 0);
        msg.thumbData = WechartUtil.bmpToByteArray(bitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "appdata" + System.currentTimeMillis();
        req.message = msg;
        // The session scene sends the message to a chat the user picks inside WeChat.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        mWxapi.sendReq(req);
    }


    @Override
    public void onClick(View v) {
        // Dismisses for every entry, so cancel needs no action of its own.
        dimmiss();
        switch (v.getId()) {
            case R.id.tv_share_wechat:
                // Checked before sending, because a request cannot reach an app that is not
                // installed; the listener gets a message instead.
                if (mWxapi.isWXAppInstalled()) {
                    share2Wechart();
                } else {
                    mOnShareListener.errorMsg(mContext.getString(R.string.wechat_is_not_installed));
                }
                break;
            case R.id.tv_share_wechat_friend:
                if (mWxapi.isWXAppInstalled()) {
                    share2WechartMoments();
                } else {
                    mOnShareListener.errorMsg(mContext.getString(R.string.wechat_is_not_installed));
                }
                break;
            case R.id.tv_share_copy:
                // Copies only the link, without the title or description. The confirmation also
                // goes through errorMsg.
                SystemServiceUtils.copyTextToClipBoard(mContext, mH5);
                mOnShareListener.errorMsg(mContext.getString(R.string.copied));
                break;
            case R.id.tv_cancel:
                break;
        }
    }

    public void showPop(String title, String content, String img, String h5) {
        // A second call while the popup is showing is ignored, so the stored fields and the dim
        // stay as they are.
        if (mPopupWindow.isShowing()) return;
        mTitle = title;
        mContent = content;
        mImg = img;
        mH5 = h5;

        // Halves the activity window's opacity; the dismiss listener set in initView restores it.
        Window window1 = mActivity.getWindow();
        WindowManager.LayoutParams layoutParams1 = window1.getAttributes();
        layoutParams1.alpha = 0.5f;
        window1.setAttributes(layoutParams1);

        mPopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    public void dimmiss() {
        // Closing here also triggers the dismiss listener, which restores the window opacity.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


    /**
     * Called on the main thread from onClick, with text to show the user for both failures and the
     * copy confirmation.
     */
    public interface OnShareListener {
        void errorMsg(String error);
    }
}

/*
 * Builds a bottom share sheet that sends a WeChat request or copies the link. The constructor
 * inflates the layout, wires the buttons to this class and registers with the WeChat SDK. showPop
 * stores the title, description, link and follow-up data, dims the host activity window and shows
 * the sheet; the dismiss listener restores the dim. Each click first closes the sheet. A share
 * button then checks that WeChat is installed before building a request, and failures and the copy
 * confirmation go back through OnShareListener.errorMsg.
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
import com.drasavia.doctor.base.BaseApplication;
import com.drasavia.doctor.bean.FollowMiniBean;
import com.drasavia.doctor.utils.WechartUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareH5PopFollow implements View.OnClickListener {

    private Context mContext;
    private View mView;
    private OnShareListener mOnShareListener;
    private PopupWindow mPopupWindow;
    private String mTitle = "";
    private String mContent = "";
    private String mImg = "";
    private String mH5 = "";
    private IWXAPI mWxapi;
    private Activity mActivity;
    private FollowMiniBean mFollowMiniBean;

    /**
     * Receives both the not-installed error and the copied confirmation, so callers get every
     * user-facing message from this one method.
     */
    public interface OnShareListener{
        void errorMsg(String msg);
    }

    /**
     * The activity is only used to dim and restore its window, the context inflates the layout and
     * loads resources, and view is the parent passed to showAtLocation.
     */
    public ShareH5PopFollow(Activity activity, Context context, View view, OnShareListener onShareListener){
        mActivity = activity;
        mContext = context;
        mView = view;
        mOnShareListener = onShareListener;
        initView();
    }

    private void initView(){
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_share_follow,null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, with a background set (a BitmapDrawable over a null
        // bitmap draws nothing), lets a tap outside the sheet or the back key dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(),(Bitmap)null));
        // Runs on every dismissal path (button, outside tap, back key) and undoes the 0.5 alpha
        // set in showPop.
        mPopupWindow.setOnDismissListener(() -> {
            Window window = mActivity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1.0f;
            window.setAttributes(lp);
        });

        TextView tv_share_wechat = contentView.findViewById(R.id.tv_share_wechat);
        TextView tv_share_wechat_friend = contentView.findViewById(R.id.tv_share_wechat_friend);
        TextView tv_share_copy = contentView.findViewById(R.id.tv_share_copy);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);

        tv_share_wechat.setOnClickListener(this);
        tv_share_wechat_friend.setOnClickListener(this);
        tv_share_copy.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // The SDK needs the app registered under the same id given to createWXAPI before sendReq
        // is called.
        mWxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        mWxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 分享到微信朋友圈-分享网页
     */
    private void share2WechartMoments() {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = mH5;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = mTitle;
        msg.description = mContent;
        // The thumbnail always comes from a bundled icon, not from the image passed to showPop.
        Bitmap thumb = BitmapUtils.decodeFromDrawable(mContext, R.mipmap.logo2, 0, 0);
        msg.thumbData = WechartUtil.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current milliseconds gives each request a distinct transaction id, for
        // example "appdata" + 1234567890 gives "appdata1234567890".
        req.transaction = "appdata" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneTimeline posts the webpage card to the Moments feed rather than to a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        mWxapi.sendReq(req);
    }

    /**
     * 分享到微信好友-分享小程序
     */
    private void share2WechartMini() {

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = mH5;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        // Debug builds open the preview version of the mini program and other builds open the
        // release version.
        miniProgramObj.miniprogramType = BaseApplication.getInstance().isInDebugMode() ? WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW : WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        // With isFill 1, title "Survey" and pid 42 this yields
        // "pages/index/index?isFill=1&questionnairetitle=Survey&questionnairePid=42";
        // mFollowMiniBean is only set by showPop.
        miniProgramObj.path = "pages/index/index?isFill=" + mFollowMiniBean.getIsFill() + "&questionnairetitle=" + mFollowMiniBean.getQuestionnairetitle() + "&questionnairePid=" + mFollowMiniBean.getQuestionnairePid();//小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = mTitle;                    // 小程序卡片标题
        msg.description = mContent;        // 小程序卡片描述

        Bitmap thumb = BitmapUtils.decodeFromDrawable(mContext, R.mipmap.ic_wechat_mini_share, 0, 0);
        msg.thumbData = WechartUtil.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();
        // WXSceneSession sends the mini-program card to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
        req.message = msg;
        mWxapi.sendReq(req);
    }

    @Override
    public void onClick(View view) {

        // Dismissing before the switch means tv_cancel, which has no case, just closes the sheet,
        // and the dismiss listener restores the window alpha before any share runs.
        dimmiss();

        switch (view.getId()){
            case R.id.tv_share_wechat:{
                // tv_share_wechat sends the mini-program card to a chat, while
                // tv_share_wechat_friend below posts the webpage to Moments.
                if (mWxapi.isWXAppInstalled()){
                    share2WechartMini();
                }else {
                    mOnShareListener.errorMsg(mContext.getString(R.string.wechat_is_not_installed));
                }
                break;
            }
            case R.id.tv_share_wechat_friend:{
                if (mWxapi.isWXAppInstalled()){
                    share2WechartMoments();
                }else {
                    mOnShareListener.errorMsg(mContext.getString(R.string.wechat_is_not_installed));
                }
                break;
            }
            case R.id.tv_share_copy:{
                // Copies the stored link and reports the copied text through the same errorMsg
                // callback used for errors.
                SystemServiceUtils.copyTextToClipBoard(mContext,mH5);
                mOnShareListener.errorMsg(mContext.getString(R.string.copied));
                break;
            }
        }
    }

    /**
     * While the sheet is already showing, this returns before storing anything, so the earlier
     * title, link and follow-up data stay in use.
     */
    public void showPop( String title, String content, String img, String h5, FollowMiniBean followMiniBean){

        if (mPopupWindow.isShowing()){
            return;
        }

        mFollowMiniBean = followMiniBean;
        mTitle = title;
        mContent = content;
        mImg = img;
        mH5 = h5;

        Window window = mActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Half alpha dims the whole activity window behind the sheet until the dismiss listener
        // sets it back to 1.0.
        lp.alpha = 0.5f;
        window.setAttributes(lp);

        mPopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Does nothing when the sheet is hidden; onClick calls it on every tap.
     */
    public void dimmiss(){
        if (mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }
}

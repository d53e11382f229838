/*
 * Shows a web page inside the app with a title bar, a progress bar, a share popup and an image
 * popup, and relays that page's requests through a JavaScript bridge. The URL, title and share
 * data come from the launching Intent. `mUrl` and `mPageUrl` track the page the web view is
 * currently on. `isMafaUrl` checks them against a fixed set of hosts: it decides whether the
 * bridge is installed, whether the bridge hands out user data, and whether a warning tip is shown.
 * `onDestroy` tears down the web view, both popups and the EventBus registration.
 */
package com.drasavia.doctor.activity.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zenlenix.utils.GlideApp;
import com.zenlenix.utils.JsonUtils;
import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.service.DownloadService;
import com.drasavia.doctor.utils.eventbus.EventBusTagPushShare;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.popwindow.QrCodeInfoPop;
import com.drasavia.doctor.utils.view.popwindow.ShareH5Pop;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.URLUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * APP内显示H5页面
 */
public class ShowH5Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;

    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    /**
     * Logged-in doctor profile read from preferences; the bridge reads it for user info and for
     * the second share title.
     */
    private UserLoginBean mDocInfo;

    private String mTitle = "";
    private String mUrl = "";
    /**
     * Optional link to share; when empty, every share call falls back to `mUrl`.
     */
    private String mShareUrl = "";
    private String mContent = "";
    /**
     * Image reference passed to every share popup, whether opened from the menu or from the page.
     */
    private String mImg = "https://mafapro.oss-cn-beijing.aliyuncs.com/apk/doctor_logo_120.png";

    /**
     * 带返回的自定义标题的简易网页信息
     *
     * @param context  上下文
     * @param title    标题
     * @param url      网址
     * @param shareUrl 需要分享是用的链接, 可不传
     * @param content  需要分享用的正文内容,可不传
     * @param share    是否需要分享功能
     */
    public static void goIntent(Context context, String title, String url,
                                String shareUrl, String content, boolean share) {
        // The extra keys set here must match the ones `initialization` reads back.
        Intent intent = new Intent(context, ShowH5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("content", content);
        intent.putExtra("share", share);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_show_h5);
    }

    @Override
    protected void initialization() {
        // Default share text, replaced only when the caller passes non-empty content.
        mContent = getString(R.string.mafa_tips);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mShareUrl = intent.getStringExtra("shareUrl");
        mUrl = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(intent.getStringExtra("content"))) {
            mContent = intent.getStringExtra("content");
        }
        // Sharing stays off unless the caller asks for it, so the share icon is only set when
        // true.
        mShare = intent.getBooleanExtra("share", false);

        mProgressbar.setProgress(0);
        mBarTvTitle.setText(mTitle);


        // An empty URL shows a toast and asks the activity to close.
        if (TextUtils.isEmpty(mUrl)) {
            showToast(getString(R.string.access_address_is_empty));
            finish();
        }

        mBarIvBack.setImageResource(R.mipmap.ic_close);
        if (mShare) {
            mBarIvMenu1.setImageResource(R.mipmap.ic_share);
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Loaded here so the bridge methods and `openShare2` can read the profile later.
        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();

    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);

        // One share popup is reused for the menu button and both bridge share calls.
        mShareH5Pop = new ShareH5Pop(this, this, mBarIvBack, new ShareH5Pop.OnShareListener() {
            @Override
            public void errorMsg(String msg) {
                showToast(msg);
            }
        });
        mQrCodeInfoPop = new QrCodeInfoPop(this, this, mBarIvBack, new QrCodeInfoPop.OnClickListener() {
            @Override
            public void onClick(int i, String res) {
                // In this callback, code 1 carries a save result, where empty `res` means failure
                // and any other value is the folder. Any other code treats `res` as decoded image
                // text: if it matches a web URL it opens in a new instance of this activity with
                // sharing off and no share link, and otherwise a toast says it is not a web
                // address.
                if (i == 1) {
                    //保存成功或失败
                    if (TextUtils.isEmpty(res))
                        showToast(getString(R.string.save_failed));
                    else
                        showToast(getString(R.string.image_saved_to) + res + getString(R.string.folder));
                } else if (Patterns.WEB_URL.matcher(res).matches() || URLUtil.isValidUrl(res)) {
                    //跳转
                    goIntent(ShowH5Activity.this, "Web page",
                            res, null, "", false);
                } else {
                    //非网址
                    showToast(getString(R.string.non_web_address));
                }

            }
        });

    }

    @Override
    protected void doMoreInOnCreate() {

        initWebview();
    }

    @Override
    protected void onDestroy() {

        // Clients and the download listener are detached before `destroy`.
        try {
            if (mWebview != null) {
                mWebview.stopLoading();
                mWebview.clearCache(true);
                mWebview.setWebChromeClient(null);
                mWebview.setWebViewClient(null);
                mWebview.setDownloadListener(null);
                mWebview.clearHistory();
                mWebview.destroy();
                // Nulling the field makes the page-finished and download callbacks return early if
                // they fire afterwards.
                mWebview = null;
            }
            if (mShareH5Pop != null) mShareH5Pop.dimmiss();
            if (mQrCodeInfoPop != null) mQrCodeInfoPop.activityDestroy();

            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // `super.onDestroy` runs in `finally`, so it still runs if the teardown above throws.
            super.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_menu1://分享
                // `mUrl` is updated on each finished page, so without a share link the current
                // page is shared, not the first one.
                if (mShareH5Pop != null)
                    mShareH5Pop.showPop(mTitle, mContent, mImg, TextUtils.isEmpty(mShareUrl) ? mUrl : mShareUrl);
                break;
            default:
        }
    }

    /**
     * 提供给H5调用的接口
     */
    public class JavaScriptinterface {

        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }

        /**
         * H5上报状态
         */
        @JavascriptInterface
        public void submitStatus(boolean reback, String tips) {
            // The page reports a message; when `reback` is true the activity also closes.
            showToast(tips);
            if (reback) finish();
        }

        /**
         * 返回用户信息
         */
        @JavascriptInterface
        public String getUserInfo() {
            // The host is checked on every call against the page now loaded, so user data is
            // returned only while an accepted host is showing, even after navigation; otherwise
            // the page gets null.
            if (!isMafaUrl(mPageUrl)) return null;
            Map<String, Object> userInfo = new HashMap<>();
            // The role is always the string "0" here. The other values come from the stored
            // profile and are serialized to a JSON string for the page.
            userInfo.put("role", "0");
            userInfo.put("name", mDocInfo.getName());
            userInfo.put("sex", mDocInfo.getSex());
            userInfo.put("birthday", mDocInfo.getBirthday());
            userInfo.put("photoUrl", mDocInfo.getPhotoUrl());
            userInfo.put("token", mDocInfo.getToken());
            userInfo.put("pid", mDocInfo.getPid());
            return JsonUtils.INSTANCE.toJson(userInfo);
        }

        /**
         * H5打开发送框
         */
        @JavascriptInterface
        public void openShare() {
            // Bridge methods are not called on the main thread, so the popup is shown through
            // `runOnUiThread`.
            if (mShareH5Pop != null) runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mShareH5Pop.showPop(mTitle, mContent,
                            mImg, TextUtils.isEmpty(mShareUrl) ? mUrl : mShareUrl);
                }
            });
        }

        /**
         * H5打开发送框
         */
        @JavascriptInterface
        public void openShare2(String shareUrl) {
            if (mShareH5Pop != null) runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The title is built from the doctor's name plus a fixed suffix, and the
                    // description is fixed. Only the link comes from the page.
                    String title = mDocInfo.getName() + "的房颤诱因报告";
                    mShareH5Pop.showPop(title, "MAFA心健康房颤诱因趣味测试，健康打卡15天，让我们告诉您和房颤的距离/谁是那个让你'心动'的Ta，更有机会赢取华为手环！",
                            mImg, shareUrl);
                }
            });
        }
    }


    //判断是否是mafa的地址
    private boolean isMafaUrl(String url) {
        // Empty, schemeless or hostless input is rejected. For example, `javascript:x` has no host
        // and returns false.
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) return false;
        scheme = scheme.toLowerCase();
        host = host.toLowerCase();
        if (!"http".equals(scheme) && !"https".equals(scheme)) return false;
        return "www.mafa.tech".equals(host) ||
                "mafa-beta.mafa.tech".equals(host) ||
                "mp.weixin.qq.com".equals(host);
    }

    /**
     * Written on the main thread by the page callbacks and read by `getUserInfo` on the bridge
     * thread, hence `volatile`.
     */
    private volatile String mPageUrl;
    private ShareH5Pop mShareH5Pop;
    private QrCodeInfoPop mQrCodeInfoPop;
    private boolean mShare;

    private void initWebview() {

        WebSettings settings = mWebview.getSettings();
        // https页面中仅允许加载http的图片等被动内容
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        //开启javascript设置
        settings.setJavaScriptEnabled(true);
        //开启DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // Seeded before loading so `getUserInfo` has a URL to check before the first page starts.
        mPageUrl = mUrl;
        // The bridge is registered only when the starting URL passes the host check. Pages reached
        // later keep it, which is why `getUserInfo` checks again.
        if (isMafaUrl(mUrl))
            mWebview.addJavascriptInterface(new JavaScriptinterface(this), "mafa_app");
        mWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Page titles replace the caller's title and are also used as the share title;
                // empty titles are ignored.
                if (mBarTvTitle != null && !TextUtils.isEmpty(title)) {
                    mTitle = title;
                    mBarTvTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressbar == null) return;
                // At 100 the bar is hidden; any lower value shows it again. For example, 40 shows
                // the bar at 40.
                if (newProgress == 100) {
                    mProgressbar.setVisibility(View.GONE);
                } else {
                    mProgressbar.setVisibility(View.VISIBLE);
                    mProgressbar.setProgress(newProgress);
                }
            }
        });

        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = Uri.parse(url).getScheme();
                // The check ignores case, so http and https links stay in this web view. Any other
                // scheme is blocked from loading and the tip is shown instead.
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    return false;
                }
                //非http链接不加载，提示用户
                mTvTips.setVisibility(View.VISIBLE);
                mTvTips.setText(getString(R.string.no_mafa_url_tips));
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Updated as soon as loading starts, so a bridge call from the new page is checked
                // against the new URL.
                mPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mWebview == null) return;
                // The tip is hidden only for accepted hosts; any other finished page shows it.
                mPageUrl = url;
                if (isMafaUrl(url))
                    mTvTips.setVisibility(View.GONE);
                else {
                    mTvTips.setVisibility(View.VISIBLE);
                    mTvTips.setText(getString(R.string.no_mafa_url_tips));
                }
                mUrl = url; //点击页面的链接，跳转后获得的属于新网址
            }
        });

        //下载监听
        mWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // A null URL or MIME type stops the download with a toast.
                if (url == null || mimetype == null) {
                    showToast(getString(R.string.file_address_or_format_error));
                    return;
                }
                if (mWebview == null) return;
                //存在自定义的文件名
                String httpDispo = "";
                if (!TextUtils.isEmpty(contentDisposition)) {
                    // The name runs from just after `filename=` to the first `;`, with quotes
                    // removed. For example, `attachment; filename="a.pdf"; x=1` gives index 12,
                    // then 21, and the result is `a.pdf`.
                    int findStr = contentDisposition.indexOf("filename=");
                    if (findStr > 0) {
                        findStr = findStr + 9;
                        httpDispo = contentDisposition.substring(findStr, contentDisposition.length()).split(";")[0].replace("\"", "").trim();
                    }
                }
                //文件名为空或过长时使用默认名称
                httpDispo = TextUtils.isEmpty(httpDispo) || httpDispo.length() > 200 ? getString(R.string.web_page_file) : httpDispo;
                // An empty name or one longer than 200 characters was already swapped for the
                // default name above.
                DownloadService.goIntent(ShowH5Activity.this, httpDispo, url, mimetype);
            }
        });
        mWebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long presses with no hit result or no extra URL are not consumed.
                final WebView.HitTestResult hitTestResult = mWebview.getHitTestResult();
                if (hitTestResult == null || TextUtils.isEmpty(hitTestResult.getExtra()))
                    return false;
                int type = hitTestResult.getType();
                // Only images and image links open the popup. Other targets return false and get
                // the web view's default long-press handling.
                if (type == WebView.HitTestResult.IMAGE_TYPE ||
                        type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    final String extra = hitTestResult.getExtra();
                    // Glide loads the image as a bitmap and the listener shows it in the QR popup.
                    // Returning false from both callbacks leaves Glide's normal handling in place.
                    GlideApp.with(ShowH5Activity.this).asBitmap().listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            mQrCodeInfoPop.showPop(resource);
                            return false;
                        }
                    }).load(extra).submit();
                    // Consumes the long press so no other long-press action runs for images.
                    return true;
                } else return false;
            }
        });

        mWebview.loadUrl(mUrl);
    }

    @Override
    // 设置返回键动作
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first. It closes the activity only when there is no
        // earlier page, or when the web view has already been torn down.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (mWebview == null) return super.onKeyDown(keyCode, event);
            if (mWebview.canGoBack()) {
                mWebview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTagPushShare bean) {
        if (bean == null) return;
        // A share success and a share error both just close the share popup; other tags are
        // ignored.
        switch (bean.tag1) {
            case EventBusTagPushShare.SHARE_SUCCESS:
                if (mShareH5Pop != null) mShareH5Pop.dimmiss();
                break;
            case EventBusTagPushShare.SHARE_ERROR:
                if (mShareH5Pop != null) mShareH5Pop.dimmiss();
                break;
            default:
        }
    }

}

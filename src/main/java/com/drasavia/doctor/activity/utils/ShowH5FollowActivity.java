/*
 * Displays a web page inside an embedded WebView, with a title bar, an optional share popup and a
 * script bridge the page can call. Callers start it through goIntent, which packs the extras that
 * initialization reads back. Initialization shows a toast and finishes when the URL is empty.
 * bindEvent wires the back and share buttons, and doMoreInOnCreate configures the WebView and
 * loads the URL. Page title and load progress flow back into the bar, and the back key walks the
 * web history before leaving. onDestroy tears down the WebView and popup and undoes the EventBus
 * registration made in initialization.
 */
package com.drasavia.doctor.activity.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.FollowMiniBean;
import com.drasavia.doctor.utils.eventbus.EventBusTagPushShare;
import com.drasavia.doctor.utils.view.popwindow.ShareH5PopFollow;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowH5FollowActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bar_iv_back)
    ImageView                   mBarIvBack;              //返回键
    @BindView(R.id.bar_tv_title)
    TextView                    mBarTvTitle;             //标题
    @BindView(R.id.bar_iv_menu1)
    ImageView                   mBarIvMenu1;            //分享
    @BindView(R.id.webview)
    WebView                     mWebview;
    @BindView(R.id.progressbar)
    ProgressBar                 mProgressbar;

    /**
     * Created only when the share flag is true; it stays null otherwise, which is why onClick and
     * onDestroy check it first.
     */
    private ShareH5PopFollow mShareH5PopFollow;
    private String mTitle = "";
    /**
     * The URL handed to the share popup; unlike mUrl it is never overwritten by page navigation.
     */
    private String mOldUrl = "";
    /**
     * Starts as the URL to load, then onPageFinished replaces it with each page that finishes
     * loading.
     */
    private String mUrl = "";
    /**
     * Filled with the mafa_tips string in initialization and replaced only by non-empty content
     * from the intent.
     */
    private String mContent = "";
    /**
     * Default image passed to the share popup; nothing in this class reassigns it.
     */
    private String mImg = "https://static.example/apk/doctor_logo_120.png";
    private boolean mShare;
    private FollowMiniBean mFollowMiniBean;

    /**
     * The extra keys must match those read in initialization. The bean is read back with
     * getParcelableExtra, so it has to travel as a Parcelable.
     */
    public static void goIntent(Context context, String title,String oldUrl,String url,String content,
                                FollowMiniBean bean,boolean share){
        Intent intent = new Intent(context,ShowH5FollowActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        intent.putExtra("oldUrl",oldUrl);
        intent.putExtra("content",content);
        intent.putExtra("followMiniBean",bean);
        intent.putExtra("share",share);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_show_h5);
    }

    @Override
    protected void initialization() {
        // Set before reading extras so that a missing or empty content extra leaves the tips text
        // in place.
        mContent = getString(R.string.mafa_tips);
        // Paired with unregister in onDestroy. Without that pairing the bus would keep a reference
        // to this activity after it closes.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mOldUrl = intent.getStringExtra("oldUrl");
        mUrl = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(intent.getStringExtra("content")))
            mContent = intent.getStringExtra("content");
        mFollowMiniBean = intent.getParcelableExtra("followMiniBean");
        mShare = intent.getBooleanExtra("share",false);
        // Relies on the bound views already being set, since the progress bar and title are
        // touched here.
        mProgressbar.setProgress(0);
        mBarTvTitle.setText(mTitle);
        // With no address there is nothing to load, so the user gets a toast and the activity
        // finishes.
        if (TextUtils.isEmpty(mUrl)){
            showToast(getString(R.string.access_address_is_empty));
            finish();
        }
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        // Without the share flag the menu icon keeps its layout image. Clicking it then does
        // nothing, because the popup is null.
        if (mShare){
            mBarIvMenu1.setImageResource(R.mipmap.ic_share);
            mShareH5PopFollow = new ShareH5PopFollow(this, this, mBarIvMenu1, new ShareH5PopFollow.OnShareListener() {
                @Override
                public void errorMsg(String code) {
                    showToast(code);
                }
            });
        }
    }

    @Override
    protected void doMoreInOnCreate() {
        initWebview();
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and clients are detached before destroy so no further callbacks reach
        // this activity. Nulling the field makes the onPageFinished guard return early.
        if (mWebview != null) {
            mWebview.stopLoading();
            mWebview.clearCache(true);
            mWebview.setWebChromeClient(null);
            mWebview.setWebViewClient(null);
            mWebview.setDownloadListener(null);
            mWebview.clearHistory();
            mWebview.clearCache(true);
            mWebview.destroy();
            mWebview = null;
        }
        if (mShareH5PopFollow != null) {
            mShareH5PopFollow.dimmiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_menu1:
                if (mShareH5PopFollow != null)
                    mShareH5PopFollow.showPop(mTitle,mContent,mImg,mOldUrl,mFollowMiniBean);
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages reach JavaScriptinterface under the name mafa_app, for example
        // mafa_app.submitStatus(true, msg). This only works because JavaScript is enabled just
        // above.
        mWebview.addJavascriptInterface(new JavaScriptinterface(this), "mafa_app");
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mBarTvTitle != null) {
                    // Empty titles are ignored, so the title passed in through the intent stays on
                    // the bar.
                    if (!TextUtils.isEmpty(title)) {
                        mBarTvTitle.setText(title);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressbar == null) {
                    return;
                }
                // At 100 the bar is hidden. Any lower value shows it again and updates it, so it
                // reappears when the next page starts loading.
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
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Defers to the default handling; no URL is intercepted here.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (mWebview == null) {
                    return;
                }
                mUrl = s;
            }
        });
        mWebview.loadUrl(mUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the WebView has history, a back press navigates back and is consumed. If not, it
        // falls through to the default handling, which leaves the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mWebview == null) {
                return super.onKeyDown(keyCode, event);
            }
            // 拦截后退按钮的处理
            if (mWebview.canGoBack()) {
                mWebview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTagPushShare event) {
        if (event == null){
            return;
        }
        int isZf = event.tag1;
    }

    /**
     * 提供给网页调用的接口（mafa_app）
     */
    public class JavaScriptinterface {
        /**
         * Context passed in at construction; submitStatus itself calls the enclosing activity's
         * methods.
         */
        Context context;

        public JavaScriptinterface(Context context) {
            this.context = context;
        }

        /**
         * Called from page script. The message is always shown as a toast, and the activity closes
         * only when isRefresh is true: submitStatus(false, "ok") toasts "ok" and stays, while
         * submitStatus(true, "ok") toasts and finishes.
         */
        @JavascriptInterface
        public void submitStatus(boolean isRefresh, String message) {
            showToast(message);
            if (isRefresh)
                finish();
        }
    }
}

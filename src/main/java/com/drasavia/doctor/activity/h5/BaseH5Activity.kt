/*
 * Hosts a web page in a WebView and connects it to native features: sharing, QR-code handling of
 * long-pressed images, patient screens, scanning, file choosing and an image pick, compress and
 * upload flow. Subclasses supply the progress and URL-handling hooks, and may override the patient
 * JSON and page selection. The bridge object named mafa_app is attached only while the current URL
 * passes isMafaUrl. That check runs at setup, at each page start and on each http navigation.
 * Image upload runs in a fixed order: openImagePicker, the presenter's token callback psOssToken,
 * the Matisse result in onActivityResult, compressFile, upPicture, and finally onSelectedImage
 * back into the page.
 */
package com.drasavia.doctor.activity.h5

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenlenix.graphic.compress.Luban
import com.zenlenix.graphic.compress.OnCompressListener
import com.zenlenix.utils.GlideApp
import com.zenlenix.utils.JsonUtils
import com.drasavia.doctor.R
import com.drasavia.doctor.activity.patient.PatientDetailsActivity
import com.drasavia.doctor.activity.patient.aiaf.AiAF3Activity
import com.drasavia.doctor.activity.utils.ScanActivity
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.base.BaseApplication
import com.drasavia.doctor.bean.AliOssTokenBean
import com.drasavia.doctor.bean.UserLoginBean
import com.drasavia.doctor.mvp.persenter.AliossGetTokenContract
import com.drasavia.doctor.mvp.persenter.AliossGetTokenPersenter
import com.drasavia.doctor.utils.AliOssUtil
import com.drasavia.doctor.utils.Const
import com.drasavia.doctor.utils.FileUtilsH5
import com.drasavia.doctor.utils.glide.MyGlideEngine
import com.drasavia.doctor.utils.net.Jlog
import com.drasavia.doctor.utils.permission.GoPermissionsSetting
import com.drasavia.doctor.utils.picture.MatisseFilter
import com.drasavia.doctor.utils.sputil.SPreferencesUtil
import com.drasavia.doctor.utils.view.popwindow.QrCodeInfoPop
import com.drasavia.doctor.utils.view.popwindow.ShareH5Pop
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.URLUtil
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.activity_base_h5.*
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.net.URI
import java.util.HashMap

/**
 * Base screen for web content; subclasses must set link, title and related fields before
 * initialization runs, because setup reads them once.
 */
abstract class BaseH5Activity : BaseActivity(), AliossGetTokenContract.View,
    View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Header and share title. It starts as whatever the caller set, and onReceivedTitle replaces
     * it whenever the page reports a non-null title.
     */
    var title = ""
    /**
     * Share description; initialization swaps an empty value for a placeholder so the share popup
     * always gets some text.
     */
    var content = ".."
    var img =
        "https://bucket.oss.example/apk/doctor_logo_120.png"
    /**
     * Read only once, in initialization, to show or hide the share button; later changes have no
     * effect on the button.
     */
    var canShare = false
    /**
     * URL of the current page. It decides whether the bridge is injected at setup, and
     * onPageFinished overwrites it with each finished page's URL. It is also the share fallback
     * and the target of goPhoneBrowser.
     */
    var link: String? = null
    /**
     * Preferred share URL; when it is null or empty, sharing falls back to link.
     */
    var shareLink: String? = null
    /**
     * Set to true by the dialog's allow-access button, letting an untrusted page open the file
     * chooser on its next attempt.
     */
    protected var agreeWebGetData = false
    /**
     * Doctor info is read from preferences on first use and cached, so later changes in
     * preferences are not seen by getUserInfo.
     */
    private val userInfoLazy by lazy { SPreferencesUtil.getInstance(this).getDocInfo() }

    /**
     * Filled by psOssToken just before the picker opens; upPicture refuses to upload while it is
     * null.
     */
    private var ossTokenBean: AliOssTokenBean? = null
    /**
     * Checked before both the web file chooser and the native image picker; missing ones are
     * requested with request code 9961.
     */
    val permissions =
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

    /**
     * 网页选择文件的请求码
     */
    var mRequestCodeWebPhoneData = 1023
    /**
     * Held from onShowFileChooser until onActivityResult answers it, then cleared, so each chooser
     * callback is invoked at most once.
     */
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null


    /**
     * Called on every progress change with the WebView's 0 to 100 value, including the final 100.
     */
    abstract fun webviewLoadOk(progress: Int);

    /**
     * Consulted only for non-http URLs; returning true marks the URL as handled and stops any
     * further handling.
     */
    abstract fun webviewUrlLoading(webView: WebView?, url: String): Boolean;

    /**
     * Returned as-is to the page's getPatientInfo call; the default gives the page an empty
     * string.
     */
    open fun getPatientInfoJson(): String {
        return ""
    }

    /**
     * Invoked by the bridge's openAF directly, without the runOnUiThread wrapper the other bridge
     * methods use.
     */
    open fun onSelectPage(patientId: Long, selectedPage: Int) {

    }

    /**
     * Both popups are created in bindEvent; onClick, the long-press handler and onDestroy assume
     * they exist by then.
     */
    lateinit var qrCodeInfoPop: QrCodeInfoPop
    lateinit var shareH5Pop: ShareH5Pop

    /**
     * Created in initialization; openImagePicker's token request goes through it, and its result
     * arrives in psOssToken.
     */
    var aliyunOssGetTokenPresenter: AliossGetTokenPersenter? = null

    override fun setContentView() {
        setContentView(R.layout.activity_base_h5)
    }

    /**
     * The WebView is configured before the share button's visibility is set, and the presenter is
     * created last, before any bridge call can need it.
     */
    override fun initialization() {
        initWebview()
        canShateVisibility(canShare)
        // An empty share text would leave the popup blank, so a placeholder is put in its place.
        if (TextUtils.isEmpty(content)) {
            content = "......"
        }
        aliyunOssGetTokenPresenter = AliossGetTokenPersenter(this, this)

    }

    override fun bindEvent() {
        iv_back.setOnClickListener(this)
        iv_fun1.setOnClickListener(this)
        qrCodeInfoPop = QrCodeInfoPop(this, this, webview, object :
            QrCodeInfoPop.OnClickListener {
            // Type 1 reports a save: an empty info means failure, otherwise info is the folder
            // path. Any other type carries text that is opened as a page only when it looks like a
            // URL.
            override fun onClick(type: Int, info: String?) {
                if (type == 1) {
                    if (TextUtils.isEmpty(info)) {
                        showToast(getString(R.string.save_failed))
                    } else {
                        showToast(getString(R.string.Image_saved_to) + info + getString(R.string.folder))
                    }
                } else {
                    if (Patterns.WEB_URL.matcher(info).matches() || URLUtil.isValidUrl(
                            info
                        )
                    ) {
                        ShowH5Activity.goIntent(
                            this@BaseH5Activity,
                            getString(R.string.detail),
                            info.toString(),
                            info.toString(), "", true
                        )
                    } else {
                        showToast(getString(R.string.non_web_address) + info)
                    }
                }
            }
        })

        shareH5Pop = ShareH5Pop(this, this, webview,
            object : ShareH5Pop.OnShareListener {
                override fun errorMsg(msg: String?) {
                    showToast(msg)
                }
            })
    }


    /**
     * Shows the caller-supplied title until the page reports its own.
     */
    override fun doMoreInOnCreate() {
        tv_back.text = title
    }


    /**
     * Answers the web chooser callback on every path, with null when nothing usable came back or
     * with a file Uri, and clears it each time. Code 9980 handles the Matisse picker result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mRequestCodeWebPhoneData == requestCode) {
            var result: Uri? = null
            if (null != data && resultCode == Activity.RESULT_OK) {
                result = data.data
            }
            if (null == result) {
                mFilePathCallback?.onReceiveValue(null)
                mFilePathCallback = null
                return
            }
            // Resolves the returned content Uri to a filesystem path; an empty result means it
            // could not be resolved, and the page gets null.
            val file = FileUtilsH5.getPath(this, result)
            if (TextUtils.isEmpty(file)) {
                mFilePathCallback?.onReceiveValue(null)
                mFilePathCallback = null
                return
            }
            val uri = Uri.fromFile(File(file))
            if (null != mFilePathCallback) {
                mFilePathCallback?.onReceiveValue(arrayOf(uri))
                mFilePathCallback = null
            }
        } else if (requestCode == 9980 && resultCode == Activity.RESULT_OK) {
            val result = Matisse.obtainPathResult(data)
            if (result == null || result.size < 1) {
                showToast(getString(R.string.no_pic_info_ple_choose_agin))
            } else if (TextUtils.isEmpty(result[0])) {
                showToast(getString(R.string.no_pic_info_ple_choose_agin))
            } else if (File(result[0]).exists()) {
                compressFile(result[0])
            }
        }

    }


    /**
     * Type 10 shows the dialog with explicit loading text; every other type just toggles the
     * default dialog.
     */
    override fun psShowLoading(type: Int, visiable: Boolean) {
        if (type == 10 && visiable) {
            showLoadingDialog(getString(R.string.loading), true)
        } else {
            showLoadingDialog(visiable)
        }
    }

    override fun psShowErrorMsg(type: Int, msg: String?) {
        showToast(msg)
    }

    /**
     * The token is stored before the picker opens so that upPicture can read it later. The picker
     * allows one JPEG or PNG, offers camera capture through the app's file provider, and answers
     * with code 9980.
     */
    override fun psOssToken(tokenBean: AliOssTokenBean?) {
        this.ossTokenBean = tokenBean
        Matisse.from(this)
            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
            .countable(false)
            .capture(true)
            .maxSelectable(1)
            .theme(R.style.Matisse_Dracula)
            .addFilter(MatisseFilter())
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "com.drasavia.doctor.fileprovider"
                )
            )
            .imageEngine(MyGlideEngine())
            .forResult(9980)
    }

    /**
     * Only permanently denied permissions get the dialog that leads to system settings; an
     * ordinary denial is silent, and the page must ask again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(
                this,
                perms
            )
        ) {
            showAlertDialog(getString(R.string.tips),
                getString(R.string.please_grant_storageand_camera_permissions),
                getString(R.string.go_open),
                getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, which ->
                    GoPermissionsSetting(this).jumpPermissionPage()
                },
                DialogInterface.OnClickListener { dialog, which ->
                }, false)
        }
    }


    /**
     * Nothing resumes after a grant, so the chooser or picker has to be triggered again by the
     * page.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    /**
     * Back closes the screen; the share icon opens the popup. For example, with shareLink set to
     * "" and link set to the page URL, the page URL is shared.
     */
    override fun onClick(v: View?) {
        if (v == iv_back) {
            finish()
        } else if (v == iv_fun1) {
            shareH5Pop.showPop(
                title,
                content,
                img,
                if (TextUtils.isEmpty(shareLink)) link else shareLink
            )
        }
    }

    /**
     * 判断是否为受信任的域名
     */
    fun isMafaUrl(url: String?): Boolean {
        // A null URL is never trusted, so no bridge is attached for it.
        if (url == null)
            return false

        // In debug mode every URL is trusted, which also means the bridge is attached to every
        // page.
        if (BaseApplication.getInstance().isInDebugMode()) {
            return true
        }
        val host = try {
            URI(url).host
        } catch (e: Exception) {
            null
        } ?: return false
        return listOf(
            "www.vendor.example",
            "beta.vendor.example",
            "portal.vendor.example",
            "www.clinic-app.example",
            "www.rehab-portal.example",
            "support.qq.com",
            "mp.weixin.qq.com",
            "app.cctv.com"
        ).any { it.equals(host, ignoreCase = true) }
    }

    /**
     * Exposed to page scripts as mafa_app. Methods that touch views or start screens wrap their
     * work in runOnUiThread; the getters return values directly.
     */
    inner class JavaScriptinterface(context: Context) {

        /**
         * soap 提交数据
         */
        @JavascriptInterface
        fun submitStatus(isOk: Boolean, msg: String) {
            // Shows the page's message either way, and closes the screen only when isOk is true.
            showToast(msg)
            if (isOk) {
                finish()
            }
        }

        /**
         * 获取当前用户信息
         */
        @JavascriptInterface
        fun getUserInfo(): String {
            // Builds a JSON object with a fixed role of "1", a placeholder name when the stored
            // name is empty, and sex, birthday, photo URL, token and pid from the cached doctor
            // info.
            val map = HashMap<String, Any>()
            map["role"] = "1"
            map["name"] = if (TextUtils.isEmpty(this@BaseH5Activity.getUserInfo().name)) {
                "[请补充姓名]"
            } else {
                this@BaseH5Activity.getUserInfo().name
            }
            map["sex"] = this@BaseH5Activity.getUserInfo().sex
            map["birthday"] = this@BaseH5Activity.getUserInfo().birthday
            map["photoUrl"] = this@BaseH5Activity.getUserInfo().photoUrl
            map["token"] = this@BaseH5Activity.getUserInfo().token
            map["pid"] = this@BaseH5Activity.getUserInfo().pid
            return JsonUtils.toJson(
                map
            )
        }

        /**
         * Same share path as the header button, posted to the UI thread because it shows a popup.
         */
        @JavascriptInterface
        fun openShare() {
            runOnUiThread {
                shareH5Pop.showPop(
                    title,
                    content,
                    img,
                    if (TextUtils.isEmpty(shareLink)) link else shareLink
                )
            }
        }

        /**
         * 获取患者信息
         */
        @JavascriptInterface
        fun getPatientInfo(): String {
            // Logs the call, then returns the subclass's JSON, which is empty by default.
            Jlog.i(TAG, "js调用 getPatientInfo")
            return getPatientInfoJson()
        }

        /**
         * 退出activity
         */
        @JavascriptInterface
        fun popVC() {
            finish()
        }

        /**
         * 进入单个病人界面
         */
        @JavascriptInterface
        fun toPatientDetail(
            img: String,
            name: String,
            sex: String,
            age: String,
            patientSymptom: String,
            patientPid: Long,
            userCharacter: Int,
            fromTeam: Boolean
        ) {
            // Forwards every argument unchanged to the patient details screen.
            runOnUiThread {
                PatientDetailsActivity.goIntent(
                    this@BaseH5Activity,
                    img,
                    name,
                    sex,
                    age,
                    patientSymptom,
                    patientPid,
                    userCharacter,
                    fromTeam
                )
            }
        }

        /**
         * 选择页面，交由子类处理
         */
        @JavascriptInterface
        fun openAF(patientId: Long, selectedPage: Int) {
            // Leaves handling to the subclass; the base implementation does nothing.
            onSelectPage(patientId, selectedPage)
        }

        /**
         * 扫码
         */
        @JavascriptInterface
        fun scan(type: Int) {
            runOnUiThread {
                // Only types 0 and 1 open the scanner; any other value is ignored without
                // feedback.
                if (type in 0..1) {
                    ScanActivity.goIntent(this@BaseH5Activity, type)
                }
            }
        }

        /**
         * 打开H5界面
         */
        @JavascriptInterface
        fun openH5(src: String) {
            runOnUiThread {
                // Opens src in a new web screen with an empty title and sharing turned off.
                ShowH5Activity.goIntent(this@BaseH5Activity, "", src
                    , null, "", false
                )
            }
        }

        /**
         * 进入AI分析结果界面
         */
        @JavascriptInterface
        fun openAI(patientPid: Long) {
            runOnUiThread {
                AiAF3Activity.goIntent(this@BaseH5Activity, patientPid)
            }
        }

        /**
         * 打开图片选择器
         * 图片上传后通过onSelectedImage返回给H5
         */
        @JavascriptInterface
        fun openImagePicker() {
            // Without every listed permission, it requests them (code 9961) and stops; otherwise
            // it asks for an upload token, and the flow continues in psOssToken.
            runOnUiThread {
                //判断权限
                if (!EasyPermissions.hasPermissions(this@BaseH5Activity, *permissions)) {
                    showToast(getString(R.string.please_grant_permission))
                    EasyPermissions.requestPermissions(
                        this@BaseH5Activity,
                        getString(R.string.please_grant_storage_and_camera_permissions),
                        9961,
                        *permissions
                    )
                    return@runOnUiThread
                }
                //权限OK
                aliyunOssGetTokenPresenter?.getOssToken()
            }
        }


        /**
         * 返回app类型
         */
        @JavascriptInterface
        fun getAppType(): Int {
            return 2
        }

        /**
         * 获取手机底部导航栏高度
         */
        @JavascriptInterface
        fun getPhoneNavigationBarHeight(): Int {
            return 70;
        }
    }


    /**
     * 是否为可跳转第三方应用的scheme链接
     */
    fun canGoThirdApp(url: String): Boolean {
        return url.contains("://");
    }


    /**
     * Shows the share icon when sharing is allowed, and removes the button from layout otherwise.
     */
    fun canShateVisibility(canShare: Boolean) {
        if (canShare) {
            iv_fun1.visibility = View.VISIBLE
            iv_fun1.setImageResource(R.mipmap.ic_share)
        } else {
            iv_fun1.visibility = View.GONE
        }
    }

    /**
     * 初始化WebView
     */
    private fun initWebview() {
        // Allows mixed http and https content in compatibility mode, and enables JavaScript and
        // DOM storage, which the bridge and page scripts rely on.
        webview.settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        //只有受信任的域名才注入JS接口
        if (isMafaUrl(link)) {
            webview.addJavascriptInterface(JavaScriptinterface(this), "mafa_app")
        }


        webview.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // An untrusted page without prior consent gets an explanation dialog instead of a
                // chooser. The call returns false without keeping the callback, so the page must
                // try again after the user allows access.
                if (!isMafaUrl(link) && !agreeWebGetData) {
                    showAlertDialog(
                        getString(R.string.tips),
                        getString(R.string.rejected_web_getdata_tips),
                        getString(R.string.understood),
                        getString(R.string.allow_access),
                        null,
                        DialogInterface.OnClickListener { dialog, which ->
                            agreeWebGetData = true
                        },
                        true
                    )
                    return false
                }
                // Missing permissions are requested and this attempt is abandoned; the callback is
                // not stored.
                if (!EasyPermissions.hasPermissions(
                        this@BaseH5Activity,
                        *permissions
                    )
                ) {
                    showToast(getString(R.string.please_grant_permission))
                    EasyPermissions.requestPermissions(
                        this@BaseH5Activity,
                        getString(R.string.please_grant_storage_and_camera_permissions),
                        9961,
                        *permissions
                    )
                    return false
                }
                // The callback must be stored before the chooser starts, because onActivityResult
                // answers through this field.
                mFilePathCallback = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                if (null != fileChooserParams && null != fileChooserParams.acceptTypes && fileChooserParams.acceptTypes.size != 0) {
                    intent.type = fileChooserParams.acceptTypes[0]
                } else {
                    intent.type = "*/*"
                }
                startActivityForResult(
                    Intent.createChooser(intent, "File Chooser"),
                    mRequestCodeWebPhoneData
                )
                // Returning true tells the WebView that the chooser is in progress and the
                // callback will be answered later.
                return true
            }

            // Keeps the header and the share title in step with the page's own title.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (title == null) {
                    return
                }
                tv_back.text = title
                this@BaseH5Activity.title = title
            }

            // The subclass hook runs before the bar updates; the bar is hidden at 100 and shown
            // with the value otherwise.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                webviewLoadOk(newProgress)
                if (newProgress == 100) {
                    progress.visibility = View.GONE
                } else {
                    progress.visibility = View.VISIBLE
                    progress.progress = newProgress
                }
            }
        }

        webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                url: String
            ): Boolean {
                if (TextUtils.isEmpty(url)) {
                    return false
                }
                // Web URLs stay in this WebView: the bridge is synced to the new host, and false
                // lets loading go ahead.
                if (url.startsWith("http") || url.startsWith("https")) {
                    syncJsBridge(url)
                    return false
                }
                // Other schemes go first to the subclass, then to a confirmation dialog if they
                // contain "://". Anything else, or an exception, falls back to the WebView's
                // default handling.
                try {
                    if (webviewUrlLoading(webView, url)) {
                        //能处理
                        return true
                    }
                    if (canGoThirdApp(url)) {
                        //如果不是跳系统应用询问下
                        goThirdApp(webView, url)
                        return true
                    }
                } catch (e: Exception) {
                    return false
                }
                return false
            }

            // Re-checks trust before the page starts loading, so an untrusted page does not keep
            // the bridge attached for the previous trusted one.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                syncJsBridge(url)
                super.onPageStarted(view, url, favicon)
            }

            // Keeps link pointing at the last finished page, which sharing, goPhoneBrowser and the
            // chooser's trust check read.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!TextUtils.isEmpty(url)) {
                    link = url.toString()
                }
            }
        }

        // Downloads are not handled in the app; after confirmation, the URL is handed to another
        // app with a view intent.
        webview.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(
                url: String?,
                userAgent: String?,
                contentDisposition: String?,
                mimetype: String?,
                contentLength: Long
            ) {
                if (url == null || mimetype == null) {
                    showToast(getString(R.string.file_address_or_format_error))
                } else {
                    showAlertDialog(getString(R.string.tips),
                        getString(R.string.app_cant_download),
                        getString(R.string.allow),
                        getString(R.string.cancel),
                        DialogInterface.OnClickListener { dialog, which ->
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        },
                        DialogInterface.OnClickListener { dialog, which ->

                        }, true)
                }
            }
        })

        webview.setOnLongClickListener(object : View.OnLongClickListener {
            @SuppressLint("CheckResult")
            override fun onLongClick(v: View): Boolean {
                // Only long presses on images are consumed; anything else, or a press with no
                // target URL, returns false so the WebView's default handling runs.
                val result: WebView.HitTestResult = webview.getHitTestResult() ?: return false

                if (TextUtils.isEmpty(
                        result.getExtra()
                    )
                ) {
                    return false
                }
                when (result.getType()) {
                    WebView.HitTestResult.IMAGE_TYPE               // 图片
                    -> {
                        // Glide loads the image URL as a bitmap through submit, and the listener
                        // posts the QR popup to the UI thread; returning false leaves Glide's own
                        // handling unchanged.
                        GlideApp.with(this@BaseH5Activity).asBitmap()
                            .listener(object : RequestListener<Bitmap> {
                                override fun onResourceReady(
                                    resource: Bitmap?,
                                    model: Any?,
                                    target: Target<Bitmap>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    runOnUiThread {
                                        qrCodeInfoPop.showPop(resource)
                                    }
                                    return false
                                }

                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Bitmap>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // A failed load shows nothing and lets Glide continue its
                                    // normal failure handling.
                                    return false
                                }
                            }).load(result.getExtra()).submit()
                    }
                    else -> return false
                }
                return true
            }

        })
    }

    /**
     * 根据当前地址注入或移除JS接口
     */
    private fun syncJsBridge(url: String?) {
        // Called for every page start and http navigation, so the bridge follows the current host:
        // it is added for trusted URLs and removed for all others.
        if (isMafaUrl(url)) {
            webview.addJavascriptInterface(JavaScriptinterface(this), "mafa_app")
        } else {
            webview.removeJavascriptInterface("mafa_app")
        }
    }

    /**
     * 使用手机的浏览器打开
     */
    fun goPhoneBrowser() {
        // Opens the current link in an external app that handles view intents.
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val contentUrl = Uri.parse(link)
        intent.data = contentUrl
        startActivity(intent)
    }


    /* 询问打开其他应用 */
    fun goThirdApp(webView: WebView?, url: String) {
        // Asks before leaving the app; the intent is started from the WebView's context, so
        // nothing starts when webView is null, and a failure to start shows a toast.
        showAlertDialog(getString(R.string.tips),
            getString(R.string.app_cant_go_app),
            getString(R.string.allow),
            getString(R.string.cancel),
            DialogInterface.OnClickListener { dialog, which ->
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                    webView?.context?.startActivity(intent)
                    Jlog.e(TAG, "打开其他应用 url：$url");
                } catch (e: java.lang.Exception) {
                    showToast("打开其他应用失败")
                }
            },
            DialogInterface.OnClickListener { dialog, which ->

            }, true)
    }

    /**
     * Calls the page's global onSelectedImage with the URL in double quotes; wrapping in
     * runOnUiThread lets upload callbacks call this from any thread.
     */
    open fun onSelectedImage(imageUrl: String) {
        runOnUiThread {
            webview.loadUrl("javascript:onSelectedImage(\"$imageUrl\")")
        }
    }

    /**
     * 压缩图片 然后上传
     */
    private fun compressFile(upFilePath: String) {
        // The progress dialog opened here is dismissed on every exit path: a missing file, a
        // compression success or a compression error.
        showProgressDialog(getString(R.string.mage_deal_with), true)
        val file = File(upFilePath)
        if (!file.exists()) {
            showToast(getString(R.string.unacquired_mage_ddress))
            dismissProgressDialog()
            return
        }
        // Compression runs asynchronously; on success, the compressed file's path is passed on to
        // upPicture.
        Luban.getInstance(this@BaseH5Activity).putGear(3)
            .load(file).setCompressListener(object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(file: File) {
                    dismissProgressDialog()
                    upPicture(file.path)
                }

                override fun onError(e: Throwable) {
                    dismissProgressDialog()
                    showToast(getString(R.string.img_compression_error))
                }

            }).launch()
    }

    /**
     * 上传图片
     */
    private fun upPicture(upFilePath: String) {
        // Copied to a local value so that the null check holds for the rest of the method.
        val tokenBean = ossTokenBean
        if (tokenBean == null) {
            showToast("未获得上传权限，请重试")
            return
        }
        // Builds the uploader from the token's temporary credentials; its errors are shown as
        // toasts.
        val aliOssUtil = AliOssUtil(
            this,
            tokenBean.accessKeyId,
            tokenBean.accessKeySecret,
            tokenBean.securityToken,
            object : AliOssUtil.onOssStatusListener {
                override fun ossError(errorMsg: String?) {
                    showToast(errorMsg)
                }
            }
        )
        showProgressDialog(getString(R.string.uploading), true)
        // The folder depends on debug mode, and the object name comes from the current
        // milliseconds; for example, 12345 gives hr_12345.jpg under ic_test/ in a debug build.
        aliOssUtil.upFile(
            if (BaseApplication.getInstance().isInDebugMode) "ic_test/" else "ic_heart/",
            "hr_" + System.currentTimeMillis() + ".jpg",
            upFilePath,
            object : OSSProgressCallback<PutObjectRequest?> {
                override fun onProgress(
                    request: PutObjectRequest?,
                    currentSize: Long,
                    totalSize: Long
                ) {
                }
            },
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult?> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
                    dismissProgressDialog()
                    // The URL sent to the page is Const.ALL_PUBLIC_PATH joined directly with the
                    // request's object key.
                    onSelectedImage(Const.ALL_PUBLIC_PATH + request.objectKey)
                }

                override fun onFailure(
                    request: PutObjectRequest,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    showToast(getString(R.string.upload_error))
                    dismissProgressDialog()
                    clientException?.printStackTrace()
                }
            }
        )
    }

    /**
     * Back steps through the page's history first; it only reaches the default handling, which
     * closes the screen, when there is no history left.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (null == event) {
            return super.onKeyDown(keyCode, event)
        }
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && webview.canGoBack()) {
            webview.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Tears down the WebView and both popups; the surrounding catch swallows any exception,
        // such as a popup that was never initialized.
        try {
            super.onDestroy()
            if (webview != null) {
                webview.stopLoading()
                webview.clearCache(true)
                webview.webChromeClient = null
                webview.webViewClient = null
                webview.setDownloadListener(null)
                webview.clearHistory()
                webview.destroy()
                //直接销毁webview类 即不加载网页信息
            }
            qrCodeInfoPop.activityDestroy()
            shareH5Pop.dimmiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns the cached doctor info, which is read only once per activity.
     */
    fun getUserInfo(): UserLoginBean {
        return userInfoLazy
    }
}

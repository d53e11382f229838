/*
 * Opens a web page passed in through intent extras. goIntent stores the title, link, share link,
 * content and share flag. initialization copies them into the inherited fields before the base
 * setup runs, and it closes the screen with a toast when the link is empty. After creation the
 * link is loaded with a plain GET.
 */
package com.drasavia.doctor.activity.h5

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.drasavia.doctor.R
import com.tencent.smtt.sdk.WebView

class ShowH5Activity : BaseH5Activity() {
    companion object{
        fun goIntent(context: Context,title : String?, link : String?, shareLink: String?, content: String?,canShare: Boolean){
            val intent = Intent(context,ShowH5Activity::class.java)
            intent.putExtra("title",title)
            intent.putExtra("link",link)
            intent.putExtra("shareLink",shareLink)
            intent.putExtra("content",content)
            intent.putExtra("canShare",canShare)
            context.startActivity(intent)
        }
    }

    override fun setActivityTheme() {
        super.setActivityTheme()
    }

    override fun setContentView() {
        super.setContentView()
    }

    override fun initialization() {
        title = intent.getStringExtra("title")
        link = intent.getStringExtra("link")
        shareLink = intent.getStringExtra("shareLink")
        content = intent.getStringExtra("content")
        canShare = intent.getBooleanExtra("canShare",false)
        // Null and empty links are both rejected, and in that case the base initialization is
        // skipped.
        if (TextUtils.isEmpty(link)){
            showToast(getString(R.string.abnormal_parameter))
            finish()
            return
        }
        super.initialization()
    }

    override fun bindEvent() {
        super.bindEvent()
    }

    override fun doMoreInOnCreate() {
        super.doMoreInOnCreate()
        findViewById<WebView>(R.id.webview).loadUrl(link)
    }

    /**
     * Returns false for every URL and takes no other action.
     */
    override fun webviewUrlLoading(
        webView: WebView?,
        url: String
    ): Boolean {
        return false
    }

    /**
     * Progress updates are ignored here.
     */
    override fun webviewLoadOk(newProgress: Int) {

    }
}

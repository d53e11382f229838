/*
 * Opens a web page by POSTing the current user's identity to the given link as a form body. Extras
 * are copied into the inherited fields as in the other H5 screens, but the link is not checked for
 * emptiness here. After the base creation steps, doMoreInOnCreate builds the body from getUserInfo
 * and sends it with postUrl.
 */
package com.drasavia.doctor.activity.h5

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.drasavia.doctor.R
import com.drasavia.doctor.utils.net.Jlog
import com.tencent.smtt.sdk.WebView
import java.net.URLEncoder
import kotlin.random.Random

class ShowH5TucaoActivity : BaseH5Activity() {
    companion object{
        fun goIntent(context: Context, title : String, link : String, shareLink: String, content: String, canShare: Boolean){
            val intent = Intent(context,ShowH5TucaoActivity::class.java)
            intent.putExtra("title",title)
            intent.putExtra("link",link)
            intent.putExtra("shareLink",shareLink)
            intent.putExtra("content",content)
            intent.putExtra("canShare",canShare)
            context.startActivity(intent)
        }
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
        super.initialization()
    }

    override fun bindEvent() {
        super.bindEvent()
    }

    override fun doMoreInOnCreate() {
        super.doMoreInOnCreate()
        val userInfo = getUserInfo()
        // A missing name is replaced by a fixed prefix, then a random number from 100 to 998 (the
        // upper bound is exclusive), then the pid. For example, pid 42 with a draw of 357 gives
        // the prefix followed by 35742.
        val nickName = if (TextUtils.isEmpty(userInfo.name)){
            "用户"+Random.nextInt(100,999)+""+userInfo.pid
        }else{
            userInfo.name
        }
        // An empty photo URL falls back to a fixed logo image address.
        val avatar = if (TextUtils.isEmpty(userInfo.photoUrl)){
            "https://assets.example/apk/doctor_logo_120.png"
        }else{
            userInfo.photoUrl
        }
        // The nickname and avatar are URL-encoded as UTF-8, while the pid is inserted as it is.
        val postData = "openid=${userInfo.pid}&nickname=${URLEncoder.encode(nickName, "UTF-8")}&avatar=${URLEncoder.encode(avatar, "UTF-8")}"
        Jlog.e(TAG, "link："+link+"  postData："+postData)
        findViewById<WebView>(R.id.webview).postUrl(link,postData.toByteArray())
    }

    override fun webviewUrlLoading(
        webView: WebView?,
        url: String
    ): Boolean {
        if (url.contains("weixin://")) {   //检测到微信协议时交给微信处理
            val uri = Uri.parse(url)   //转换成uri并使用intent启动应用
            val intent = Intent(Intent.ACTION_VIEW, uri)
            webView?.context?.startActivity(intent)
            return true
        }
        return true
    }

    override fun webviewLoadOk(newProgress: Int) {

    }
}

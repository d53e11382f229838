/*
 * Hosts a web page for one patient and links it with native screens. goIntent fixes the title,
 * share fields and share flag, and attaches the patient as a parcelable only when one is given.
 * initialization registers with EventBus and onDestroy unregisters. Drug events are pushed into
 * the page through JavaScript, the page can read the patient as JSON, and it can ask to open a
 * treatment page for that same patient.
 */
package com.drasavia.doctor.activity.h5

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.zenlenix.utils.JsonUtils
import com.drasavia.doctor.R
import com.drasavia.doctor.activity.patient.AFTreatment2Activity
import com.drasavia.doctor.bean.DrugDetailsBean
import com.drasavia.doctor.bean.EmPatientInfoBean
import com.drasavia.doctor.utils.eventbus.EventBusTagDrug
import com.tencent.smtt.sdk.WebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Describe :康复
 */
class ShowRehabilitationH5Activity : BaseH5Activity() {
    /**
     * This is null when the caller passed no patient. In that case getPatientInfoJson returns an
     * empty string and onSelectPage never matches.
     */
    private var patientInfo: EmPatientInfoBean?=null

    companion object{
        fun goIntent(context: Context, link : String?, patientInfo: EmPatientInfoBean?){
            val intent = Intent(context,ShowRehabilitationH5Activity::class.java)
            intent.putExtra("title","")
            intent.putExtra("link",link)
            intent.putExtra("shareLink","")
            intent.putExtra("content","")
            intent.putExtra("canShare",false)
            if (patientInfo!=null){
                intent.putExtra("patientInfo", patientInfo)
            }
            context.startActivity(intent)
        }
    }

    override fun initialization() {
        // Registration happens before the link check, and onDestroy still unregisters when the
        // screen closes early.
        EventBus.getDefault().register(this)
        title = intent.getStringExtra("title")
        link = intent.getStringExtra("link")
        shareLink = intent.getStringExtra("shareLink")
        content = intent.getStringExtra("content")
        canShare = intent.getBooleanExtra("canShare",false)
        patientInfo = intent.getParcelableExtra("patientInfo")
        findViewById<View>(R.id.il_back).visibility = View.GONE
        if (TextUtils.isEmpty(link)){
            showToast(getString(R.string.abnormal_parameter))
            finish()
            return
        }
        super.initialization()
    }

    override fun webviewUrlLoading(
        webView: WebView?,
        url: String
    ): Boolean {
        return false
    }

    override fun doMoreInOnCreate() {
        super.doMoreInOnCreate()
        findViewById<WebView>(R.id.webview).loadUrl(link)
        // The dialog stays up until webviewLoadOk sees progress 100.
        showLoadingDialog(getString(R.string.loading), false)
    }

    override fun webviewLoadOk(newProgress: Int) {
        if (newProgress == 100) {
            dismissLoadingDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFindDrug(eventBusTag: EventBusTagDrug) {
        when (eventBusTag.tag1) {
            EventBusTagDrug.ADD_CUSTOMIZE_DRUG -> {
                // Only a DrugDetailsBean payload is forwarded, and any other payload returns
                // silently. The JSON is placed directly as the argument of the page's
                // sendScanResult function, so the page receives an object literal rather than a
                // string.
                val drugStr = (eventBusTag.tag2 as? DrugDetailsBean)?.let { JsonUtils.toJson(it) }?:return
                val webview = findViewById<WebView>(R.id.webview)
                webview.loadUrl("javascript:sendScanResult(${drugStr})")
            }
        }
    }

    override fun getPatientInfoJson(): String {
        return this.patientInfo?.let { JsonUtils.toJson(it) }?:""
    }

    /**
     * Starts the activity on the UI thread. A request is accepted only for a positive id that
     * equals the loaded patient's id, with a page index from 0 to 2. With patientPid 7, the call
     * (7, 1) opens the treatment page, while (7, 3) and (8, 1) are ignored.
     */
    override fun onSelectPage(patientId: Long, selectedPage: Int) {
        runOnUiThread {
            if (patientId > 0 && patientId == this.patientInfo?.patientPid){
                if (selectedPage in 0..2){
                    AFTreatment2Activity.goIntent(this@ShowRehabilitationH5Activity,patientId,0,patientInfo,selectedPage)
                }
            }
        }
    }
}

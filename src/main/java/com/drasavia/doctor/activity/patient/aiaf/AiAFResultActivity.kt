/*
 * Shows the AI atrial-fibrillation result for one patient. The patient id comes from the launching
 * intent, the result text is requested on start, and it is written into tv_info when the presenter
 * calls back. Three rows lead to follow-ups: rl_1 sends a feedback record and closes the page when
 * that call succeeds, rl_2 opens AFHowToDoActivity for the same patient, and rl_3 offers to open
 * the dialer. Both presenters report loading and errors through the shared callbacks at the
 * bottom.
 */
package com.drasavia.doctor.activity.patient.aiaf

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.drasavia.doctor.R
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.mvp.aiaf.GetResultByQuestionnaire26IF
import com.drasavia.doctor.mvp.aiaf.GetResultByQuestionnaire26Persenter
import com.drasavia.doctor.mvp.aiaf.SendAiAfFeedRecordIF
import com.drasavia.doctor.mvp.aiaf.SendAiAfFeedRecordPersenter
import com.drasavia.doctor.utils.OnSingleClickListener

/**
 * AI房颤的结果页面
 */
class AiAFResultActivity : BaseActivity(), OnSingleClickListener, GetResultByQuestionnaire26IF.View, SendAiAfFeedRecordIF.View {
    /**
     * Stays 0 when the intent has no "patientId" extra, and that 0 is then passed to both API
     * calls.
     */
    private var mPatientId = 0L

    override fun setContentView() {
        setContentView(R.layout.ac_aiaf_result)
    }

    override fun initialization() {
        mPatientId = intent.getLongExtra("patientId", 0)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_1).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_2).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_3).setOnClickListener(this)
        // The result arrives later, through psAPIgetResultByQuestionnaire26.
        mGetResultByQuestionnaire26Persenter.APIgetResultByQuestionnaire26(mPatientId)
    }

    override fun bindEvent() {
    }

    override fun doMoreInOnCreate() {
    }

    override fun onSingleClick(v: View) {
        // when compares with equals, which for views is identity, so each branch matches only the
        // exact view that initialization registered under that id.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }

            findViewById<RelativeLayout>(R.id.rl_1) -> {
                // The page is closed in psAPIsendAiAfFeedRecord, not here, so it stays open unless
                // that success callback runs.
                mSendAiAfFeedRecordPersenter.APIsendAiAfFeedRecord(
                    2, mPatientId
                )
            }

            findViewById<RelativeLayout>(R.id.rl_2) -> {
                AFHowToDoActivity.goIntent(this, mPatientId)
            }

            findViewById<RelativeLayout>(R.id.rl_3) -> {
                calHospital()
            }
        }
    }

    /**
     * 拨打电话
     */
    private fun calHospital() {
        // Only the confirm button gets a listener; the cancel button gets null.
        showAlertDialog(
            getString(R.string.consumer_hotline), getString(R.string.ple_call_phone),
            getString(R.string.go_call_phone), getString(R.string.cancel), { dialog, which ->
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL with a tel: URI only opens the dialer with the number filled in; the
                // user still has to place the call.
                val data = Uri.parse("tel:4000000000")
                intent.data = data
                startActivity(intent)
            }, null, true
        )
    }

    /************************APIgetResultByQuestionnaire26*************************/
    private val mGetResultByQuestionnaire26Persenter = GetResultByQuestionnaire26Persenter(this, this)
    override fun psAPIgetResultByQuestionnaire26(msg: String) {
        findViewById<TextView>(R.id.tv_info).text = msg
    }
    /************************APIsendAiAfFeedRecord*************************/
    private val mSendAiAfFeedRecordPersenter = SendAiAfFeedRecordPersenter(this, this)
    override fun psAPIsendAiAfFeedRecord(msg: String?) {
        finish()
    }


    /**
     * apiType is ignored, so both requests share one loading dialog, and whichever call reports
     * last decides whether it shows.
     */
    override fun psShowLoading(apiType: String, visiable: Boolean) {
        showLoadingDialog(visiable)
    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        showToast(msg)
    }

    /**
     * The error code is not used; business errors appear as the same toast as other errors.
     */
    override fun psBusinessError(apiType: String, code: String, msg: String) {
        showToast(msg)
    }

    companion object {
        /**
         * Writes the id under the same "patientId" key that initialization reads.
         */
        fun goIntent(context: Context, patientId: Long) {
            val intent = Intent(context, AiAFResultActivity::class.java)
            intent.putExtra("patientId", patientId)
            context.startActivity(intent)
        }
    }


}

/*
 * Shows one patient's grade screen for a single health indicator chosen by mType, and lets the
 * doctor view target progress, open a monthly report and submit treatment advice. doMoreInOnCreate
 * maps mType to request codes, rebuilds the pager and starts a chain of presenter calls: the
 * risk-factor result sets the grade and, when its status is 2, requests the user target. The
 * target result either shows progress or, at 100%, requests the latest advice. The advice result
 * fills the report panel, whose edit link returns text through onActivityResult to the add-advice
 * presenter, and that success reruns doMoreInOnCreate. The activity is registered with EventBus in
 * initialization and unregistered in onDestroy, so measure events can also trigger a reload.
 */
package com.drasavia.doctor.activity.patient.grade

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.drasavia.doctor.R
import com.drasavia.doctor.activity.patient.SeeADoctorActivity
import com.drasavia.doctor.activity.patient.grade.other.ChangeGradeActivity
import com.drasavia.doctor.activity.patient.report.MonthReportActivity
import com.drasavia.doctor.activity.utils.InputActivity
import com.drasavia.doctor.adapter.patient.GradePatientVpAdapter
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.bean.GradeThreeMonthTarget
import com.drasavia.doctor.bean.LatestAdviceBean
import com.drasavia.doctor.bean.LatestRiskFactorBean
import com.drasavia.doctor.bean.UserLoginBean
import com.drasavia.doctor.mvp.patient.grade.AddMeddleAdviceContract
import com.drasavia.doctor.mvp.patient.grade.AddMeddleAdvicePersenter
import com.drasavia.doctor.mvp.patient.grade.GetLatestAdviceContract
import com.drasavia.doctor.mvp.patient.grade.GetLatestAdvicePersenter
import com.drasavia.doctor.mvp.patient.grade.GetLayout2Contract
import com.drasavia.doctor.mvp.patient.grade.GetLayout2Persenter
import com.drasavia.doctor.mvp.patient.grade.GetRiskFactorLatestByFlagContract
import com.drasavia.doctor.mvp.patient.grade.GetRiskFactorLatestByFlagPersenter
import com.drasavia.doctor.mvp.patient.grade.GetUserTargetByTypeContact
import com.drasavia.doctor.mvp.patient.grade.GetUserTargetByTypePersenter
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.utils.eventbus.ETagMeasure
import com.drasavia.doctor.utils.net.Jlog
import com.drasavia.doctor.utils.sputil.SPreferencesUtil
import com.drasavia.doctor.utils.view.mytablayout.SlidingTabLayout
import com.drasavia.doctor.utils.view.viewpager.NoTouchViewPager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses supply the indicator-specific view through include1Layout. mType and mPatientId must
 * hold real values before doMoreInOnCreate runs, because the -1 defaults either end the screen or
 * skip requests.
 */
abstract class BasePatientGradeActivity : BaseActivity(), View.OnClickListener, GetLayout2Contract.View,
    GetUserTargetByTypeContact.View, GetRiskFactorLatestByFlagContract.View, GetLatestAdviceContract.View,
    AddMeddleAdviceContract.View {
    /**
     * Read from preferences once in init; its pid identifies the doctor when advice is submitted.
     */
    val mDocInfo: UserLoginBean
    var mType: Int = -1
    var mPatientId: Long = -1L

    val mXFormatTimeUtil = XFormatTimeUtil()
    /**
     * Stays empty until the risk-factor result arrives; it is passed to ChangeGradeActivity, which
     * can therefore receive an empty grade if tapped early.
     */
    var mDiseaseGrade: String = ""

    val mGetLayout2Persenter: GetLayout2Persenter
    val mGetUserTargetByTypePersenter: GetUserTargetByTypePersenter
    val mGetRiskFactorLatestByFlagPersenter: GetRiskFactorLatestByFlagPersenter
    val mGetLatestAdvicePersenter: GetLatestAdvicePersenter
    val mAddMeddleAdvicePersenter: AddMeddleAdvicePersenter
    /**
     * Stays -1 for mType 3 and 6 and for unknown types, which makes the risk-factor callback skip
     * the target request.
     */
    var mTargetByType: Int = -1
    var mDiseaseType: Int = -1
    /**
     * Inflates the shared layout first, then appends the subclass view into ll_include1, so
     * subclass views sit inside the common frame.
     */
    override fun setContentView() {
        setContentView(R.layout.activity_base_patient_grade)
        val ll_include1 = findViewById<LinearLayout>(R.id.ll_include1)
        ll_include1.addView(include1Layout())
    }

    abstract fun include1Layout(): View?
    override fun initialization() {
        EventBus.getDefault().register(this)
        setInterveneUIStatus(false)
        val ll_report = findViewById<LinearLayout>(R.id.ll_report)
        ll_report.visibility=View.GONE
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_grade_go).setOnClickListener(this)
        findViewById<Button>(R.id.bt_treatment).setOnClickListener(this)
    }

    // 按准确指标endIndemn传
// 0:血脂 1:血压 2:血糖 3:体重 4:心率 5:睡眠 6:心理
    override fun doMoreInOnCreate() {

        // Without a patient id no request can be made, so the screen closes before any lookup.
        if (mPatientId == -1L) {
            showToast(getString(R.string.abnormal_parameter))
            finish()
            return
        }
        // Stays -1 for mType 4 and 5, which skips the layout request. For example, mType 1 gives
        // endIndemn 6, mTargetByType 3 and mDiseaseType 3. Any mType outside 0..6 leaves all three
        // at -1, yet the pager and risk-factor request still run with -1 as the disease type.
        var endIndemn: Int = -1
        when (mType) {
            0 -> {
                endIndemn = 10
                mTargetByType = 1
                mDiseaseType = 1
                findViewById<TextView>(R.id.tv_grade_title).text = getString(R.string.blood_lipid)
                findViewById<TextView>(R.id.tv_back).text = getString(R.string.blood_lipid)
            }
            1 -> {
                endIndemn = 6
                mTargetByType = 3
                mDiseaseType = 3
                findViewById<TextView>(R.id.tv_grade_title).text = getString(R.string.blood_pressure)
                findViewById<TextView>(R.id.tv_back).text = getString(R.string.blood_pressure)
            }
            2 -> {
                endIndemn = 27
                mTargetByType = 2
                mDiseaseType = 2
                findViewById<TextView>(R.id.tv_grade_title).text = getString(R.string.blood_sugar)
                findViewById<TextView>(R.id.tv_back).text = getString(R.string.blood_sugar)
            }
            3 -> {
                endIndemn = 7
                mDiseaseType = 4
                findViewById<TextView>(R.id.tv_grade_title).text = getString(R.string.body_weight)
                findViewById<TextView>(R.id.tv_back).text = getString(R.string.body_weight)
            }
            4 -> {
                mDiseaseType = 5
                mTargetByType = 5
                findViewById<TextView>(R.id.tv_grade_title).text = getString(R.string.heart_rate2)
                findViewById<TextView>(R.id.tv_back).text = getString(R.string.heart_rate2)
            }
            5 -> {
                mDiseaseType = 6
                mTargetByType = 6
                findViewById<TextView>(R.id.tv_grade_title).text = getString(R.string.sleep)
                findViewById<TextView>(R.id.tv_back).text = getString(R.string.sleep)
            }
            6 -> {
                endIndemn = 29
                mDiseaseType = 7
                findViewById<TextView>(R.id.tv_grade_title).text = getString(R.string.psychological)
                findViewById<TextView>(R.id.tv_back).text = getString(R.string.psychological)
            }
        }
        // The adapter and tab binding are rebuilt on every run of this method, including reloads
        // after posted advice or a measure event.
        findViewById<NoTouchViewPager>(R.id.vp).setOffscreenPageLimit(3)
        findViewById<NoTouchViewPager>(R.id.vp).setAdapter(
            GradePatientVpAdapter(
                mSupportFragmentManager,
                mPatientId,
                mDiseaseType
            )
        )
        findViewById<SlidingTabLayout>(R.id.slidingtablayout).setViewPager(
            findViewById<NoTouchViewPager?>(R.id.vp),
            false,
            false
        )
        if (endIndemn == -1) {
            Jlog.e(TAG, "该指标无APIgetLayout2 mType：$mType")
        } else {
            mGetLayout2Persenter.APIgetLayout2(mPatientId, 1, endIndemn)
        }

        // Always sent, since this result starts the grade, target and advice chain.
        mGetRiskFactorLatestByFlagPersenter.APIgetRiskFactorLatestByFlag(mDiseaseType, mPatientId)


    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the registration in initialization, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing result intent, as when the input screen is left without returning data, sends
        // nothing.
        if (data == null) {
            return
        }
        if (requestCode == REQ_CODE_ADVICE) {
            // The typed text comes back under the "text" extra and is posted with the current
            // disease type, patient and doctor pid.
            mAddMeddleAdvicePersenter.APIaddMeddleAdvice(
                data.getStringExtra("text"), mDiseaseType,
                mPatientId, mDocInfo.pid
            )
        }
    }


    override fun onClick(v: View?) {
        // Matches the clicked view by identity against fresh findViewById lookups of the three
        // bound views.
        when (v) {

            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<TextView>(R.id.tv_grade_go) -> {
                ChangeGradeActivity.goIntent(this, mPatientId, mDiseaseType, mDiseaseGrade)
            }
            findViewById<Button>(R.id.bt_treatment) -> {
                SeeADoctorActivity.goIntent(this, mPatientId)
            }
        }
    }

    override fun psAPIgetLayout2(map: Map<String, Any>) {
    }

    override fun psAPIaddMeddleAdvice(msg: String?) {
        showToast("已提交建议")
        // Reruns the full load so the report panel is fetched again and shows the newly saved
        // advice instead of the edit link.
        doMoreInOnCreate()
    }

    override fun psAPIgetUserTargetByType(data: GradeThreeMonthTarget?) {
        // A missing target or empty start time is treated as no active target, so the progress
        // area stays hidden.
        if (data == null || TextUtils.isEmpty(data.startTime)) {
            setInterveneUIStatus(false)
            Jlog.e(TAG, "未获取到您的目标进度情况")
            return
        }
        /*
       目标完成率为100时隐藏进度并请求"获取诊断建议"接口，否则隐藏报告并展示目标进度和剩余天数
         */
        if (data.targetPercentage.toDouble().toInt() == 100) {
            setInterveneUIStatus(false)
            mGetLatestAdvicePersenter.APIgetLatestAdvice(mDiseaseType, mPatientId)
        }
        else{
            findViewById<LinearLayout>(R.id.ll_report).setVisibility(View.GONE)
            setInterveneUIStatus(true)
            // Shown as an absolute value, so leftDays of -5 and 5 both display 5.
            findViewById<TextView>(R.id.tv_gap_day).text = Math.abs(data.leftDays).toString()
            findViewById<ProgressBar>(R.id.pb_target).progress =
                data.targetPercentage.toDouble().toInt()
        }
    }

    override fun psAPIgetRiskFactorLatestByFlag(data: LatestRiskFactorBean?) {
        if (data == null) {
            return
        }
        // Replaces the indicator name set in doMoreInOnCreate with the returned grade text.
        findViewById<TextView>(R.id.tv_grade_title).text = data.diseaseGrade
        mDiseaseGrade = data.diseaseGrade

        // Only status 2 leads to the target request; any other status leaves the intervene and
        // report panels hidden.
        if (data.status == 2) {
            if (mTargetByType == -1) {
                Jlog.e(TAG, "该指标无目标APIgetUserTargetByType mType：$mType")
            } else {
                mGetUserTargetByTypePersenter.APIgetUserTargetByType(mTargetByType, mPatientId)
            }

        }

    }

    override fun psAPIgetLatestAdvice(data: LatestAdviceBean?) {
        // The report link and edit listener are reattached on every call, replacing earlier
        // listeners.
        findViewById<LinearLayout>(R.id.ll_report).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_report_go)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    MonthReportActivity.goIntent(this@BasePatientGradeActivity, mPatientId)
                }
            })
        // Null advice means none exists yet, so the editor link replaces the advice text and opens
        // InputActivity with REQ_CODE_ADVICE, whose result returns to onActivityResult.
        if (data == null) {
            findViewById<TextView>(R.id.tv_report_advice).visibility = View.GONE
            findViewById<TextView>(R.id.tv_report_edit_advice).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_report_edit_advice)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        InputActivity.goIntent(
                            this@BasePatientGradeActivity,
                            REQ_CODE_ADVICE,
                            "请填写治疗建议",
                            "",
                            false
                        )
                    }

                })
        } else {
            findViewById<TextView>(R.id.tv_report_advice).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_report_edit_advice).visibility = View.GONE
            findViewById<TextView>(R.id.tv_report_advice).setText(data.advice)

        }


    }

    /**
     * Delivered on the main thread, so doMoreInOnCreate can touch views directly; other tags are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusReceive(event: ETagMeasure) {
        if (event.tag1 == ETagMeasure.REFRE_COMMON_MEASUREONE) {
            doMoreInOnCreate()
        }
    }

    /**
     * One dialog serves every presenter regardless of apiType, so overlapping requests toggle the
     * same dialog.
     */
    override fun psShowLoading(apiType: String, visiable: Boolean) {

        showLoadingDialog(visiable)

    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        showToast(msg)
    }

    /**
     * Business errors are only toasted; the request chain stops at that step.
     */
    override fun psBusinessError(apiType: String, code: String, msg: String) {
        showToast(msg)
    }

    /**
     * Keeps the intervene container and progress bar in the same visibility state.
     */
    private fun setInterveneUIStatus(isShow: Boolean) {
        findViewById<LinearLayout>(R.id.ll_intervene).visibility =
            if (isShow) View.VISIBLE else View.GONE
        findViewById<ProgressBar>(R.id.pb_target).visibility =
            if (isShow) View.VISIBLE else View.GONE

    }

    companion object {
        /**
         * Matched in onActivityResult to route typed advice to the add-advice presenter.
         */
        const val REQ_CODE_ADVICE = 10

    }

    /**
     * Presenters are built at construction with this activity as both context and view, so they
     * exist before any lifecycle callback uses them.
     */
    init {
        val mContext: Context = this
        mDocInfo = SPreferencesUtil.getInstance(mContext).docInfo

        mGetLayout2Persenter = GetLayout2Persenter(mContext, this)

        mGetUserTargetByTypePersenter =
            GetUserTargetByTypePersenter(mContext, this)

        mGetRiskFactorLatestByFlagPersenter =
            GetRiskFactorLatestByFlagPersenter(mContext, this)

        mGetLatestAdvicePersenter =
            GetLatestAdvicePersenter(mContext, this)

        mAddMeddleAdvicePersenter =
            AddMeddleAdvicePersenter(mContext, this)

    }
}

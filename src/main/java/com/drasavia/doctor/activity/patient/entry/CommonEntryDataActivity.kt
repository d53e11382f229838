/*
 * Base screen for entering one patient measurement form. A subclass sets mPatientPid and mPageType
 * before calling super.initialization, and fills `map` and `subType` in onSubmitClick. upData
 * clears the map, lets the subclass fill it, then adds the chosen time. It sends the map as JSON
 * through FillLayoutPersenter, which reports back through the ps* callbacks. On success it posts
 * an ETagMeasure refresh event, shows a toast and closes the screen.
 */
package com.drasavia.doctor.activity.patient.entry

import android.annotation.SuppressLint
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.zenlenix.utils.JsonUtils
import com.drasavia.doctor.R
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.mvp.mydata.FillLayoutContract
import com.drasavia.doctor.mvp.mydata.FillLayoutPersenter
import com.drasavia.doctor.utils.XTimeUtil
import com.drasavia.doctor.utils.eventbus.ETagMeasure
import kotlinx.android.synthetic.main.activity_base_entry_data.*
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat

abstract class CommonEntryDataActivity : BaseActivity(), FillLayoutContract.View {
    /**
     * The presenter gets this activity as its view, so request results come back through the ps*
     * overrides below.
     */
    private val mFillLayoutPersenter = FillLayoutPersenter(this, this)
    /**
     * Holds the answers for one submit, keyed by question name. upData clears it before each
     * onSubmitClick, so keys from an earlier tap are not sent again.
     */
    val map = mutableMapOf<String, Any>()
    private val mXTimeUtil = XTimeUtil()
    /**
     * Starts as the current time and is replaced by any picker choice. Entry pages send it as
     * "entryTime".
     */
    private var mChooseTime = ""
    /**
     * Built only when mPageType is 0. Otherwise tv_time, whose click shows this picker, is set to
     * GONE.
     */
    private lateinit var tpv: TimePickerView
    /**
     * -1 means the subclass chose no form type, and upData then stops with an error toast instead
     * of submitting.
     */
    var subType = -1
    var mPageType = -1
    var mPatientPid = -1L

    override fun setContentView() {
        setContentView(R.layout.activity_base_entry_data)
    }

    override fun initialization() {
        // The current time is read before the page-type check, so it exists even when the time row
        // stays hidden.
        mChooseTime = mXTimeUtil.getNowTime(0, 0, 0, 0)
        if (mPageType == 0) tv_time.text = mChooseTime
        // Page type 0 is the entry mode: the time row is shown and the picker is prepared; any
        // other value hides the time row.
        if (mPageType == 0) {
            initTimeChoose()
        } else {
            tv_time.visibility = View.GONE
        }
    }

    override fun bindEvent() {
        bar_iv_back.setOnClickListener { finish() }
        tv_time.setOnClickListener { tpv.show() }
        tv_submit.setOnClickListener { upData() }
    }

    /**
     * Call order matters: clear the map, let the subclass set subType and its answers, check
     * subType, then submit.
     */
    private fun upData() {
        map.clear()
        onSubmitClick()
        if (subType == -1) {
            showToast(getString(R.string.error_type))
            return
        }

        // Only entry pages (mPageType 0) add the time and send the JSON body with the patient id
        // and subType.
        if (mPageType == 0) {
            map["entryTime"] = mChooseTime
            val body = JsonUtils.toJson(map)
            mFillLayoutPersenter.APIfillLayoutForm(
                body,
                mPatientPid.toString(),
                1,
                subType
            )
            return
        }
        //非录入页：只读取各题答案，不提交
        when (subType) {
            6 -> {
                map["question1"].toString()
                map["question2"].toString()
            }
            7 -> {
                map["question2"].toString()
            }
            10 -> {
                when {
                    map.containsKey("question4") -> {
                        map["question4"].toString()
                    }
                    map.containsKey("question3") -> {
                        map["question3"].toString()
                    }
                    map.containsKey("question2") -> {
                        map["question2"].toString()
                    }
                }
            }
            12 -> {
                map["question1"].toString()
                map["question2"].toString()
            }
            //血糖
            27 -> {
                when {
                    map.containsKey("question2") -> {
                        map["question2"].toString()
                    }
                    map.containsKey("question3") -> {
                        map["question3"].toString()
                    }
                    else -> {
                        map["question1"].toString()
                    }
                }
            }
            28 -> {
                if (map.containsKey("question2")) {
                    map["question2"].toString()
                } else {
                    map["question1"].toString()
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun initTimeChoose() {
        //时间选择器
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // The current time is both the picker's starting date and the end of its range. With start
        // "1900-01-01 00:00", choices run from then up to now, and later times cannot be picked.
        val selectedDate = XTimeUtil.String2Calendar2(mChooseTime)
        val startDate = XTimeUtil.String2Calendar2("1900-01-01 00:00")

        tpv = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            //选中事件回调
            mChooseTime = df.format(date)
            tv_time.text = mChooseTime
        })
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setContentTextSize(20)
            .setBgColor(resources.getColor(R.color.c2))
            .setTitleSize(15)
            .setSubCalSize(15)
            .setSubmitColor(resources.getColor(R.color.c1))
            .setCancelColor(resources.getColor(R.color.c1))
            .isCenterLabel(true)
            .setDate(selectedDate)
            .setRangDate(startDate, selectedDate)
            .build()
    }

    /**
     * Success path: notifies listeners of ETagMeasure.REFRE_COMMON_MEASUREONE so they can refresh,
     * then closes this screen.
     */
    override fun psAPIfillLayoutForm(msg: String) {
        EventBus.getDefault().post(ETagMeasure(ETagMeasure.REFRE_COMMON_MEASUREONE))
        showToast("已上传")
        finish()
    }

    /**
     * The apiType argument is ignored here; one loading dialog covers every request.
     */
    override fun psShowLoading(apiType: String, visiable: Boolean) {
        showLoadingDialog(visiable)
    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        showToast(msg)
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        showToast(msg)
    }

    override fun doMoreInOnCreate() {
    }

    abstract fun onSubmitClick()
}

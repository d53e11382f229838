/*
 * Provides the shared frame for a screen showing one measurement's history, while a subclass
 * supplies the body view through onLlViewInflater. initialization registers with EventBus, adds
 * that body and starts in the no-data state. doMoreInOnCreate turns mType into a header title and
 * a sub type, then builds a MyDataHistoryDataVpAdapter from mType, mSubType and mPatientPid. The
 * tips button and the manual-record button also branch on mType. mType and mPatientPid therefore
 * need their values before doMoreInOnCreate and before either button is clicked.
 */
package com.drasavia.doctor.activity.patient.symptom

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.material.appbar.AppBarLayout
import com.drasavia.doctor.R
import com.drasavia.doctor.activity.h5.ShowH5Activity
import com.drasavia.doctor.activity.patient.entry.EntryDataBloodSugarActivity
import com.drasavia.doctor.activity.patient.entry.EntryDataOneActivity
import com.drasavia.doctor.activity.patient.entry.EntryDataTwoActivity
import com.drasavia.doctor.adapter.patient.MyDataHistoryDataVpAdapter
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.utils.XFormatTimeUtil
import com.drasavia.doctor.utils.eventbus.ETagMeasure
import com.drasavia.doctor.utils.view.mytablayout.SlidingTabLayout
import com.drasavia.doctor.utils.view.viewpager.NoTouchViewPager

import kotlin.math.absoluteValue

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses must implement onLlViewInflater. The BaseView2 callbacks are implemented below with
 * empty bodies.
 */
abstract class CommonDataActivity : BaseActivity(), BaseView2 {
    val xFormatTimeUtil = XFormatTimeUtil()

    /**
     * Holds the measurement kind, handled as 0 to 10 by the when blocks below. It selects the
     * title, the sub type, the tips page and the entry screen. The -1 default matches no branch.
     */
    var mType: Int = -1
        get() {
            return field
        }
        set(value) {
            field = value
        }
    /**
     * doMoreInOnCreate overwrites this for types 0 to 10. Several types share one value: 2 and 3
     * both give 27, 6 and 7 both give 28, and 4, 5 and 10 all give 10.
     */
    var mSubType: Int = -1
        get() {
            return field
        }
        set(value) {
            field = value
        }
    var mUnit: String = ""
        get() {
            return field
        }
        set(value) {
            field = value
        }
    /**
     * Passed to the history adapter and to every entry screen; it stays -1 unless set.
     */
    var mPatientPid: Long = -1
        get() {
            return field
        }
        set(value) {
            field = value
        }
    private var isNoMoreHistoryData = false

    override fun setContentView() {
        setContentView(R.layout.activity_base_measure)
    }

    override fun initialization() {
        // The unregister in onDestroy undoes this registration. Without it, the bus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this)

        // 给线性布局添加控件
        findViewById<LinearLayout>(R.id.ll_communal).addView(onLlViewInflater())
        // Replaces the toolbar's function icon with the tips image; bindEvent makes its click call
        // onTipsClick.
        findViewById<ImageView>(R.id.iv_fun1).setImageResource(R.mipmap.ic_factor_tip)
        // 默认都是 不存在的
        hasData(false)
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_fun1).setOnClickListener {
            onTipsClick()
        }
        findViewById<TextView>(R.id.tv_manual_recording).setOnClickListener {
            onManualRecordingClick()
        }
        // Runs on every collapse offset change. The absolute offset equals totalScrollRange only
        // when the app bar is fully collapsed; for example, a range of 300 matches an offset of
        // -300.
        findViewById<AppBarLayout>(R.id.abl).addOnOffsetChangedListener { appBarLayout, i ->
            val verticalOffset = i.absoluteValue
            if (verticalOffset == appBarLayout.totalScrollRange) {
                if (!isNoMoreHistoryData) {

                }
            }
        }
    }

    override fun doMoreInOnCreate() {
        // Sets the header text and mSubType for each type from 0 to 10. For any other value the
        // else branch leaves both as they were.
        when (mType) {
            0 -> {
                findViewById<TextView>(R.id.tv_back).text = "体重"
                mSubType = 7
            }

            1 -> {
                findViewById<TextView>(R.id.tv_back).text = "血压"
                mSubType = 6
            }

            2 -> {
                findViewById<TextView>(R.id.tv_back).text = "血糖"
                mSubType = 27
            }

            3 -> {
                findViewById<TextView>(R.id.tv_back).text = "糖化血红蛋白"
                mSubType = 27
            }

            4 -> {
                findViewById<TextView>(R.id.tv_back).text = "总胆固醇"
                mSubType = 10
            }

            5 -> {
                findViewById<TextView>(R.id.tv_back).text = "低密度脂蛋白胆固醇"
                mSubType = 10
            }

            6 -> {
                findViewById<TextView>(R.id.tv_back).text = "夜间最低血氧饱和度"
                mSubType = 28
            }

            7 -> {
                findViewById<TextView>(R.id.tv_back).text = "夜间呼吸暂停（AHI）"
                mSubType = 28
            }

            8 -> {
                findViewById<TextView>(R.id.tv_back).text = "肾功能"
                mSubType = 12
            }

            9 -> {
                findViewById<TextView>(R.id.tv_back).text = "心率早搏"
                mSubType = 4
            }

            10 -> {
                findViewById<TextView>(R.id.tv_back).text = "高密度脂蛋白胆固醇"
                mSubType = 10
            }

            else -> {

            }
        }
        // Created after the when block so the adapter receives the sub type chosen there. It uses
        // the activity's own supportFragmentManager.
        findViewById<NoTouchViewPager>(R.id.vp).adapter =
            MyDataHistoryDataVpAdapter(supportFragmentManager, mType, mSubType, mPatientPid)

        val slidingtablayout = findViewById<SlidingTabLayout>(R.id.slidingtablayout)
        slidingtablayout.setViewPager(findViewById(R.id.vp), false, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // 显示 tips 介绍，目前是写死的h5路径
    private fun onTipsClick() {
        // Types 0 to 5, 8 and 10 each open ShowH5Activity with a fixed page; those pages differ
        // only in their id query value. Types 6, 7 and 9, and an unset type, open nothing.
        when (mType) {
            0 -> {
                ShowH5Activity.goIntent(
                    this,
                    "",
                    "http://www.healthinfo.example//h5/Informations/templateC.html?id=234&messageType=3",
                    "http://www.healthinfo.example//h5/Informations/templateC.html?id=234&messageType=3",
                    "",
                    true
                )
            }

            1 -> {
                ShowH5Activity.goIntent(
                    this,
                    "",
                    "http://www.healthinfo.example//h5/Informations/templateC.html?id=233&messageType=3",
                    "http://www.healthinfo.example//h5/Informations/templateC.html?id=233&messageType=3",
                    "",
                    true
                )
            }

            2 -> {
                ShowH5Activity.goIntent(
                    this,
                    "",
                    "http://www.healthinfo.example//h5/Informations/templateC.html?id=237&messageType=3",
                    "http://www.healthinfo.example//h5/Informations/templateC.html?id=237&messageType=3",
                    "",
                    true
                )
            }

            3 -> {
                ShowH5Activity.goIntent(
                    this,
                    "",
                    "http://www.healthinfo.example//h5/Informations/templateC.html?id=238&messageType=3",
                    "http://www.healthinfo.example//h5/Informations/templateC.html?id=238&messageType=3",
                    "",
                    true
                )
            }

            // 总胆固醇
            4 -> {
                ShowH5Activity.goIntent(
                    this,
                    "",
                    "http://www.healthinfo.example//h5/Informations/templateC.html?id=248&messageType=3",
                    "http://www.healthinfo.example//h5/Informations/templateC.html?id=248&messageType=3",
                    "",
                    true
                )
            }

            5 -> {
                ShowH5Activity.goIntent(
                    this,
                    "",
                    "http://www.healthinfo.example//h5/Informations/templateC.html?id=249&messageType=3",
                    "http://www.healthinfo.example//h5/Informations/templateC.html?id=249&messageType=3",
                    "",
                    true
                )
            }

            // 肾功能
            8 -> {
                ShowH5Activity.goIntent(
                    this,
                    "",
                    "http://www.healthinfo.example//h5/Informations/templateC.html?id=241&messageType=3",
                    "http://www.healthinfo.example//h5/Informations/templateC.html?id=241&messageType=3",
                    "",
                    true
                )
            }
            // 高密度脂蛋白胆固醇
            10 -> {
                ShowH5Activity.goIntent(
                    this,
                    "",
                    "http://www.healthinfo.example//h5/Informations/templateC.html?id=250&messageType=3",
                    "http://www.healthinfo.example//h5/Informations/templateC.html?id=250&messageType=3",
                    "",
                    true
                )
            }

            else -> {

            }
        }
    }

    private fun onManualRecordingClick() {
        // Picks an entry screen by mType. Blood pressure (1) and kidney function (8) use
        // EntryDataTwoActivity, with last arguments 0 and 1. Blood sugar (2) has its own screen,
        // and premature beats (9) only shows a toast. The remaining types use EntryDataOneActivity
        // with a last argument per type; for example, 4 passes 3.
        when (mType) {
            1 -> EntryDataTwoActivity.goIntent(this, mPatientPid, 0, 0)

            0 -> EntryDataOneActivity.goIntent(this, mPatientPid, 0, 0)

            2 -> EntryDataBloodSugarActivity.goIntent(this, mPatientPid, 0)

            // 糖化血红蛋白
            3 -> EntryDataOneActivity.goIntent(this, mPatientPid, 0, 2)

            // 总胆固醇
            4 -> EntryDataOneActivity.goIntent(this, mPatientPid, 0, 3)

            // 低密度脂蛋白胆固醇
            5 -> EntryDataOneActivity.goIntent(this, mPatientPid, 0, 4)

            // 夜间最低血氧饱和度
            6 -> EntryDataOneActivity.goIntent(this, mPatientPid, 0, 5)

            // 夜间呼吸暂停（AHI）
            7 -> EntryDataOneActivity.goIntent(this, mPatientPid, 0, 6)

            // 肾功能
            8 -> EntryDataTwoActivity.goIntent(this, mPatientPid, 0, 1)

            // 心率早搏
            9 -> showToast("不支持手动记录")

            // 高密度脂蛋白胆固醇
            10 -> EntryDataOneActivity.goIntent(this, mPatientPid, 0, 8)

            else -> {

            }
        }
    }

    // 子类布局
    abstract fun onLlViewInflater(): View

    /**
     * Makes exactly one of the subclass body and the no-data panel visible. Hiding uses GONE, so
     * the hidden view takes no layout space.
     */
    fun hasData(hasData: Boolean) {
        findViewById<LinearLayout>(R.id.ll_communal).visibility =
            if (hasData) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.rl_nodata).visibility =
            if (hasData) View.GONE else View.VISIBLE

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusReceive(event: ETagMeasure) {
        event.tag1
    }


    /**
     * These BaseView2 callbacks have empty bodies, so errors and loading states reported through
     * them change nothing on screen. Kotlin overrides stay open, so a subclass can override them.
     */
    override fun psBusinessError(apiType: String, code: String, msg: String) {
    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {
    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
    }
}

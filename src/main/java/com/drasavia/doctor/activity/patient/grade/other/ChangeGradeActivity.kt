/*
 * Shows a screen for changing one patient's risk grade. goIntent puts the patient pid, a type
 * number and the old grade name into the launching Intent. initialization reads those values back
 * and passes all three to a ChageGradeVpAdapter on the pager. It then links the tab strip to that
 * pager and sets the bar title from the type.
 */
package com.drasavia.doctor.activity.patient.grade.other

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.drasavia.doctor.R
import com.drasavia.doctor.adapter.patient.ChageGradeVpAdapter
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.utils.view.mytablayout.SlidingTabLayout

class ChangeGradeActivity: BaseActivity() {
    /**
     * These fields stay at their defaults until initialization copies the Intent extras. A missing
     * patientPid or type extra reads as -1.
     */
    private var mPatientId: Long = -1L
    private var mOldGradeName: String = ""
    private var mType: Int = -1

    companion object {
        /**
         * The three extra keys must match the keys initialization reads. The old grade name is
         * only passed on to the pager adapter.
         */
        fun goIntent(context: Context, patientPid: Long, type: Int, oldGradeName: String) {
            context.startActivity(Intent(context, ChangeGradeActivity::class.java).apply {
                putExtra("patientPid", patientPid)
                putExtra("type", type)
                putExtra("oldGradeName", oldGradeName)
            })
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_chage_grade)
    }

    override fun initialization() {
        mPatientId = intent.getLongExtra("patientPid", -1)
        mType = intent.getIntExtra("type", -1)
        mOldGradeName = intent.getStringExtra("oldGradeName")

        val vp = findViewById<ViewPager>(R.id.vp)
        vp.adapter = ChageGradeVpAdapter(mSupportFragmentManager, mPatientId, mType, mOldGradeName)

        val slidingtablayout = findViewById<SlidingTabLayout>(R.id.slidingtablayout)
        // Looks the pager up again by id and binds the tab strip to it, after the adapter is set
        // just above.
        slidingtablayout.setViewPager(findViewById(R.id.vp), false, false)

        var typeText = ""
        // Types 1 to 8 each pick one risk-grading title; for example, 2 gives the blood-glucose
        // one. Any other value, including the -1 default, leaves typeText empty, so the bar shows
        // no title.
        when(mType) {
            1 -> typeText = "血脂风险分级"
            2 -> typeText = "血糖风险分级"
            3 -> typeText = "血压风险分级"
            4 -> typeText = "体重风险分级"
            5 -> typeText = "心律风险分级"
            6 -> typeText = "睡眠风险分级"
            7 -> typeText = "心理风险分级"
            8 -> typeText = "运动风险分级"
        }
        val barTv = findViewById<TextView>(R.id.bar_tv_title)
        barTv.text = typeText
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.bar_iv_back).setOnClickListener {
            finish()
        }
    }

    override fun doMoreInOnCreate() {
    }


}

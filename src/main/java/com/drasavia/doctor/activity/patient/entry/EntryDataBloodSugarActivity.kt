/*
 * Blood-sugar entry screen built on CommonEntryDataActivity. It reads the patient id, page type
 * and isLimosis from intent extras before the base initialization runs. It then adds two rows to
 * ll_include: a ruler-driven number row and a two-button status toggle. On submit it sets subType
 * 27 and stores the shown number under "question2" when isLimosis is true, or "question3"
 * otherwise.
 */
package com.drasavia.doctor.activity.patient.entry

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.drasavia.doctor.R
import com.drasavia.doctor.utils.PixelChange
import com.drasavia.doctor.utils.view.ruler.RuleView
import kotlinx.android.synthetic.main.activity_base_entry_data.*
import kotlinx.android.synthetic.main.include_entry_number_data.*

/**
 * 血糖录入页面
 */
class EntryDataBloodSugarActivity : CommonEntryDataActivity() {
    // Seeded from the intent extra, flipped by the two toggle buttons, and read in onSubmitClick
    // to pick the answer key.
    private var isLimosis = false
    override fun initialization() {
        mPatientPid = intent.getLongExtra("patientPid", -1)
        // A missing extra defaults to 0, so the screen opens in entry mode with the time picker.
        mPageType = intent.getIntExtra("pageType", 0)
        isLimosis = intent.getBooleanExtra("isLimosis", false)
        // super runs last because the base uses mPageType to decide whether to build the time
        // picker.
        super.initialization()
    }

    override fun doMoreInOnCreate() {
        super.doMoreInOnCreate()
        initUi()
        initUi2()
    }

    private fun initUi() {
        val context = this
        val view = LayoutInflater.from(context)
            .inflate(R.layout.include_entry_number_data, null)
        val tvItemName = view.findViewById<TextView>(R.id.tv_item_name)
        val tvNumber = view.findViewById<TextView>(R.id.tv_number_value)
        val tvUnit = view.findViewById<TextView>(R.id.tv_unit)
        val ruleView = view.findViewById<RuleView>(R.id.rule_view)
        view.setPadding(0, PixelChange.dp2px(context, 15f), 0, 0)
        bar_tv_title.text = getString(R.string.entry) + getString(R.string.blood_sugar)
        tvItemName.text = getString(R.string.blood_sugar)
        tvUnit.text = "mmol/L"
        //rule
        ruleView.setValue(0f, 100f, 5.5f, 0.01f, 10)
        ruleView.currentValue = 5.5f
        // Each ruler change rewrites the number text. onSubmitClick reads that text, not the
        // ruler, so the submitted value is whatever string is displayed.
        ruleView.setOnValueChangedListener {
            tvNumber.text = "$it"
        }
        // The inflated row is added to the activity layout, which lets the synthetic
        // tv_number_value used in onSubmitClick resolve to its number view.
        ll_include.addView(view)
    }

    private fun initUi2() {
        val context = this
        val view = LayoutInflater.from(context)
            .inflate(R.layout.include_entry_blood_sugar_data, null)
        val ivLimosis = view.findViewById<ImageView>(R.id.iv_limosis)
        val ivAfterMeal = view.findViewById<ImageView>(R.id.iv_after_meal)
        //点击事件
        ivLimosis.setOnClickListener {
            chooseStatus(ivLimosis, true)
            chooseStatus(ivAfterMeal, false)
            isLimosis = true
        }
        ivAfterMeal.setOnClickListener {
            chooseStatus(ivAfterMeal, true)
            chooseStatus(ivLimosis, false)
            isLimosis = false
        }
        // Applies the starting state from the extra so that exactly one of the two buttons looks
        // selected.
        chooseStatus(ivLimosis, isLimosis)
        chooseStatus(ivAfterMeal, isLimosis.not())
        ll_include.addView(view)
    }

    // Selected buttons get the white icon on the c0 circle; unselected ones get the plain icon on
    // the c5 circle.
    private fun chooseStatus(iv: ImageView, isChoose: Boolean) {
        if (isChoose) {
            iv.setImageResource(R.mipmap.ic_blood_sugar_empty_white)
            iv.setBackgroundResource(R.drawable.c0_cir)
        } else {
            iv.setImageResource(R.mipmap.ic_blood_sugar_empty)
            iv.setBackgroundResource(R.drawable.c5_cir)
        }
    }

    companion object {
        /**
         * isLimosis defaults to false, so callers that omit it open with the after-meal button
         * selected.
         */
        fun goIntent(context: Context, patientPid: Long, pageType: Int, isLimosis: Boolean = false) {
            val intent = Intent(context, EntryDataBloodSugarActivity::class.java)
            intent.putExtra("patientPid", patientPid)
            intent.putExtra("pageType", pageType)
            intent.putExtra("isLimosis", isLimosis)
            context.startActivity(intent)
        }
    }

    // Only one of "question2" or "question3" is set, never both. For example, with isLimosis true
    // and "6.2" shown, the map becomes {question2=6.2}.
    override fun onSubmitClick() {
        subType = 27
        if (isLimosis) {
            map["question2"] = tv_number_value.text.toString()
        } else {
            map["question3"] = tv_number_value.text.toString()
        }
    }
}

/*
 * Shows one ruler-driven numeric entry screen for a patient, and the entryType extra picks which
 * measured item it shows. goIntent packs the patient id, page type and entry type into the launch
 * intent. initialization copies them into fields before the base setup runs, and doMoreInOnCreate
 * then builds the ruler row. Each ruler move writes the value as text into tv_number_value.
 * onSubmitClick reads that text back and sets subType and one question key in the inherited map,
 * chosen by the same entry type.
 */
package com.drasavia.doctor.activity.patient.entry

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.drasavia.doctor.R
import com.drasavia.doctor.utils.PixelChange
import com.drasavia.doctor.utils.view.ruler.RuleView

class EntryDataOneActivity : CommonEntryDataActivity() {

    /**
     * Drives both the ruler setup in initUi and the mapping in onSubmitClick. It stays -1 when the
     * extra is missing, so no when branch matches: the ruler keeps its default range and submit
     * adds nothing to the map.
     */
    private var mEntryType = -1

    /**
     * Extras are copied before super.initialization() so the inherited fields already hold them
     * when the base step runs; a missing patientPid becomes -1 and a missing pageType becomes 0.
     */
    override fun initialization() {
        mPatientPid = intent.getLongExtra("patientPid", -1)
        mPageType = intent.getIntExtra("pageType", 0)

        mEntryType = intent.getIntExtra("entryType", -1)

        super.initialization()
    }

    /**
     * Base work runs first; initUi then looks up bar_tv_title and ll_include among the activity's
     * views and appends the new row to ll_include.
     */
    override fun doMoreInOnCreate() {
        super.doMoreInOnCreate()

        initUi()
    }

    private fun initUi() {
        // Inflated with no parent, so the row joins the screen only through the addView call at
        // the end of this method.
        val inflate = LayoutInflater.from(this).inflate(R.layout.include_entry_number_data, null)
        val tv_item_name = inflate.findViewById<TextView>(R.id.tv_item_name)
        val tv_number_value = inflate.findViewById<TextView>(R.id.tv_number_value)
        val tv_unit = inflate.findViewById<TextView>(R.id.tv_unit)
        val rule_view = inflate.findViewById<RuleView>(R.id.rule_view)

        // Adds a 40 dp top gap above the row, converted to pixels for the screen density.
        inflate.setPadding(0, PixelChange.dp2px(this, 40f), 0, 0)

        //初始化RuleView
        var currentValue = 199f
        // These defaults (0 to 500, starting at 199, minValue 0.01) reach the ruler only when
        // mEntryType matches no branch below.
        var startValue = 0f
        var endValue = 500f
        var minValue = 0.01f
        when(mEntryType) {
            0 -> {
                // The else branch is the whole concatenation, so page type 0 shows only the entry
                // string, while any other page type shows the target string followed by the item
                // name, e.g. target plus body weight.
                findViewById<TextView>(R.id.bar_tv_title).text = if(mPageType == 0) getString(R.string.entry) else getString(R.string.target) + getString(R.string.body_weight)
                tv_item_name.text = getString(R.string.body_weight) // 身体体重
                tv_unit.text = getString(R.string.kg) // 单位

                startValue = 0f
                endValue = 200f
                currentValue = 70f
                minValue = 1.0F
            }
            1 -> {
                findViewById<TextView>(R.id.bar_tv_title).text = if(mPageType == 0) getString(R.string.entry) else getString(R.string.target) + getString(R.string.height)
                tv_item_name.text = getString(R.string.height) // 身高
                tv_unit.text = getString(R.string.cm) // 单位

                startValue = 30f
                endValue = 260f
                currentValue = 170f
                minValue = 1.0F
            }
            2 -> {
                findViewById<TextView>(R.id.bar_tv_title).text = if(mPageType == 0) getString(R.string.entry) else getString(R.string.target) + getString(R.string.glycated_hemoglobin)
                tv_item_name.text = getString(R.string.glycated_hemoglobin) // 糖化血红蛋白
                tv_unit.text = getString(R.string.percentage) // 单位

                startValue = 0f
                endValue = 50F
                currentValue = 6F
                minValue = 1.0F
            }
            3 -> { // CHOL
                findViewById<TextView>(R.id.bar_tv_title).text = if(mPageType == 0) getString(R.string.entry) else getString(R.string.target) + getString(R.string.total_cholesterol)
                tv_item_name.text = getString(R.string.total_cholesterol) // 总胆固醇
                tv_unit.text = getString(R.string.mmol_L) // 单位

                startValue = 0f
                endValue = 50F
                currentValue = 5.2f
                // Types 3, 4 and 8 pass 0.01 as minValue where the others pass 1.0, in line with
                // starting values such as 5.2 and 3.37 that carry two decimals.
                minValue = 0.01F
            }
            4 -> { // LDL-C
                findViewById<TextView>(R.id.bar_tv_title).text = if(mPageType == 0) getString(R.string.entry) else getString(R.string.target) + getString(R.string.LDL_C)
                tv_item_name.text = getString(R.string.LDL_C) // LDL-C
                tv_unit.text = getString(R.string.mmol_L) // 单位

                startValue = 0f
                endValue = 50F
                currentValue = 3.37f
                minValue = 0.01F
            }
            5 -> { // 夜间平均SaO2
                findViewById<TextView>(R.id.bar_tv_title).text = if(mPageType == 0) getString(R.string.entry) else getString(R.string.target) + getString(R.string.night_SaO2)
                tv_item_name.text = getString(R.string.night_SaO2) // 夜间平均SaO2
                tv_unit.text = getString(R.string.percentage) // 单位

                startValue = 50f
                endValue = 100.0F
                currentValue = 98f
                minValue = 1.0F
            }
            6 -> { // AHI
                findViewById<TextView>(R.id.bar_tv_title).text = if(mPageType == 0) getString(R.string.entry) else getString(R.string.target) + getString(R.string.AHI)
                tv_item_name.text = getString(R.string.AHI) // AHI
                tv_unit.text = getString(R.string.times) // 单位

                startValue = 0f
                endValue = 300.0F
                currentValue = 50f
                minValue = 1.0F
            }
            7 -> { // 早搏次数
                findViewById<TextView>(R.id.bar_tv_title).text = if(mPageType == 0) getString(R.string.entry) else getString(R.string.target) + getString(R.string.premature_beat)
                tv_item_name.text = getString(R.string.premature_beat) // 早搏
                tv_unit.text = getString(R.string.times) // 单位

                startValue = 0f
                endValue = 100000.0F
                currentValue = 100f
                minValue = 1.0F
            }
            8 -> { // HDL-C
                findViewById<TextView>(R.id.bar_tv_title).text = if(mPageType == 0) getString(R.string.entry) else getString(R.string.target) + getString(R.string.HDL_C)
                tv_item_name.text = getString(R.string.HDL_C) // HDL-C
                tv_unit.text = getString(R.string.mmol_L) // 单位

                startValue = 0f
                endValue = 50F
                currentValue = 5.2f
                minValue = 0.01F
            }
        }
        // Range, starting value and minValue go to the ruler together, then setCurrentValue places
        // it on that same start; for height this gives 30 to 260 with 170 shown.
        rule_view.setValue(startValue, endValue, currentValue, minValue, 10)
        rule_view.setCurrentValue(currentValue)
        // Writes Float.toString into tv_number_value, so whole numbers appear as text like "70.0";
        // onSubmitClick reads this text, not the ruler.
        rule_view.setOnValueChangedListener(object : RuleView.OnValueChangedListener {
            override fun onValueChanged(value: Float) {
                tv_number_value.text = value.toString()
            }
        })

        findViewById<LinearLayout>(R.id.ll_include).addView(inflate)
    }

    /**
     * Finds the row added in initUi through the activity's findViewById. Types sharing a subType
     * use different keys: 3, 4 and 8 all set subType 10 but store under question2, question4 and
     * question3.
     */
    override fun onSubmitClick() {
        when (mEntryType) {
            0 -> {
                subType = 7
                map["question2"] = findViewById<TextView>(R.id.tv_number_value).text.toString()
            }
            1 -> {
                subType = 7
                map["question1"] = findViewById<TextView>(R.id.tv_number_value).text.toString()
            }
            2 -> {
                subType = 27
                map["question1"] = findViewById<TextView>(R.id.tv_number_value).text.toString()
            }
            3 -> { // CHOL
                subType = 10
                map["question2"] = findViewById<TextView>(R.id.tv_number_value).text.toString()
            }
            4 -> { // LDL-C
                subType = 10
                map["question4"] = findViewById<TextView>(R.id.tv_number_value).text.toString()
            }
            5 -> { // 夜间平均SaO2
                subType = 28
                map["question2"] = findViewById<TextView>(R.id.tv_number_value).text.toString()
            }
            6 -> { // AHI
                subType = 28
                // AHI is stored as an Int: "50.0" parses to 50.0 and truncates to 50, while the
                // other types store the raw text.
                map["question1"] = findViewById<TextView>(R.id.tv_number_value).text.toString().toDouble().toInt()
            }
            8 -> { // HDL-C
                subType = 10
                map["question3"] = findViewById<TextView>(R.id.tv_number_value).text.toString()
            }
        }
    }

    companion object {
        /**
         * Starts this screen from any Context; the three extra names must match those read in
         * initialization.
         */
        fun goIntent(context: Context, patientPid: Long, pageType: Int, entryType: Int) {
            val intent = Intent(context, EntryDataOneActivity::class.java)
            intent.putExtra("patientPid", patientPid)
            intent.putExtra("pageType", pageType)
            intent.putExtra("entryType", entryType)
            context.startActivity(intent)
        }
    }

}

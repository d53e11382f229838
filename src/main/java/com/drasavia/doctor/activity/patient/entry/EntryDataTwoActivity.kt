/*
 * Shows two stacked ruler rows for one patient entry: systolic and diastolic blood pressure for
 * entryType 0, or urea and creatinine for entryType 1. goIntent puts the patient id, page type and
 * entry type into the intent, and initialization copies them into fields before the base setup.
 * doMoreInOnCreate builds the upper row with initUi and the lower row with initUi2. Each ruler
 * writes its value as text into its own kept TextView, and onSubmitClick reads both into the
 * inherited map under question1 and question2.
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

class EntryDataTwoActivity : CommonEntryDataActivity() {

    /**
     * Picks the item pair in both init methods and in the submit mapping; with the default -1 no
     * branch matches, so the rows keep their defaults and submit stores nothing.
     */
    private var mEntryType = -1

    override fun initialization() {
        mPatientPid = intent.getLongExtra("patientPid", -1)
        mPageType = intent.getIntExtra("pageType", 0)

        mEntryType = intent.getIntExtra("entryType", -1)

        super.initialization()
    }

    /**
     * initUi must run before initUi2 because both append to ll_include, and this order puts the
     * first item above the second.
     */
    override fun doMoreInOnCreate() {
        super.doMoreInOnCreate()

        initUi()
        initUi2()
    }

    /**
     * Kept as a field because both rows inflate the same layout with the same tv_number_value id,
     * so an activity-wide findViewById would return the first row's view for both. onSubmitClick
     * needs each row's own view, and it throws if called before doMoreInOnCreate has set these
     * fields.
     */
    private lateinit var tv_number_value1: TextView
    private fun initUi() {
        val inflate = LayoutInflater.from(this).inflate(R.layout.include_entry_number_data, null)
        val tv_item_name = inflate.findViewById<TextView>(R.id.tv_item_name)
        tv_number_value1 = inflate.findViewById(R.id.tv_number_value)
        val tv_unit = inflate.findViewById<TextView>(R.id.tv_unit)
        val rule_view = inflate.findViewById<RuleView>(R.id.rule_view)

        inflate.setPadding(0, PixelChange.dp2px(this, 15f), 0, 0)

        //初始化RuleView
        var currentValue = 120f
        var startValue = 30f
        var endValue = 300f
        var minValue = 1.0f
        when(mEntryType) {
            0 -> {
                // Only the first row sets the bar title: page type 0 shows entry plus the item
                // group name, and any other page type shows the set_forget string.
                findViewById<TextView>(R.id.bar_tv_title).text = if(mPageType == 0) getString(R.string.entry) + getString(R.string.blood_pressure) else getString(R.string.set_forget)
                tv_item_name.text = getString(R.string.systolic_blood_pressure) // 收缩压
                tv_unit.text = "mmHg" // 单位

                startValue = 30f
                endValue = 300F
                currentValue = 120f
                minValue = 1.0F
            }
            1 -> {
                findViewById<TextView>(R.id.bar_tv_title).text = if(mPageType == 0) getString(R.string.entry) + getString(R.string.renal_function) else getString(R.string.set_forget)
                tv_item_name.text = getString(R.string.urea) // 尿素
                tv_unit.text = "mmol/L"

                startValue = 0f
                endValue = 50f
                currentValue = 5f
                minValue = 0.01F
            }
        }
        // Blood pressure uses 30 to 300 starting at 120 with minValue 1.0; renal function uses 0
        // to 50 starting at 5 with minValue 0.01.
        rule_view.setValue(startValue, endValue, currentValue, minValue, 10)
        rule_view.setCurrentValue(currentValue)
        rule_view.setOnValueChangedListener(object : RuleView.OnValueChangedListener {
            override fun onValueChanged(value: Float) {
                tv_number_value1.text = value.toString()
            }
        })

        findViewById<LinearLayout>(R.id.ll_include).addView(inflate)
    }

    private lateinit var tv_number_value2: TextView
    private fun initUi2() {
        val inflate = LayoutInflater.from(this).inflate(R.layout.include_entry_number_data, null)
        val tv_item_name = inflate.findViewById<TextView>(R.id.tv_item_name)
        tv_number_value2 = inflate.findViewById(R.id.tv_number_value)
        val tv_unit = inflate.findViewById<TextView>(R.id.tv_unit)
        val rule_view = inflate.findViewById<RuleView>(R.id.rule_view)

        // Gives the second row a 30 dp top gap, larger than the 15 dp above the first row.
        inflate.setPadding(0, PixelChange.dp2px(this, 30f), 0, 0)

        //初始化RuleView
        var currentValue = 199f
        var startValue = 0f
        var endValue = 500f
        var minValue = 1.0f
        when(mEntryType) {
            0 -> {
                tv_item_name.text = getString(R.string.diastolic_blood_pressure) // 舒张压
                tv_unit.text = "mmHg" // 单位

                startValue = 0f
                endValue = 150F
                currentValue = 80f
                minValue = 1.0F
            }
            1 -> {
                tv_item_name.text = getString(R.string.creatinine) // 肌酐
                tv_unit.text = "umoI/L"

                startValue = 0f
                endValue = 300f
                currentValue = 70f
                minValue = 1.0F
            }
        }
        rule_view.setValue(startValue, endValue, currentValue, minValue, 10)
        rule_view.setCurrentValue(currentValue)
        rule_view.setOnValueChangedListener(object : RuleView.OnValueChangedListener {
            override fun onValueChanged(value: Float) {
                tv_number_value2.text = value.toString()
            }
        })

        findViewById<LinearLayout>(R.id.ll_include).addView(inflate)
    }

    override fun onSubmitClick() {
        when (mEntryType) {
            0 -> {
                subType = 6
                // Blood pressure values are stored as Int by parsing the float text and
                // truncating, so "120.0" becomes 120, while renal values stay as the shown text,
                // such as "5.25".
                map["question1"] = tv_number_value1.text.toString().toDouble().toInt()
                map["question2"] = tv_number_value2.text.toString().toDouble().toInt()
            }
            1 -> {
                subType = 12
                map["question1"] = tv_number_value1.text.toString()
                map["question2"] = tv_number_value2.text.toString()
            }
        }

    }

    companion object {
        /**
         * Starts this screen; the extra names must match those read in initialization.
         */
        fun goIntent(context: Context, patientPid: Long, pageType: Int, entryType: Int) {
            val intent = Intent(context, EntryDataTwoActivity::class.java)
            intent.putExtra("patientPid", patientPid)
            intent.putExtra("pageType", pageType)
            intent.putExtra("entryType", entryType)
            context.startActivity(intent)
        }
    }
}

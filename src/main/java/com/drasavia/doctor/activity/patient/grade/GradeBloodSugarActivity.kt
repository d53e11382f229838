/*
 * Shows a patient's three blood-sugar readings as swipeable cards and opens the matching entry
 * screen when a card is tapped. initialization fills the shared card list with three placeholders
 * and hands it to the pager adapter. psAPIgetLayout2 later clears and rebuilds that same list from
 * a response map, pairs each reading with its target, and passes the list to the adapter again.
 * Both builders and cardClick use the same card order, so positions 0, 1 and 2 mean the same
 * measurement everywhere.
 */
package com.drasavia.doctor.activity.patient.grade

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.drasavia.doctor.R
import com.drasavia.doctor.activity.patient.entry.EntryDataBloodSugarActivity
import com.drasavia.doctor.activity.patient.entry.EntryDataOneActivity
import com.drasavia.doctor.utils.DataHelp
import com.drasavia.doctor.utils.view.viewpager.CardAdapter
import com.drasavia.doctor.utils.view.viewpager.ShadowTransformer
import com.drasavia.doctor.utils.view.viewpager.grade.BloodSugarCardPagerAdapter
import com.drasavia.health.control.utils.view.vp.transformer.grade.BloodSugarBean

/**
 * 血糖
 */
class GradeBloodSugarActivity : BasePatientGradeActivity(), BloodSugarCardPagerAdapter.OnCardItemClickListenter {
    companion object {
        /**
         * Starts this screen with the patient id in the "patientPid" extra; initialization reads
         * it back and uses -1 when the extra is missing.
         */
        fun goIntent(context: Context, patientPid:Long) {
            var intent = Intent(context, GradeBloodSugarActivity::class.java)
            intent.putExtra("patientPid",patientPid)
            context.startActivity(intent)
        }

    }

    private lateinit var mCardPagerAdapter: BloodSugarCardPagerAdapter
    private lateinit var shadowTransformer: ShadowTransformer

    /**
     * Card list shared by both builders. It is cleared and refilled rather than replaced, and its
     * indexes must match the positions handled in cardClick.
     */
    val mutableListOf = mutableListOf<BloodSugarBean>()

    override fun include1Layout(): View {
        var include1Layout = LayoutInflater.from(this).inflate(R.layout.include_grade_blood_sugar, null)

        return include1Layout
    }

    override fun initialization() {
        // Both fields are set before super.initialization() runs, so any base setup that reads
        // them sees this screen's type and patient.
        mType = 2
        mPatientId = intent.getLongExtra("patientPid", -1)

        super.initialization()

        mCardPagerAdapter = BloodSugarCardPagerAdapter(this@GradeBloodSugarActivity, this)
        var vp_sugar = findViewById<ViewPager>(R.id.vp_sugar)
        // The cast needs the pager adapter to also implement CardAdapter; scaling and maximum
        // elevation are switched off right after.
        shadowTransformer = ShadowTransformer(vp_sugar, mCardPagerAdapter as CardAdapter)

        shadowTransformer.enableScaling(false)
        shadowTransformer.enableMaxCardElevation(false)

        // Placeholder cards with no value and a no-data note, shown until psAPIgetLayout2 supplies
        // real data.
        mutableListOf.add(BloodSugarBean(0, "", "糖化血红蛋白", " ？", "%", "没有数据"))
        mutableListOf.add(BloodSugarBean(1, "", "空腹血糖", " ？", "mmol/l", "没有数据"))
        mutableListOf.add(BloodSugarBean(2, "", "餐后2小时血糖", " ？", "mmol/l", "没有数据"))
        vp_sugar.adapter = mCardPagerAdapter
        vp_sugar.setPageTransformer(false, shadowTransformer)

        mCardPagerAdapter.changeData(mutableListOf)

    }

    override fun bindEvent() {
        super.bindEvent()

    }

    override fun cardClick(position: Int, data: BloodSugarBean) {
        // Positions outside 0 to 2 match no branch and do nothing. The two glucose cards open the
        // same entry screen and differ only by the trailing true flag.
        when(position) {
            0 ->
                //糖化血红蛋白
                EntryDataOneActivity.goIntent(this, mPatientId, 0, 2)
            1 ->
                //            空腹血糖
                EntryDataBloodSugarActivity.goIntent(this, mPatientId, 0, true)
            2 ->
                //            餐后2小时血糖
                EntryDataBloodSugarActivity.goIntent(this, mPatientId, 0)

        }

    }

    override fun cardClickValue(position: Int, data: BloodSugarBean) {

    }

    override fun psAPIgetLayout2(map: Map<String, Any>) {
        super.psAPIgetLayout2(map)

        // 处理不同类型的目标信息
        var btDBP: String? = "无"
        var bpSBP: String? = "无"
        var qt: String? = "无"
        // Each targetInfo entry fills one target string by its type: 2 feeds card 0, 3 feeds card
        // 1 and 4 feeds card 2. Other types are skipped, and a later entry of the same type
        // overwrites an earlier one. A missing target keeps "无". For example, a single entry
        // {targetType: 3.0, target: "6.1"} gives card 1 the note "目标：6.1" and the other two cards
        // "目标：无".
        if (map["targetInfo"] != null) {
            for (targetInfoMap in (map["targetInfo"]) as List<Map<String, Any>>) {
                // targetType is expected to arrive as a Double, so 3.0 becomes 3 before matching.
                when ((targetInfoMap["targetType"] as Double).toInt()) {
                    //                    糖化血红蛋白目标
                    2 -> {
                        qt = targetInfoMap["target"]?.toString() ?: "无"
                    }
                    //                    空腹血糖目标
                    3 -> {
                        btDBP = targetInfoMap["target"]?.toString() ?: "无"

                    }
                    //                    餐后2小时血糖目标
                    4 -> {
                        bpSBP = targetInfoMap["target"]?.toString() ?: "无"

                    }
                }


            }

        }

        // The list is refilled in card order 0, 1, 2. A reading counts only when its key is
        // present and DataHelp.isNotNullOrNull accepts it. Otherwise the card shows "?" but still
        // carries its target note.
        mutableListOf.clear()
        //问题1，糖化血红蛋白
        if ((map.containsKey("question1") && DataHelp.isNotNullOrNull(map["question1"]))) {
            mutableListOf.add(BloodSugarBean(0, "", "糖化血红蛋白", map["question1"].toString(), "%", "目标：" + qt))
        } else {
            mutableListOf.add(BloodSugarBean(0, "", "糖化血红蛋白", "?", "%", "目标：" + qt))
        }

        //问题2，空腹血糖
        if ((map.containsKey("question2") && DataHelp.isNotNullOrNull(map["question2"]))) {
            mutableListOf.add(BloodSugarBean(1, "", "空腹血糖", map["question2"].toString(), "mmol/l", "目标：" + btDBP))
        } else {
            mutableListOf.add(BloodSugarBean(1, "", "空腹血糖", "?", "mmol/l", "目标：" + btDBP))
        }

        //问题3，餐后2小时血糖
        if ((map.containsKey("question3") && DataHelp.isNotNullOrNull(map["question3"]))) {
            mutableListOf.add(BloodSugarBean(2, "", "餐后2小时血糖", map["question3"].toString(), "mmol/l", "目标：" + bpSBP))
        } else {
            mutableListOf.add(BloodSugarBean(2, "", "餐后2小时血糖", "?", "mmol/l", "目标：" + bpSBP))
        }
        mCardPagerAdapter.changeData(mutableListOf)
    }

}

/*
 * Fills three blocks of its layout from the DocSassistantBean handed to psAPIdoctorHelper. The
 * intervention block ll_1 comes from the first interventionModeList entry. The treatment block
 * cl_2 comes from up to two treatmentMethodList entries, with their images loaded through
 * GlideApp. The drug block cl_3 comes from up to three drugsList entries, written into fixed rows
 * by setDrugData. Each block is hidden when its list is null or empty, lfl shows no data only when
 * all three are, and detail links open ShowH5Activity with addresses taken from the bean.
 */
package com.drasavia.doctor.fragment.grade.assistant

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenlenix.utils.GlideApp
import com.drasavia.doctor.R
import com.drasavia.doctor.activity.h5.ShowH5Activity
import com.drasavia.doctor.bean.DocSassistantBean
import com.drasavia.doctor.bean.Drugs
import com.drasavia.doctor.fragment.grade.DoctorSAssistantFragment
import com.drasavia.doctor.utils.view.LoadingFrameLayout

/**
 * describe：血压管理
 */
class DocBloodPressureFragment : DoctorSAssistantFragment() {

    companion object {
        /**
         * Builds the fragment with patientPid (a Long) and type (an Int) stored in its arguments
         * under those key names.
         */
        fun getInstance(patientPid: Long, type: Int): DocBloodPressureFragment {
            val fragment = DocBloodPressureFragment()
            val bundle = Bundle()
            bundle.putLong("patientPid", patientPid)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initialization(bundle: Bundle?) {
        super.initialization(bundle)

    }

    override fun bindEvent() {
        super.bindEvent()
    }

    override fun onCreateView() {
        super.onCreateView()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

    }

    override fun includeView(): Int {
        return R.layout.inlcude_doc_sassistant_bloodpressure
    }

    override fun psAPIdoctorHelper(data: DocSassistantBean) {
        super.psAPIdoctorHelper(data)

        // An empty or null interventionModeList only hides ll_1 here; the no-data state waits for
        // the combined check at the end.
        if (data.interventionModeList.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.VISIBLE
            val imgCommon = requireView().findViewById<ImageView>(R.id.iv_img_common)
            val textCommonTitle = requireView().findViewById<TextView>(R.id.tv_common_title)
            val textCommonGo = requireView().findViewById<TextView>(R.id.tv_common_go)
            this.goJumpType(imgCommon, textCommonTitle, textCommonGo, data.interventionModeList[0])
        }

        //治疗方案
        if (data.treatmentMethodList.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_2).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_2).visibility = View.VISIBLE

            //查看详情
            requireView().findViewById<TextView>(R.id.tv_go_details).setOnClickListener {
                ShowH5Activity.goIntent(
                    mContext, "..",
                    data.treatmentMethodBook, data.treatmentMethodBook, "", true
                )
            }

            requireView().findViewById<TextView>(R.id.tv_drug_1).text = data.treatmentMethodList[0].content
            // GlideApp loads the first treatment's picture into iv_drug1, using mContext as the
            // Glide context.
            GlideApp.with(mContext).load(data.treatmentMethodList[0].picture).into(requireView().findViewById<ImageView>(R.id.iv_drug1))
            requireView().findViewById<TextView>(R.id.tv_go1).setOnClickListener {
                ShowH5Activity.goIntent(
                    mContext, "..",
                    data.treatmentMethodList[0].parameter, data.treatmentMethodList[0].parameter, "", true
                )
            }
            // With one treatment, view_line2, tv_drug_2 and rl_2 are hidden; with two or more,
            // they show entry 1, and entries from index 2 on are not shown. Entry 0 needs no size
            // check because the list is known to be non-empty in this branch.
            if (data.treatmentMethodList.size >= 2) {
                requireView().findViewById<View>(R.id.view_line2).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_drug_2).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl_2).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_drug_2).text = data.treatmentMethodList[1].content
                GlideApp.with(mContext).load(data.treatmentMethodList[1].picture).into(requireView().findViewById<ImageView>(R.id.iv_drug2))
                requireView().findViewById<TextView>(R.id.tv_go2).setOnClickListener {
                    ShowH5Activity.goIntent(
                        mContext, "..",
                        data.treatmentMethodList[1].parameter, data.treatmentMethodList[1].parameter, "", true
                    )
                }
            } else {
                requireView().findViewById<View>(R.id.view_line2).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_drug_2).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_2).visibility = View.GONE
            }
        }

        //推荐药物
        if (data.drugsList.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_3).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_3).visibility = View.VISIBLE
            //查看详情
            requireView().findViewById<TextView>(R.id.tv_go_details3).setOnClickListener {
                ShowH5Activity.goIntent(mContext, "..", data.drugsBook, data.drugsBook, "", true)
            }
            // All three drug rows are passed to setDrugData, with missing entries as null. So with
            // two drugs, rows 3 and 4 show and row 5 (view_line5, tv_drug_5, tv_drug_tips_5,
            // tv_tips_5) is hidden.
            val view3 = requireView().findViewById<View>(R.id.view_line3)
            val drag3 = requireView().findViewById<TextView>(R.id.tv_drug_3)
            val dragTips3 = requireView().findViewById<TextView>(R.id.tv_drug_tips_3)
            val tips3 = requireView().findViewById<TextView>(R.id.tv_tips_3)
            this.setDrugData(view3, drag3, dragTips3, tips3, data.drugsList[0])

            val view4 = requireView().findViewById<View>(R.id.view_line4)
            val drag4 = requireView().findViewById<TextView>(R.id.tv_drug_4)
            val dragTips4 = requireView().findViewById<TextView>(R.id.tv_drug_tips_4)
            val tips4 = requireView().findViewById<TextView>(R.id.tv_tips_4)
            // The size check keeps index 1 from throwing when drugsList has a single entry; null
            // then hides the row.
            this.setDrugData(view4, drag4, dragTips4, tips4, if (data.drugsList.size >= 2) data.drugsList[1] else null)

            val view5 = requireView().findViewById<View>(R.id.view_line5)
            val drag5 = requireView().findViewById<TextView>(R.id.tv_drug_5)
            val dragTips5 = requireView().findViewById<TextView>(R.id.tv_drug_tips_5)
            val tips5 = requireView().findViewById<TextView>(R.id.tv_tips_5)
            this.setDrugData(view5, drag5, dragTips5, tips5, if (data.drugsList.size >= 3) data.drugsList[2] else null)
        }

        // The no-data state appears only when all three lists are null or empty; any one non-empty
        // list suppresses it, and hidden blocks stay hidden.
        if (data.interventionModeList.isNullOrEmpty() && data.treatmentMethodList.isNullOrEmpty() && data.drugsList.isNullOrEmpty()) {
            requireView().findViewById<LoadingFrameLayout>(R.id.lfl).showNoData(getString(R.string.no_data))
        }
    }

    /**
     * Shows or hides one drug row. A null entry hides the divider, name, content and extra-tip
     * views together; otherwise name and content are written, and the extra tip shows only when
     * extraContent is non-empty.
     */
    private fun setDrugData(
        view: View,
        drug: TextView,
        drugTips: TextView,
        tips: TextView,
        data: Drugs?
    ) {
        if (data == null) {
            view.visibility = View.GONE
            drug.visibility = View.GONE
            drugTips.visibility = View.GONE
            tips.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            drug.visibility = View.VISIBLE
            drugTips.visibility = View.VISIBLE
            tips.visibility = View.VISIBLE

            drug.text = data.name
            drugTips.text = data.content

            // TextUtils.isEmpty is true both for null and for an empty string, so either one
            // overrides the VISIBLE set just above and hides tips; the old text stays in the view
            // but is not shown.
            if (TextUtils.isEmpty(data.extraContent)) {
                tips.visibility = View.GONE
            } else {
                tips.visibility = View.VISIBLE
                tips.text = data.extraContent
            }
        }
    }
}

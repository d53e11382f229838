/*
 * Fills two blocks of its layout from the DocSassistantBean handed to psAPIdoctorHelper. The
 * intervention block ll_1 comes from the first interventionModeList entry. The drug block cl_1
 * comes from at most the first two drugsList entries, plus data.tips. Each block is hidden when
 * its list is null or empty, and lfl shows its no-data state only when both lists are. A detail
 * link in the drug block opens ShowH5Activity with a fixed title and a fixed page address.
 */
package com.drasavia.doctor.fragment.grade.assistant

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drasavia.doctor.R
import com.drasavia.doctor.activity.h5.ShowH5Activity
import com.drasavia.doctor.bean.DocSassistantBean
import com.drasavia.doctor.fragment.grade.DoctorSAssistantFragment
import com.drasavia.doctor.utils.view.LoadingFrameLayout

/**
 * describe：血脂管理
 */
class DocBloodLipidFragment : DoctorSAssistantFragment() {

    companion object {
        /**
         * Uses the same argument keys as the other assistant fragments: "patientPid" as a Long and
         * "type" as an Int.
         */
        fun getInstance(patientPid: Long, type: Int): DocBloodLipidFragment {
            val fragment = DocBloodLipidFragment()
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
        return R.layout.inlcude_doc_sassistant_bloodlipid
    }

    override fun psAPIdoctorHelper(data: DocSassistantBean) {
        super.psAPIdoctorHelper(data)

        //血脂 建议方案
        if (data.interventionModeList.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.GONE
        } else {
            val imgCommon = requireView().findViewById<ImageView>(R.id.iv_img_common)
            val textCommonTitle = requireView().findViewById<TextView>(R.id.tv_common_title)
            val textCommonGo = requireView().findViewById<TextView>(R.id.tv_common_go)
            this.goJumpType(imgCommon, textCommonTitle, textCommonGo, data.interventionModeList[0])

            // Here ll_1 is made visible after goJumpType has filled its views, the reverse of the
            // order in the other assistant fragments; the end state is the same.
            requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.VISIBLE
        }

        //推荐药物
        if (data.drugsList.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_1).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_1).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_drug_1).text = data.drugsList[0].name
            requireView().findViewById<TextView>(R.id.tv_drug_tips_1).text = data.drugsList[0].content

            // With one drug, the second name and tip views are hidden; with two or more, the first
            // two entries are shown and any third entry is ignored.
            if (data.drugsList.size >= 2) {
                requireView().findViewById<TextView>(R.id.tv_drug_2).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_drug_tips_2).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_drug_2).text = data.drugsList[1].name
                requireView().findViewById<TextView>(R.id.tv_drug_tips_2).text = data.drugsList[1].content

            } else {
                requireView().findViewById<TextView>(R.id.tv_drug_2).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_drug_tips_2).visibility = View.GONE
            }
            //查看详情
            requireView().findViewById<TextView>(R.id.tv_go_details).setOnClickListener {
                // Each call sets a new listener, replacing the one from an earlier call; the same
                // address is passed twice, followed by an empty string and true.
                ShowH5Activity.goIntent(
                    mContext, "降脂药物参考",
                    "http://clinic.example//h5/Informations/templateC.html?id=277&messageType=3",
                    "http://clinic.example//h5/Informations/templateC.html?id=277&messageType=3", "", true
                )
            }

            // tv_tips is only written here, so with an empty or null drugsList it keeps whatever
            // text it held before.
            requireView().findViewById<TextView>(R.id.tv_tips).text = data.tips

        }
        // The no-data state appears only when both lists are null or empty; one non-empty list is
        // enough to skip it.
        if (data.interventionModeList.isNullOrEmpty() && data.drugsList.isNullOrEmpty()) {
            requireView().findViewById<LoadingFrameLayout>(R.id.lfl).showNoData(getString(R.string.no_data))
        }

    }
}

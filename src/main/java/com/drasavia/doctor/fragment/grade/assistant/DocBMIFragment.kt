/*
 * Fills the intervention block of its layout from the DocSassistantBean that the base
 * DoctorSAssistantFragment passes to psAPIdoctorHelper, after super.psAPIdoctorHelper has run.
 * When interventionModeList is null or empty, lfl switches to its no-data state and ll_1 is
 * hidden. Otherwise ll_1 is shown, and its image, title and go views are handed to goJumpType
 * together with the first list entry.
 */
package com.drasavia.doctor.fragment.grade.assistant

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.drasavia.doctor.R
import com.drasavia.doctor.bean.DocSassistantBean
import com.drasavia.doctor.fragment.grade.DoctorSAssistantFragment
import com.drasavia.doctor.utils.view.LoadingFrameLayout

/**
 * describe：体重管理
 */
class DocBMIFragment : DoctorSAssistantFragment() {

    companion object {
        /**
         * Stores patientPid as a Long and type as an Int in the argument Bundle, under the keys
         * "patientPid" and "type"; any code that reads these arguments must use the same keys.
         */
        fun getInstance(patientPid: Long, type: Int): DocBMIFragment {
            val fragment = DocBMIFragment()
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
        return R.layout.inlcude_doc_sassistant
    }

    override fun psAPIdoctorHelper(data: DocSassistantBean) {
        super.psAPIdoctorHelper(data)

        //BMI 建议方案
        if (data.interventionModeList.isNullOrEmpty()) {
            requireView().findViewById<LoadingFrameLayout>(R.id.lfl).showNoData(getString(R.string.no_data))
            requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.VISIBLE

            val imgCommon = requireView().findViewById<ImageView>(R.id.iv_img_common)
            val textCommonTitle = requireView().findViewById<TextView>(R.id.tv_common_title)
            val textCommonGo = requireView().findViewById<TextView>(R.id.tv_common_go)
            // Only index 0 is used, so with three entries the second and third are never shown.
            this.goJumpType(imgCommon, textCommonTitle, textCommonGo, data.interventionModeList[0])
        }
    }
}

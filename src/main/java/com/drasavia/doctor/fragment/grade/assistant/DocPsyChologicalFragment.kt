/*
 * Fills the shared assistant layout with the first intervention item from a DocSassistantBean,
 * once the superclass has processed the bean. When interventionModeList is null or has no entries,
 * the row ll_1 is hidden and the no-data placeholder is shown instead. Otherwise the row is made
 * visible and handed to goJumpType together with element 0. getInstance builds the fragment with
 * patientPid and type in its arguments.
 */
package com.drasavia.doctor.fragment.grade.assistant

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.drasavia.doctor.R
import com.drasavia.doctor.bean.DocSassistantBean
import com.drasavia.doctor.fragment.grade.DoctorSAssistantFragment
import com.drasavia.doctor.utils.view.LoadingFrameLayout

/**
 * @Description 心理
 */
class DocPsyChologicalFragment :DoctorSAssistantFragment (){

    override fun psAPIdoctorHelper(data: DocSassistantBean) {
        super.psAPIdoctorHelper(data)
        // Checking null first keeps a bean without this list from throwing on isEmpty; both cases
        // lead to the placeholder.
        if (data.interventionModeList == null || data.interventionModeList.isEmpty()) {
            requireView().findViewById<LoadingFrameLayout>(R.id.lfl)
                .showNoData(getString(R.string.no_data))
            requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.VISIBLE
            goJumpType(
                requireView().findViewById(R.id.iv_img_common),
                requireView().findViewById(R.id.tv_common_title),
                requireView().findViewById(R.id.tv_common_go),
                data.interventionModeList[0]
            )
        }
    }

    override fun includeView(): Int = R.layout.inlcude_doc_sassistant

    override fun initialization(savedInstanceState: Bundle?) {
        super.initialization(savedInstanceState)
    }

    /**
     * Like the neighbouring overrides, this only delegates to the superclass.
     */
    override fun onCreateView() {
        super.onCreateView()
    }

    override fun bindEvent() {
        super.bindEvent()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
    }


    companion object {
        fun getInstance(patientPid: Long, type: Int) =
            DocPsyChologicalFragment().apply {
                arguments = Bundle().apply {
                    putLong("patientPid", patientPid)
                    putInt("type", type)
                }
            }
    }
}

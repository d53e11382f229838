/*
 * Displays one intervention entry from a DocSassistantBean in the layout returned by includeView.
 * After the superclass handles the bean, a missing or empty intervention list hides the item row
 * and shows the no-data placeholder. Otherwise only the first intervention is bound through the
 * inherited goJumpType. getInstance stores the patient id and type as arguments.
 */
package com.drasavia.doctor.fragment.grade.assistant

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.drasavia.doctor.R
import com.drasavia.doctor.bean.DocSassistantBean
import com.drasavia.doctor.fragment.grade.DoctorSAssistantFragment
import com.drasavia.doctor.utils.view.LoadingFrameLayout

class DocHeartRateFragment : DoctorSAssistantFragment() {

    override fun psAPIdoctorHelper(data: DocSassistantBean) {
        super.psAPIdoctorHelper(data)
        if (data.interventionModeList == null || data.interventionModeList.isEmpty()) {
            requireView().findViewById<LoadingFrameLayout>(R.id.lfl)
                .showNoData(getString(R.string.no_data))
            requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.VISIBLE
            // Only element 0 is bound, so a list of three interventions still yields a single
            // visible row.
            goJumpType(
                requireView().findViewById(R.id.iv_img_common),
                requireView().findViewById(R.id.tv_common_title),
                requireView().findViewById(R.id.tv_common_go),
                data.interventionModeList[0]
            )
        }

    }

    override fun initialization(savedInstanceState: Bundle?) {
        super.initialization(savedInstanceState)
    }

    override fun onCreateView() {
        super.onCreateView()

    }

    override fun bindEvent() {
        super.bindEvent()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
    }

    override fun includeView(): Int = R.layout.inlcude_doc_sassistant
    companion object {
        /**
         * The values go under the literal keys "patientPid" and "type", so any reader of these
         * arguments must use exactly the same strings.
         */
        fun getInstance(patientPid: Long, type: Int) =
            DocHeartRateFragment().apply {
                arguments = Bundle().apply {
                    putLong("patientPid", patientPid)
                    putInt("type", type)
                }
            }
    }
}

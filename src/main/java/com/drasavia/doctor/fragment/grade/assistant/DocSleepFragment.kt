/*
 * Binds the first intervention from a DocSassistantBean into the assistant layout named by
 * includeView, after the superclass has handled the bean. A missing or empty interventionModeList
 * hides ll_1 and puts the no-data message in the loading frame. Any other list makes ll_1 visible
 * and passes its first entry, with the image, title and action views, to goJumpType. getInstance
 * attaches the patient id and type as arguments.
 */
package com.drasavia.doctor.fragment.grade.assistant

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.drasavia.doctor.R
import com.drasavia.doctor.bean.DocSassistantBean
import com.drasavia.doctor.fragment.grade.DoctorSAssistantFragment
import com.drasavia.doctor.utils.view.LoadingFrameLayout

class DocSleepFragment : DoctorSAssistantFragment() {

    override fun psAPIdoctorHelper(data: DocSassistantBean) {
        super.psAPIdoctorHelper(data)
        if (data.interventionModeList == null || data.interventionModeList.isEmpty()) {
            requireView().findViewById<LoadingFrameLayout>(R.id.lfl)
                .showNoData(getString(R.string.no_data))
            requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.VISIBLE
            // Entries after index 0 are never displayed, whatever the list size.
            goJumpType(
                requireView().findViewById(R.id.iv_img_common),
                requireView().findViewById(R.id.tv_common_title),
                requireView().findViewById(R.id.tv_common_go),
                data.interventionModeList[0]
            )
        }
    }
    override fun includeView(): Int = R.layout.inlcude_doc_sassistant

    /**
     * These overrides call only their superclass methods, so removing them would not change
     * behaviour.
     */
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

    companion object {
        fun getInstance(patientPid: Long, type: Int) =
            DocSleepFragment().apply {
                arguments = Bundle().apply {
                    putLong("patientPid", patientPid)
                    putInt("type", type)
                }
            }
    }
}

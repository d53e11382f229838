/*
 * Populates this fragment's assistant layout from a DocSassistantBean. includeView supplies the
 * layout. psAPIdoctorHelper first lets the superclass handle the bean, then shows or hides a drug
 * block and a treatment block depending on which lists hold items. Only the first drug and at most
 * the first two treatment methods are displayed, the treatments through the inherited goJumpType.
 * The no-data placeholder appears only when both lists are missing or empty, and getInstance packs
 * the patient id and type into the arguments before the fragment is used.
 */
package com.drasavia.doctor.fragment.grade.assistant

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.drasavia.doctor.R
import com.drasavia.doctor.activity.h5.ShowH5Activity
import com.drasavia.doctor.bean.DocSassistantBean
import com.drasavia.doctor.fragment.grade.DoctorSAssistantFragment
import com.drasavia.doctor.utils.view.LoadingFrameLayout

/**
 * @Description 血糖
 */
class DocBloodSugarFragment : DoctorSAssistantFragment() {

    override fun psAPIdoctorHelper(data: DocSassistantBean) {
        super.psAPIdoctorHelper(data)
        // Null is tested before isEmpty, so a missing list hides the drug block instead of
        // throwing; when items exist, only element 0 is shown and any later drugs are ignored.
        if (data.drugsList == null || data.drugsList.isEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_2).visibility=View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_2).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_drug_1).text= data.drugsList[0].name
            requireView().findViewById<TextView>(R.id.tv_drug_tips_1).text= data.drugsList[0].content
        }
        if (data.treatmentMethodList == null || data.treatmentMethodList.isEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_1).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_1).visibility = View.VISIBLE
            goJumpType(
                requireView().findViewById(R.id.iv_img1),
                requireView().findViewById(R.id.tv_title1),
                requireView().findViewById(R.id.tv_go1),
                data.treatmentMethodList[0]
            )
            // A list of size 1 hides the second row; a list of size 3 or more still fills only
            // rows one and two, so later methods never appear.
            if (data.treatmentMethodList.size >= 2) {
                requireView().findViewById<LinearLayout>(R.id.ll_2).visibility = View.VISIBLE
                goJumpType(
                    requireView().findViewById(R.id.iv_img2),
                    requireView().findViewById(R.id.tv_title2),
                    requireView().findViewById(R.id.tv_go2),
                    data.treatmentMethodList[1]
                )
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_2).visibility = View.GONE
            }
            // setOnClickListener replaces any listener from an earlier call, so the button opens
            // the handbook address of the most recent bean, which is passed as both string
            // arguments after the title.
            requireView().findViewById<TextView>(R.id.tv_go).setOnClickListener {
                ShowH5Activity.goIntent(
                    mContext,
                    "治疗手册",
                    data.treatmentMethodBook,
                    data.treatmentMethodBook,
                    "",
                    true
                )
            }
        }
        // Both conditions are re-evaluated here. For example, no drugs but one treatment method
        // hides cl_2, shows cl_1 and skips the placeholder.
        if ((data.treatmentMethodList == null || data.treatmentMethodList.isEmpty()) && (data.drugsList == null || data.drugsList.isEmpty()) ){
            requireView().findViewById<LoadingFrameLayout>(R.id.lfl).showNoData(getString(R.string.no_data))
        }

    }

    /**
     * These lifecycle overrides only call the superclass and add no behaviour of their own.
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
    override fun includeView(): Int = R.layout.inlcude_doc_sassistant_bloodsugar

    companion object {
        fun getInstance(patientPid: Long, type: Int) =
            DocBloodSugarFragment().apply {
                arguments = Bundle().apply {
                    putLong("patientPid", patientPid)
                    putInt("type", type)
                }
            }
    }
}

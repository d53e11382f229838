/*
 * Builds the pages of a patient grading screen from the grade type. Type 3 gets three pages: the
 * blood pressure assistant, comorbidities and influence factors. Every other type gets two pages:
 * a type-specific assistant fragment and influence factors. getCount and getPageTitle follow the
 * same split, so titles line up with pages. As a state pager adapter, it creates a page's fragment
 * again through getItem whenever that page is re-instantiated.
 */
package com.drasavia.doctor.adapter.patient

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.drasavia.doctor.fragment.grade.CombinedDiseaseFragment
import com.drasavia.doctor.fragment.grade.InfluenceFactorFragment
import com.drasavia.doctor.fragment.grade.assistant.DocBMIFragment
import com.drasavia.doctor.fragment.grade.assistant.DocBloodLipidFragment
import com.drasavia.doctor.fragment.grade.assistant.DocBloodPressureFragment
import com.drasavia.doctor.fragment.grade.assistant.DocBloodSugarFragment
import com.drasavia.doctor.fragment.grade.assistant.DocHeartRateFragment
import com.drasavia.doctor.fragment.grade.assistant.DocPsyChologicalFragment
import com.drasavia.doctor.fragment.grade.assistant.DocSleepFragment

class GradePatientVpAdapter(fm: FragmentManager, private val patientPid: Long, private val mType: Int) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return when {
            mType == 3 -> {
                return when (position) {
                    0 -> DocBloodPressureFragment.getInstance(patientPid, mType)
                    1 -> CombinedDiseaseFragment.getInstance(patientPid, mType)
                    2 -> InfluenceFactorFragment.getInstance(patientPid, mType)
                    else -> CombinedDiseaseFragment.getInstance(patientPid, mType)
                }
            }
            else -> {
                // Picks the assistant fragment by type: 1 lipids, 2 blood sugar, 4 BMI, 5 heart
                // rate, 6 sleep, 7 psychological; other types fall back to the lipid fragment.
                val fragment = when (mType) {
                    1 -> DocBloodLipidFragment.getInstance(patientPid, mType)
                    2 -> DocBloodSugarFragment.getInstance(patientPid, mType)
                    3 -> DocBloodPressureFragment.getInstance(patientPid, mType)
                    4 -> DocBMIFragment.getInstance(patientPid, mType)
                    5 -> DocHeartRateFragment.getInstance(patientPid, mType)
                    6 -> DocSleepFragment.getInstance(patientPid, mType)
                    7 -> DocPsyChologicalFragment.getInstance(patientPid, mType)
                    else -> DocBloodLipidFragment.getInstance(patientPid, mType)
                }
                when (position) {
                    0 -> fragment
                    1 -> InfluenceFactorFragment.getInstance(patientPid, mType)
                    else -> CombinedDiseaseFragment.getInstance(patientPid, mType)
                }
            }
        }
    }

    /**
     * Matches the split in getItem: 3 pages for type 3 and 2 otherwise, so position 2 is requested
     * only for type 3.
     */
    override fun getCount(): Int = if (mType == 3) {
        3
    } else {
        2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when {
            // The titles are doctor assistant, comorbidities and influence factors, in the same
            // order that getItem returns their fragments.
            mType == 3 -> {
                return when (position) {
                    0 -> "医生助手"
                    1 -> "合并疾病"
                    2 -> "影响因素"
                    else -> ""
                }
            }
            else -> return when (position) {
                0 -> "医生助手"
                1 -> "影响因素"
                else -> ""
            }
        }
    }

}

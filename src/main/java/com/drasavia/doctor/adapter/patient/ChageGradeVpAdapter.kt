/*
 * Supplies two tabbed pages for changing a patient's grade. Page 0 is the report-based fragment,
 * which also receives the old grade name, and page 1 is the factor-based fragment; getPageTitle
 * gives each page its matching title.
 */
package com.drasavia.doctor.adapter.patient

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.drasavia.doctor.fragment.grade.change.ChangeByFactorFragment
import com.drasavia.doctor.fragment.grade.change.ChangeByReportFragment

class ChageGradeVpAdapter(fm: FragmentManager, private val patientPid: Long, private val type: Int, private val oldGradeName:String) :
    FragmentPagerAdapter(fm) {


    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> ChangeByReportFragment.getInstance(patientPid, type,oldGradeName)
            1 -> ChangeByFactorFragment.getInstance(patientPid, type)
            else -> ChangeByFactorFragment.getInstance(patientPid, type)
        }
    }

    /**
     * Fixed at two, so getItem and getPageTitle are asked only for positions 0 and 1.
     */
    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "报告单"
            1 -> "影响因素"
            else -> ""
        }
    }

}

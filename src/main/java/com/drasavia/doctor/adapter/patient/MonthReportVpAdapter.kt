/*
 * Supplies a two-page pager for one patient's reports. Page 0 is the monthly report fragment and
 * page 1 the three-month report fragment, both built for the same patient id, and titles follow
 * the same positions.
 */
package com.drasavia.doctor.adapter.patient

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.drasavia.doctor.fragment.patient.MonthReportFragment
import com.drasavia.doctor.fragment.patient.ThreeMonthReportFragment

class MonthReportVpAdapter(
   fm: FragmentManager,
  private val patientPid: Long
) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> MonthReportFragment.getInstance(patientPid)
            1 -> ThreeMonthReportFragment.getInstance(patientPid)
            else -> {
                ThreeMonthReportFragment.getInstance(patientPid)
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                "健康月报"
            }
            1 -> {
                "治疗报告"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Must stay in step with the branches in getItem and getPageTitle.
     */
    override fun getCount(): Int {
        return 2
    }

}

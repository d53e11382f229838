/*
 * Supplies a two-page pager for one patient's data of a given type and subtype. Page 0 is the
 * record list and page 1 the chart, and both fragments receive the same patient id, type and
 * subtype.
 */
package com.drasavia.doctor.adapter.patient

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.drasavia.doctor.fragment.mydata.MyDataChartFragment
import com.drasavia.doctor.fragment.mydata.MyDataRecordFragment

class MyDataHistoryDataVpAdapter(
    fm: FragmentManager,
    private val mType: Int,
    private val subType: Int,
    private val mPatientPid: Long
) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> MyDataRecordFragment.getInstance(mPatientPid, mType, subType)
            1 -> MyDataChartFragment.getInstance(mPatientPid, mType, subType)
            else -> {
                // Not reached while getCount returns 2; it falls back to the record page.
                MyDataRecordFragment.getInstance(mPatientPid, mType, subType)
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                "记录"
            }
            1 -> {
                "趋势"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Adding a page needs matching branches in getItem and getPageTitle.
     */
    override fun getCount(): Int {
        return 2
    }


}

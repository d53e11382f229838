/*
 * Pairs a Data request for a user, type and subtype with a View callback that gets the result as a
 * raw key-value map.
 */
package com.drasavia.doctor.mvp.patient.grade

import com.drasavia.doctor.base.BaseView2

/**
 * 图表的查询
 */
interface GetLayout2Contract {

    interface Data {
        fun APIgetLayout2(userPid: Long, type: Int, subType: Int) : Unit
    }

    interface View : BaseView2 {

        fun psAPIgetLayout2(map:Map<String,Any>) :Unit

    }

}

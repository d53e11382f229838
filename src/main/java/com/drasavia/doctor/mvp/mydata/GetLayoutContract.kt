/*
 * Declares the contract for fetching one layout for a user, delivered as a key-value map.
 */
package com.drasavia.doctor.mvp.mydata

import com.drasavia.doctor.base.BaseView2

interface GetLayoutContract{
    interface Data {
        fun APIgetLayout(userPid:Long, type:Int, subType:Int)
    }
    interface View : BaseView2 {
        fun psAPIgetLayout(map: Map<String, Any?>)
    }
}

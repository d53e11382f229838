/*
 * Declares the contract for fetching one page of layout history, with each entry delivered as a
 * key-value map.
 */
package com.drasavia.doctor.mvp.mydata

import com.drasavia.doctor.base.BaseView2

interface GetLayoutHistoryContract{
    interface Data {
        fun APIgetLayoutHistory( userPid:Long, type:Int, subType:Int, pageNum:Int, pageSize:Int)
    }
    interface View : BaseView2 {
        fun psAPIgetLayoutHistory(datas:List<Map<String,Any?>>)
    }
}

/*
 * Declares the contract for loading a user's height and weight data; the view callback accepts
 * null.
 */
package com.drasavia.doctor.mvp.mydata

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.MyDataWeightBean

interface GetMyHeightWeightContract{
    interface Data {
        fun APIgetMyHeightWeight(subType:Int, userPid:Long)
    }
    interface View : BaseView2 {
        fun psAPIgetMyHeightWeight(data: MyDataWeightBean?)
    }
}

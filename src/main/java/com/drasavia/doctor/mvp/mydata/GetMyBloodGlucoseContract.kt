/*
 * Declares the contract for loading a user's blood glucose data; the view callback accepts null.
 */
package com.drasavia.doctor.mvp.mydata

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.MyDataBloodGlucoseBean

interface GetMyBloodGlucoseContract{
    interface Data {
        fun APIgetMyBloodGlucose(subType:Int, userPid:Long)
    }
    interface View : BaseView2 {
        fun psAPIgetMyBloodGlucose(data: MyDataBloodGlucoseBean?)
    }
}

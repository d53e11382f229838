/*
 * Declares the contract for loading a user's blood pressure data; the view callback accepts null.
 */
package com.drasavia.doctor.mvp.mydata

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.MyDataBloodPressureBean

interface GetMyBloodPressureDataContract{
    interface Data {
        fun APIgetMyBloodPressureData(subType:Int, userPid:Long)
    }
    interface View : BaseView2 {
        fun psAPIgetMyBloodPressureData(data: MyDataBloodPressureBean?)
    }
}

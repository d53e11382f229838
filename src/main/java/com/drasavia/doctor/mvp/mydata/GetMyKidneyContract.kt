/*
 * Declares the contract for loading a user's kidney data; the view callback accepts null.
 */
package com.drasavia.doctor.mvp.mydata

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.MyDataKidney

interface GetMyKidneyContract{
    interface Data {
        fun APIgetMyKidney(subType:Int, userPid:Long)
    }
    interface View : BaseView2 {
        fun psAPIgetMyKidney(data: MyDataKidney?)
    }
}

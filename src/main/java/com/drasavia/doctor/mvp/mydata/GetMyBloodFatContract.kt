/*
 * Declares the contract for loading a user's blood fat data; the view callback accepts null.
 */
package com.drasavia.doctor.mvp.mydata

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.MyDataBloodFatBea

interface GetMyBloodFatContract{
    interface Data {
        fun APIgetMyBloodFat(subType:Int, userPid:Long)
    }
    interface View : BaseView2 {
        fun psAPIgetMyBloodFat(data: MyDataBloodFatBea?)
    }
}

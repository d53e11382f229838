/*
 * Declares the contract for submitting a filled layout form and receiving the server's string
 * reply.
 */
package com.drasavia.doctor.mvp.mydata

import com.drasavia.doctor.base.BaseView2

interface FillLayoutContract{
    interface Data {
        fun APIfillLayoutForm(json:String, patientPid:String, type:Int, subType:Int)
    }
    interface View : BaseView2 {
        fun psAPIfillLayoutForm(msg:String)
    }
}

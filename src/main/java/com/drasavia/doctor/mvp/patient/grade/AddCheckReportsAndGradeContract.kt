/*
 * Declares the two interfaces for submitting a check report with its grade: Data starts the
 * request, and View receives the returned string.
 */
package com.drasavia.doctor.mvp.patient.grade

import com.drasavia.doctor.base.BaseView2

interface AddCheckReportsAndGradeContract {

    interface Data{

        fun APIaddCheckReportsAndGrade(
         diseaseGradePid:Long,
         patientPid:Long,
         picturePaths:List<String>,
         prematureBeatType:Int,
         reportType:Int,
         userPid:Long,
                                       )

    }

    interface View:BaseView2 {
        fun psAPIaddCheckReportsAndGrade(msg : String)

    }
}

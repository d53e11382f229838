/*
 * Mutable patient details carried as the nullable payload of a push message.
 */
package com.drasavia.doctor.bean

data class PushPatientData(
    var pid: Long,
    var age: Long,
    var img: String,
    var name: String,
    var sex: String,
    var info: String, var layoutSubType: Int,
)

/*
 * Mutable data holder for one push message, where only the patient and audio payloads may be null.
 */
package com.drasavia.doctor.bean

data class PushMessageBean(
    var pushId: Long,
    var pushLevel: Int,
    var pushType: Int,
    var pushTitle: String,
    var pushContent: String,
    var pushTime: String,
    var patientData: PushPatientData?,
    var authenticationStatus: Int,
    var linkH5: String,
    var h5CanShare: Int,
    var audioData: PushAudioDataBean?
)

/*
 * Mutable record of one ECG reading, grouping patient details, doctor name, recording and upload
 * times, heart rate, voltage bounds, and interpretation and prediction fields.
 */
package com.drasavia.doctor.bean

class EcgDiagram {
    var birthday: String = ""

    var createUserPid: Long = 0

    var doctorName: String = ""

    var ecgUrl: String = ""

    /**
     * Every other field has a non-null default, but this one stays null until waveform samples are
     * assigned.
     */
    var ecgWaveShapevo: EcgWaveShape? = null

    var handSelection: Int = 0

    var heartRate: Int = 0

    var interpret: String = ""

    var interpretStatus: Int = 0

    var maxVoltage: Double = 0.0

    var mafaId: String = ""

    var minVoltage: Double = 0.0

    var pid: Long = 0

    var phone: String = ""

    var predictResult: Int = 0

    var recordTime: String = ""

    var sex: Int = 0

    var symptioms: String = ""

    var uniqueId: String = ""

    var uploadTime: String = ""

    var userName: String = ""

    var userPid: Int = 0
}

/*
 * Holds the timestamp string for an ECG waveform.
 */
package com.drasavia.doctor.bean

data class EcgTimeFrame(
    var timestamp: String = ""
)

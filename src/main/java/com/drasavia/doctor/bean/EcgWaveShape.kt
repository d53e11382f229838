/*
 * Pairs an optional time frame with an optional list of voltage samples.
 */
package com.drasavia.doctor.bean

data class EcgWaveShape(
    var timeFrame: EcgTimeFrame? = null,
    var voltage: List<EcgVoltage>? = null
)

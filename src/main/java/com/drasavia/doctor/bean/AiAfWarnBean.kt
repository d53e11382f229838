package com.drasavia.doctor.bean

/**
 * The patient's atrial-fibrillation warning trend (aiAtrialFibrillationWarning/getAiAfWarnTrend),
 * handed whole to the trend view of AiAF3Activity: the warnings of the period, oldest first.
 */
data class AiAfWarnBean(
    val warnVoList: List<WarnVo>?
)

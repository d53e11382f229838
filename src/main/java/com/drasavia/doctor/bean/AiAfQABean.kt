package com.drasavia.doctor.bean

/**
 * Page of AiAfQA (aiAtrialFibrillationWarning/selectAfQaPage). records may be null.
 */
data class AiAfQABean(
    val current: Int,
    val pages: Int,
    val records: List<AiAfQA>?,
    val size: Int,
    val total: Int
)

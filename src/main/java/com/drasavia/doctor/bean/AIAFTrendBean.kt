package com.drasavia.doctor.bean

/**
 * AI房颤趋势
 */
data class AIAFTrendBean(
    val ppgList: List<Ppg>,
    val warnVoList: List<AIAFLastedInfoBean>
)

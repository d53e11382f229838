package com.drasavia.doctor.bean

/**
 * <p>描述： 报警信息,（用于页面展示）</p>
 */
data class MeddleWarnVo(
    val afClassification: Int,//房颤分级
    val afFlag: Int,//是否存在房颤标识：0.不存在、1.存在
    val afRisk: Double, //房颤风险
    val createUserPid: Int,
    val flag: Int,//风险标签标识 0-无报警，也没录入 1-无报警，已录入 2-有报警，销毁   风险
    val level: Int,// 干预风险标签
    val measureTime: String, //血压、血糖测量的时间
    val pid: Int,
    val warningCopyWritingVo: WarningCopyWritingVo,
    val warningEndTime: String,
    val warningStartTime: String,
    val writeFlag: Int // 知信行之前执行的动作：1为立即预警之前的动作：2为标签之前的动作
    )

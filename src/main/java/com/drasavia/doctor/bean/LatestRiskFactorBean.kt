package com.drasavia.doctor.bean

/**
 * probability is in ten-thousandths and shown as a percent, so 2500 shows as 25%. It defaults to
 * -1 when not passed.
 */
data class LatestRiskFactorBean(
    val controlObjective: String,
    val createTime: String,
    val updateTime: String,
    val createUserPid: Long,
    val diseaseGrade: String,
    val diseaseGradePid: Long,
    /**
     * 疾病类型 1-糖尿病 2-高血压 3-CVD 4-脑卒中 5-血脂
     */
    val diseaseType: Int,
    val picture: String,//图片路由
    val pid: Long,
    val remark: String,
    val color: Int,
    /**
     *状态
     *-1 未开始(时间未到,未激活)
     *0 未完成  进度<100
     *1 已完成 进度=100
     *2 失败   1,过期 非未完成  2,删除
     */
    val status: Int,
    val probability: Int = -1, // 进度 万分比---百分比显示
    val targetEndTime: String,
    val targetPercentage: String,
    val targetStartTime: String,
    val userPid: Long,//病人id
    val version: Int
)

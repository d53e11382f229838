/*
 * Declares the Retrofit calls the app makes to its health and atrial-fibrillation back ends, and
 * the base addresses and relative paths they use. Every call returns an RxJava Observable of
 * BaseData, whose type argument is the payload type. GET calls take their whole address from the
 * caller as an @Url argument. POST calls have a fixed path from one of the constants below and
 * send a map as the body. Retrofit resolves a relative address or path against the base URL the
 * Retrofit instance was built with.
 */
package com.drasavia.doctor.utils.net

import com.drasavia.doctor.bean.AIAFLastedInfoBean
import com.drasavia.doctor.bean.AIAFTrendBean
import com.drasavia.doctor.bean.AiAfQABean
import com.drasavia.doctor.bean.AiAfWarnBean
import com.drasavia.doctor.bean.Answer
import com.drasavia.doctor.bean.CoMorbidityBean
import com.drasavia.doctor.bean.DocSassistantBean
import com.drasavia.doctor.bean.EcgObject
import com.drasavia.doctor.bean.GetLatestCvdCalDataBean
import com.drasavia.doctor.bean.GradeInfluencFactorBean2
import com.drasavia.doctor.bean.GradeInfoBean
import com.drasavia.doctor.bean.GradeThreeMonthTarget
import com.drasavia.doctor.bean.HeartRateBean2
import com.drasavia.doctor.bean.HiresearchBean
import com.drasavia.doctor.bean.LatestAdviceBean
import com.drasavia.doctor.bean.LatestRiskFactorBean
import com.drasavia.doctor.bean.MyDataBloodFatBea
import com.drasavia.doctor.bean.MyDataBloodGlucoseBean
import com.drasavia.doctor.bean.MyDataBloodPressureBean
import com.drasavia.doctor.bean.MyDataKidney
import com.drasavia.doctor.bean.MyDataWeightBean
import com.drasavia.doctor.bean.PageAIAFLastedInfoBean
import com.drasavia.doctor.bean.PsychologyInfoBean
import com.drasavia.doctor.bean.QuestionVo
import com.drasavia.doctor.bean.RiskFactorBean2
import com.drasavia.doctor.bean.SaveAnswersResultBean
import com.drasavia.doctor.bean.SleepSnoringBean
import com.drasavia.doctor.bean.ThreeReportHistory
import com.drasavia.doctor.bean.TwentyFourECGBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * APIservice
 * apiUrl
 * 接口请求结构
 */
interface ServiceApi {
    @GET
    fun APIsleepSnoringList(@Url url: String): Observable<BaseData<List<SleepSnoringBean>>>
    // open(interface)    获取正在进行中的24小时心电
    @GET
    fun APIshortRangeElectrocardiogramList(@Url url: String): Observable<BaseData<List<TwentyFourECGBean>>>
    // open(interface)    报备参与者
    @POST(APIreportUser)
    fun APIreportUser(@Body requestBody: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseData<String>>
    // open(interface)    保存其他问答
    @POST(APIsaveOtherAnswers)
    fun APIsaveOtherAnswers(@Body requestBody: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseData<SaveAnswersResultBean>>
    // open(interface)    获取合作医院
    @GET
    fun APImafaSelectHiresearch(@Url url: String): Observable<BaseData<List<HiresearchBean>>>
    // 模块管理(interface)   创建画图蓝图心脏病康复
    @POST(APIfillLayoutForm)
    fun APIfillLayoutForm(@Body requestBody: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseData<String>>

    // 心脏节律家庭医生助手(interface)  增加就看回执人群的查看记录
    @POST(APIsendAiAfFeedRecord)
    fun APIsendAiAfFeedRecord(@Body requestBody: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseData<String>>
    // 心脏节律家庭医生助手(interface)
    @POST(APIsaveAfInterventionsRecord)
    fun APIsaveAfInterventionsRecord(@Body requestBody: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseData<String>>

    // 模块管理(interface)   获取当前蓝图的内容（已填报）
    @GET
    fun APIgetLayout2(@Url url: String): Observable<BaseData<Map<String,Any>>>

    // 模块管理(interface)   获取当前蓝图的内容
    @GET
    fun APIgetLayout(@Url url: String): Observable<BaseData<Map<String,Any>>>

    // 模块管理(interface)   获取蓝图内容 历史记录
    @GET
    fun APIgetLayoutHistory(@Url url: String): Observable<BaseData<List<Map<String,Any>>>>

    /**
     * The payload is a raw String, so any parsing of its contents is left to the subscriber.
     */
    @GET
    fun APIRehabilitationAlert(@Url url: String): Observable<BaseData<String>>

    /**
     * Returns the same bean list type as APIgetDecisiveFactorByDiseaseType, so both lists can be
     * handled by one adapter or parser.
     */
    @GET
    fun APIgetFactorByDiseaseType2(@Url url: String): Observable<BaseData<List<GradeInfluencFactorBean2>>>

    /**
     * Returns a single QuestionVo, unlike APIgetQuestionnaireSupplementQuestions and
     * APIlistByQuestionPidList, which return lists of the same type.
     */
    @GET
    fun APIgetQuestionByPid(@Url url: String): Observable<BaseData<QuestionVo>>

    @GET
    fun APIgetQuestionVoByUserPid(@Url url: String): Observable<BaseData<QuestionVo>>

    /**
     * This call returns a list of RiskFactorBean2, while APIgetRiskFactorLatestByFlag returns one
     * LatestRiskFactorBean.
     */
    @GET
    fun APIgetRiskFactorLatest(@Url url: String): Observable<BaseData<List<RiskFactorBean2>>>

    @GET
    fun APIcoMorbidity(@Url url: String): Observable<BaseData<List<CoMorbidityBean>>>

    /**
     * The APIgetMy calls each return one bean rather than a list, so a missing reading shows up as
     * a null or empty payload inside BaseData.
     */
    @GET
    fun APIgetMyHeightWeight(@Url url: String): Observable<BaseData<MyDataWeightBean>>

    @GET
    fun APIgetLatestCvdCalData(@Url url: String): Observable<BaseData<GetLatestCvdCalDataBean>>

    @GET
    fun APIgetMyBloodPressureData(@Url url: String): Observable<BaseData<MyDataBloodPressureBean>>

    @GET
    fun APIgetMyBloodGlucose(@Url url: String): Observable<BaseData<MyDataBloodGlucoseBean>>

    @GET
    fun APIgetMeddleSummaryHistory(@Url url: String): Observable<BaseData<List<ThreeReportHistory>>>

    @GET
    fun APIgetDecisiveFactorByDiseaseType(@Url url: String): Observable<BaseData<List<GradeInfluencFactorBean2>>>

    @GET
    fun APIgetUserTargetByType(@Url url: String): Observable<BaseData<GradeThreeMonthTarget>>

    @GET
    fun APIgetGradeTypeByType(@Url url: String): Observable<BaseData<List<GradeInfoBean>>>

    @GET
    fun APIgetMyBloodFat(@Url url: String): Observable<BaseData<MyDataBloodFatBea>>

    /**
     * The AiAfQABean payload wraps one page of results, so paging values have to be encoded into
     * url by the caller.
     */
    @GET
    fun APImafaSelectAfQaPage(@Url url: String): Observable<BaseData<AiAfQABean>>

    @GET
    fun APIgetReportListTime(@Url url: String): Observable<BaseData<List<String>>>

    @GET
    fun APIgetQuestionnaireSupplementQuestions(@Url url: String): Observable<BaseData<List<QuestionVo>>>

    @GET
    fun APIgetAiAfWarnContent(@Url url: String): Observable<BaseData<String>>

    @GET
    fun APIgetAiAfWarnTrend(@Url url: String): Observable<BaseData<AiAfWarnBean>>

    @GET
    fun APIgetAnswersByQuestionnaire(@Url url: String): Observable<BaseData<List<Answer>>>

    /**
     * The APgetAiAfTrend path constant reaches the request only if the caller builds url from it,
     * since GET annotations here carry no path.
     */
    @GET
    fun APgetAiAfTrend(@Url url: String): Observable<BaseData<AIAFTrendBean>>


    @GET
    fun APIgetMyKidney(@Url url: String): Observable<BaseData<MyDataKidney>>


    @GET
    fun APIgetByUserPidPsychologyInfo(@Url url: String): Observable<BaseData<List<PsychologyInfoBean>>>

    @GET
    fun APIdoctorHelper(@Url url: String): Observable<BaseData<DocSassistantBean>>

    @GET
    fun APIgetResultByQuestionnaire26(@Url url: String): Observable<BaseData<String>>

    @POST(APIaddMeddleAdvice)
    fun APIaddMeddleAdvice(@Body requestBody: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseData<String>>

    @POST(APIaddCheckReportsAndGrade)
    fun APIaddCheckReportsAndGrade(@Body requestBody: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseData<String>>

    /**
     * The paged variant, whose payload wraps AIAFLastedInfoBean entries. APmafaGetLastedInfoByDate
     * returns a single entry.
     */
    @GET
    fun APImafaSelectAiAfWInfoPage(@Url url: String): Observable<BaseData<PageAIAFLastedInfoBean>>

    @GET
    fun APmafaGetLastedInfoByDate(@Url url: String): Observable<BaseData<AIAFLastedInfoBean>>

    @GET
    fun APIgetLatestAdvice(@Url url: String): Observable<BaseData<LatestAdviceBean>>

    @GET
    fun APIlistByQuestionPidList(@Url url: String): Observable<BaseData<List<QuestionVo>>>


    //获取单次异常信息范围
    @GET
    fun APIgetEcgDataByPID(@Url url: String): Observable<BaseData<String>>

    //选择一段时间内的事件点，用于补录
    @GET
    fun APIgetEcgDataHistoryList(@Url url: String): Observable<BaseData<EcgObject>>

    //获取心率数据集合
    @GET
    fun APIselectHiresearch(@Url url: String): Observable<BaseData<List<HeartRateBean2>>>

    //最新评估
    @GET
    fun APIgetRiskFactorLatestByFlag(@Url url: String): Observable<BaseData<LatestRiskFactorBean>>

}

// api 正式env
const val BASE_URL = "https://api.healthplatform.example/health/"
const val BASE_URL_MAFA = "https://api.healthplatform.example/mafa/"


// api 测试环境
const val BASE_URL_DEV_MAFA = "https://dev-api.healthplatform.example:443/mafa/" //开发环境
/**
 * Keeps the same /health/ path as BASE_URL, so the relative constants resolve to matching paths on
 * this host.
 */
const val BASE_URL_DEV = "https://health-mini.healthplatform.example/health/"


const val APIgetSuspendedWindow = "module/getSuspendedWindow"  //获取悬浮窗数据
const val APIsleepSnoringList = "mafa/sleepSnoringList"
const val APIshortRangeElectrocardiogramList = "mafa/shortRangeElectrocardiogramList"  //获取正在进行中的24小时心电
const val APIgetLatestAdvice = "meddleAdvice/getLatestAdvice"
const val APIgetReportListTime = "healthReport/getReportListTime"
const val APIdoctorHelper = "riskFactor/doctorHelper"
const val APIaddCheckReportsAndGrade = "testReport/addCheckReportsAndGrade"
const val APIaddMeddleAdvice = "meddleAdvice/addMeddleAdvice"
/**
 * Shares its Chinese label with the next constant, but the two paths differ, and their calls
 * return AIAFTrendBean and AiAfWarnBean respectively.
 */
const val APgetAiAfTrend = "aiAtrialFibrillationWarning/getAiAfTrend"  //房扑年轻人数趋势统计
const val APIgetAiAfWarnTrend = "aiAtrialFibrillationWarning/getAiAfWarnTrend"  //房扑年轻人数趋势统计
const val APmafaGetLastedInfoByDate = "aiAtrialFibrillationWarning/getLastedInfoByDate"  //最新房颤推送总结
const val APIgetAiAfWarnContent = "aiAtrialFibrillationWarning/getAiAfWarnContent"  //历史房扑预警数据获取
const val APIgetResultByQuestionnaire26 = "questionnaire/getResultByQuestionnaire26"  //获取评估结果
const val APIgetAnswersByQuestionnaire = "answer/getAnswersByQuestionnaire"  //根据问卷获取回答结论
const val APIsaveAfInterventionsRecord = "aiAtrialFibrillationWarning/saveAfInterventionsRecord"  //房颤推送干预提交保存
const val APIreportUser = "/mafa/user/reportUser"  //报备参与者
const val APIsaveOtherAnswers = "answer/saveAnswers"  //保存其他问卷回答
const val APIfillLayoutForm = "mafa/fillLayoutForm"  //模块管理(interface)   创建画图蓝图心脏病康复
const val APIgetLayout2 = "mafa/getLayout2"  //模块管理(interface)   获取当前蓝图的内容（已填报）
const val APIgetLayout = "mafa/getLayout"  //模块管理(interface)   获取当前蓝图的内容
const val APIgetLayoutHistory = "mafa/getLayoutHistory"  //模块管理(interface)   获取蓝图内容 历史记录
/**
 * The baseInfo/ paths that follow cover the per-user readings fetched by the APIgetMy calls.
 */
const val APIgetLatestCvdCalData = "baseInfo/getLatestCvdCalData"  //  APIgetLatestCvdCalData、APIgetRiskFactorLatest、APIcoMorbidity、APIgetMyHeightWeight、
const val APIgetMyBloodFat = "baseInfo/getMyBloodFat"  //获取该用户最新的血脂值
const val APIgetByUserPidPsychologyInfo = "psychologyInfo/getByUserPid"  //获取根据用户ID PID获取心理评分信息
/**
 * Differs from APImafaSelectHiresearch, whose path is user/selectHiresearch. The two calls also
 * parse to different types: HeartRateBean2 here and HiresearchBean there.
 */
const val APIselectHiresearch = "mafa/selectHiresearch"  //获取心率数据集
/**
 * Its name ends in Count, unlike the interface method APIRehabilitationAlert, so the two are tied
 * only by whatever url the caller passes.
 */
const val APIRehabilitationAlertCount = "postoperativeFollowUp/getRecoveryPlanStatusByPatientPid"  //康复预警
const val APIgetMyKidney = "baseInfo/getMyKidney"  //获取肾功能
const val APIgetMyBloodGlucose = "baseInfo/getMyBloodGlucose"  //获取血糖
const val APIgetMyBloodPressureData = "baseInfo/getMyBloodPressureData"  //获取血压
const val APIcoMorbidity = "baseInfo/coMorbidity"  //获取合并疾病
const val APIgetMyHeightWeight = "baseInfo/getMyHeightWeight"  //获取该用户最身高体重
const val APImafaSelectAfQaPage = "aiAtrialFibrillationWarning/selectAfQaPage"  //获取房颤每日问答
/**
 * Used by name in no annotation. Its GET call builds the full address from the url argument.
 */
const val APImafaSelectHiresearch = "user/selectHiresearch"
const val APIgetQuestionnaireSupplementQuestions = "question/getQuestionnaireSupplementQuestions"  //获取房颤问题
const val APIsendAiAfFeedRecord = "aiAtrialFibrillationWarning/sendAiAfFeedRecord"  //增加就看回执人群的查看记录
const val APIgetSupplementQuestions = "question/getSupplementQuestions"  //根据模块名获取所有的问卷
const val APIgetFactorByDiseaseType2 = "riskFactor/getFactorByDiseaseType2"
const val APIgetQuestionVoByUserPid = "questionnaire/getQuestionVoByUserPid"
const val APIgetQuestionByPid = "questionnaire/getQuestionByPid"
const val APIgetRiskFactorLatest = "riskFactor/getRiskFactorLatest"
const val APIgetDecisiveFactorByDiseaseType = "riskFactor/getDecisiveFactorByDiseaseType"
const val APIgetUserTargetByType = "targetInfo/getUserTargetByType"
const val APIgetGradeTypeByType = "diseaseGrade/getGradeTypeByType"
const val APIgetRiskFactorLatestByFlag = "riskFactor/getRiskFactorLatestByFlag"  //获取最新的风险因素记录

//模块管理
const val APIpushHealthPlanToModule = "heartRhythm/pushHealthPlanToModule"  //创建模块
/**
 * Paired with the paged APImafaSelectAiAfWInfoPage call, which returns PageAIAFLastedInfoBean.
 */
const val APImafaSelectAiAfWInfoPage = "aiAtrialFibrillationWarning/selectAiAfWInfoPage"  //房颤推送历史记录
const val APIgetMeddleSummaryHistory = "healthReport/getMeddleSummaryHistory"  //获取病历报告与历史数据
const val APIlistByQuestionPidList = "question/listByQuestionPidList"  //保存问卷得分等记录场景使用  questionId/pid
/**
 * The hiresearchEcg paths have no annotation that uses them. They apply to the ECG GET calls only
 * through the url argument.
 */
const val APIgetECGDetail = "hiresearchEcg/getEcgDataDetailByPid"  //订制 获取点详情
const val APIgetECGHistoryList = "hiresearchEcg/selectEcgDataPage"  //订制 获取十二导心电的详细测量记录

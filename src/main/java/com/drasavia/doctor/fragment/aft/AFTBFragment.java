/*
 * Fragment that gathers one patient's records from four presenters and renders each into its own
 * card: surgery history, palpitation and symptom-grade answers, rhythm risk statistics, a
 * heart-rate trend, the latest ECG waveform, health advice and an AI warning text. onLazyLoad
 * registers on EventBus and fires every initial request. The presenters answer through the ps*
 * callbacks, which switch each card between its no-data and data layouts and build the
 * MPAndroidChart line and bar charts. Picking a risk bar or chart point triggers follow-up
 * requests for that day or record. onClick gates most navigation on the user role, and refreshThis
 * reloads single cards when another screen posts an EventBusTag.
 */
package com.drasavia.doctor.fragment.aft;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.EcgHistoryListActivity;
import com.drasavia.doctor.activity.EntryFormActivity;
import com.drasavia.doctor.activity.h5.ShowH5Activity;
import com.drasavia.doctor.activity.horizontalScreen.AFRiskActivity;
import com.drasavia.doctor.activity.horizontalScreen.ECGActivity;
import com.drasavia.doctor.activity.horizontalScreen.EcgDiagramActivity;
import com.drasavia.doctor.activity.patient.InputHealthSuggestActivity;
import com.drasavia.doctor.activity.patient.aiaf.AiAF3Activity;
import com.drasavia.doctor.activity.quick.AFUpdateEventActivity;
import com.drasavia.doctor.adapter.RvAdapterAFTBStatistic;
import com.drasavia.doctor.adapter.ecg.RvAdapterEcgHistory;
import com.drasavia.doctor.base.BaseFragment;
import com.drasavia.doctor.bean.AFBECGBean;
import com.drasavia.doctor.bean.EcgDiagram;
import com.drasavia.doctor.bean.EcgObject;
import com.drasavia.doctor.bean.EcgVoltage;
import com.drasavia.doctor.bean.EcgWaveShape;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.bean.EntryFormBean;
import com.drasavia.doctor.bean.EntryFormBean.AnswersBean;
import com.drasavia.doctor.bean.EntryFormBean.QuestionsBean;
import com.drasavia.doctor.bean.HealthSuggestBean;
import com.drasavia.doctor.bean.HiresearchRishBean;
import com.drasavia.doctor.bean.PpgHeartResult;
import com.drasavia.doctor.mvp.HealthSuggestContract;
import com.drasavia.doctor.mvp.HealthSuggestPersenter;
import com.drasavia.doctor.mvp.aftreatment.AFTBContract;
import com.drasavia.doctor.mvp.aftreatment.AFTBPersenter;
import com.drasavia.doctor.mvp.aiaf.GetAiAfWarnContentIF;
import com.drasavia.doctor.mvp.aiaf.GetAiAfWarnContentPersenter;
import com.drasavia.doctor.mvp.ecg.EcgContract;
import com.drasavia.doctor.mvp.ecg.EcgPresenter;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.ClickableSpan1;
import com.drasavia.doctor.widget.EcgXValueFormatter;
import com.drasavia.doctor.widget.EcgYValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//房颤后B阶段
public class AFTBFragment extends BaseFragment implements View.OnClickListener,
        AFTBContract.View, HealthSuggestContract.View, GetAiAfWarnContentIF.View, EcgContract.View {

    private static final String TAG = "AFTBFragment";

    /**
     * Shown together with mTvH5Ecg by vsECG only while the heart-rate card has no records; hidden
     * again once psECG receives a non-empty list.
     */
    @BindView(R.id.iv_risk_no_heart_rate_data)
    ImageView mNoHeartRateData;
    @BindView(R.id.tv_null_afsurgery)
    TextView mTvAfSurgery;

    @BindView(R.id.tv_up_entry_ecg)
    TextView mTvUpEntryEcg;//更新心电图
    @BindView(R.id.tv_up_entry_panic)
    TextView mTvUpEntryPanic;//更新心悸
    @BindView(R.id.tv_up_entry_risk)
    TextView mTvUpEntryRisk;//更新房颤风险
    @BindView(R.id.iv_ecg_diagram_nodata)
    ImageView mIvNoEcgData;
    @BindView(R.id.tv_up_entry_ecg_diagram)
    TextView mTvEntryEcgDiagram;
    @BindView(R.id.ll_ecg_diagram)
    LinearLayout mLlEcgDiagram;
    @BindView(R.id.line_chart_ecg_diagram)
    LineChart mLineChartEcgDiagram;
    @BindView(R.id.tv_ecg_problem)
    TextView mTvEcgProblem;
    @BindView(R.id.tv_ecg_diagram_time)
    TextView mTvEcgDiagramTime;
    @BindView(R.id.tv_ecg_avg_hr)
    TextView mTvEcgAvgHr;
    @BindView(R.id.tv_ecg_explain)
    TextView mTvEcgExplain;
    @BindView(R.id.tv_ecg_more_history)
    TextView mTvEcgMoreHistory;
    @BindView(R.id.rvStatistic)
    RecyclerView rvStatistic;
    @BindView(R.id.iv_show_full_ecg)
    ImageView mIvShowFullEcg;
    @BindView(R.id.tv_remind_ecg_problem)
    TextView mTvRemindEcgProblem;

    //房颤手术史
    @BindView(R.id.tv_score_surgery_1)
    TextView mTvScoreSurgery1;
    @BindView(R.id.tv_score_surgery_2)
    TextView mTvScoreSurgery2;
    @BindView(R.id.tv_score_surgery_3)
    TextView mTvScoreSurgery3;

    @BindView(R.id.ll_surgery_1)
    RelativeLayout mLlSurgery1;
    @BindView(R.id.ll_surgery_2)
    RelativeLayout mLlSurgery2;
    @BindView(R.id.ll_surgery_3)
    RelativeLayout mLlSurgery3;
    @BindView(R.id.ll_surgery)
    LinearLayout mLlSurgery;

    //心慌
    @BindView(R.id.tv_time_panic)
    TextView mTvTimePanic;

    //房颤风险
    @BindView(R.id.iv_risk_no_data)
    ImageView mIvRiskNoData;
    @BindView(R.id.ll_risk_have_data)
    LinearLayout mLlRiskHaveData;
    @BindView(R.id.tv_tisk_more)
    TextView mTvTiskMore;

    //折线图 这里无更多归属关系
    @BindView(R.id.ll_visiable_chart_ttr)
    LinearLayout mLlVisiableChartTtr;
    @BindView(R.id.iv_visiable_chart_ttr)
    ImageView mIvVisiableChartTtr;
    @BindView(R.id.tv_visiable_chart_ttr)
    TextView mTvVisiableChartTtr;
    @BindView(R.id.ll_ecg)
    LinearLayout mLlEcg;

    //折线图
    @BindView(R.id.linechart_ecg)
    LineChart mLinechartEcg;
    @BindView(R.id.barchat_risk)
    BarChart mBarchatRisk;

    @BindView(R.id.tv_ecg_more)
    TextView mTvEcgMore;//心电图更多
    @BindView(R.id.ppg_result)
    TextView mTvPpgResult;//心电图
    @BindView(R.id.tv_first_suspect_af_time)
    TextView mTvFirstSuspectAfTime;//第一次疑似房颤时间
    @BindView(R.id.tv_last_suspect_af_time)
    TextView mTvLastSuspectAfTime;//最后一次疑似房颤时间
    @BindView(R.id.tv_health_suggest)
    TextView mTvHealthSuggest;//健康建议
    @BindView(R.id.tv_input_health)
    TextView mTvInputHealth;//输入健康建议
    /**
     * Visible only in the no-data state of the heart-rate card, as set by vsECG.
     */
    @BindView(2131297334)
    TextView mTvH5Ecg;
    @BindView(R.id.tv_symptom_suggest)
    TextView mTvSymptomSuggest;//症状提醒
    @BindView(R.id.tv_look_entry_symptom_suggest)
    TextView mTvLookEntrySymptomSuggest;//查看症状评级
    @BindView(R.id.tv_look_entry_panic)
    TextView mTvLookEntryPanic;//查看心悸

    /**
     * Holds the date of the risk day currently shown in the statistics list: the first item on
     * load, then whichever bar the user selects.
     */
    @BindView(2131297480)
    TextView tvRiskTime1;
    @BindView(2131297599)
    TextView mTvUpdateDrugs;//抗凝药物更新
    @BindView(R.id.tv_look_all_aiaf)
    TextView tv_look_all_aiaf;
    @BindView(R.id.tv_aiaf_info)
    TextView tv_aiaf_info;
    /**
     * Hidden whenever the selected heart-rate record lacks a positive maximum or minimum, so the
     * card shows only the average in that case.
     */
    @BindView(R.id.cl_heart_rate_range)
    ConstraintLayout mClHeartRateRange;//心率区间
    @BindView(R.id.tv_ecg_score_2)
    TextView mTvEcgScore2;
    @BindView(R.id.tv_ecg_score_3)
    TextView mTvEcgScore3;
    @BindView(R.id.tv_ecg_time_3)
    TextView mTvEcgTime3;

    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c6)
    int c6;
    @BindColor(R.color.cE02020)
    int cE02020;
    @BindColor(R.color.cFBE237)
    int cFBE237;
    @BindColor(R.color.cCC9F23)
    int cCC9F23;
    @BindColor(R.color.cE36200)
    int cE36200;

    /**
     * Created empty in initialization and given one risk day at a time through setData, either the
     * first list item or the selected bar.
     */
    private RvAdapterAFTBStatistic mStatisticRhythmAdapter;

    private AFTBPersenter mAftbPersenter;
    /**
     * Read in initialization and passed to every presenter request and every screen launched from
     * this fragment.
     */
    private long mPid;
    /**
     * Only decides whether the health-advice input button is visible; the role check in canClick
     * uses mUserCharacter instead.
     */
    private Boolean mIsDoctor;
    /**
     * Compared with 2 in canClick, which blocks most click actions.
     */
    private int mUserCharacter;//用户角色
    private EmPatientInfoBean mEmPatientInfoBean;
    private HealthSuggestPersenter mHealthSuggestPersenter;
    private GetAiAfWarnContentPersenter mGetAiAfWarnContentPersenter;

    /**
     * Only read when opening InputHealthSuggestActivity; this class leaves it at its initial 0.
     */
    private long mDocPid = 0;

    private EcgPresenter mEcgPresenter;
    /**
     * Starts at -1 and is replaced in psLatestEcgDetail, so opening the full ECG before that reply
     * arrives passes -1 to EcgDiagramActivity.
     */
    private Long mLatestEcgDiagramPid = -1L;
    /**
     * Shared formatter for axis labels and for the day-before and day-after bounds used in every
     * getECG request.
     */
    private XFormatTimeUtil mTimeUtil;

    /**
     * Packs the four values into the arguments bundle; the keys must match the ones read back in
     * initialization, or defaults are used there.
     */
    public static AFTBFragment getFragment(long pid, boolean isDoctor, int userCharacter, EmPatientInfoBean emPatientInfoBean) {
        AFTBFragment fragment = new AFTBFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("pid", pid);
        bundle.putBoolean("isDoctor", isDoctor);
        bundle.putInt("userCharacter", userCharacter);
        bundle.putParcelable("emPatientInfoBean", emPatientInfoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_aft_b;
    }

    @Override
    protected void onCreateView() {

    }

    @Override
    protected void initialization(View view, Bundle savedInstanceState) {
        // Missing keys fall back to 0, false, 0 and null; a null patient bean is still forwarded
        // to the entry-form and advice screens.
        mPid = savedInstanceState.getLong("pid", 0);
        mIsDoctor = savedInstanceState.getBoolean("isDoctor", false);
        mUserCharacter = savedInstanceState.getInt("userCharacter", 0);
        mEmPatientInfoBean = savedInstanceState.getParcelable("emPatientInfoBean");

        // Starts with no data; psSelectHiresearchResult and the bar-chart listener fill it later.
        mStatisticRhythmAdapter = new RvAdapterAFTBStatistic(mContext, null);
        rvStatistic.setAdapter(mStatisticRhythmAdapter);

        // Each presenter gets this fragment as its view, so its replies come back through the
        // matching ps* methods below.
        mAftbPersenter = new AFTBPersenter(mContext, this);
        mHealthSuggestPersenter = new HealthSuggestPersenter(mContext, this);
        mGetAiAfWarnContentPersenter = new GetAiAfWarnContentPersenter(mContext, this);
        mEcgPresenter = new EcgPresenter(mContext, this);

        mTimeUtil = new XFormatTimeUtil();

        // Puts every card in its empty state before any request is sent: panic time hidden,
        // surgery placeholder shown, heart-rate no-data image shown, risk no-data image shown.
        vsPanic(false);//心慌
        vsAFsurgery(false);//房颤手术史
        vsECG(false, true);//心电图
        vsARisk(true);//房颤风险

        mTvInputHealth.setVisibility(mIsDoctor ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void bindEvent() {
        // All these views share onClick, which splits them by view id and applies the role check
        // to most of them.
        mTvUpdateDrugs.setOnClickListener(this);
        mTvSymptomSuggest.setOnClickListener(this);
        mTvInputHealth.setOnClickListener(this);
        tv_look_all_aiaf.setOnClickListener(this);

        mLlVisiableChartTtr.setOnClickListener(this);

        mTvUpEntryEcg.setOnClickListener(this);
        mTvEntryEcgDiagram.setOnClickListener(this);

        mIvShowFullEcg.setOnClickListener(this);
        mTvEcgExplain.setOnClickListener(this);
        mTvEcgMoreHistory.setOnClickListener(this);
        mTvH5Ecg.setOnClickListener(this);
        mTvUpEntryPanic.setOnClickListener(this);
        mTvTiskMore.setOnClickListener(this);

        mTvEcgMore.setOnClickListener(this);
        mTvFirstSuspectAfTime.setOnClickListener(this);
        mTvLastSuspectAfTime.setOnClickListener(this);
    }

    @Override
    protected void onLazyLoad() {
        // Registration happens here rather than at creation, so refreshThis only receives tags
        // after the first lazy load; onDestroyView undoes it.
        super.onLazyLoad();
        EventBus.getDefault().register(this);
        /**
         * type = 1
         * subType = 2  房颤手术史
         * subType = 20 心慌
         * subType = 23 症状分级
         */
        mAftbPersenter.getLatestEmergency(1, 2, 0, mPid);
        // The three requests return separately to psLatestEmergency, which dispatches on subType;
        // each reply writes only its own views, so their arrival order does not matter.
        mAftbPersenter.getLatestEmergency(1, 20, 0, mPid);
        mAftbPersenter.getLatestEmergency(1, 23, 0, mPid);

        //房颤风险
        mAftbPersenter.selectHiresearch(mPid, "", "");

        //心电图
        mEcgPresenter.getLatestEcgDetail(mPid);

        //健康建议
        mHealthSuggestPersenter.getSuggest(mPid);

        //aiAF
        mGetAiAfWarnContentPersenter.APIgetAiAfWarnContent(mPid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onLazyLoad so a destroyed view no longer receives
        // refresh events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 心慌
     *
     * @param isHasData 有无数据
     */
    private void vsPanic(boolean isHasData) {
        // Only the time line is toggled; the palpitation text in mTvLookEntryPanic keeps whatever
        // setDataPanic last wrote.
        mTvTimePanic.setVisibility(isHasData ? View.VISIBLE : View.GONE);
    }

    /**
     * 房颤手术史
     *
     * @param isHasData 有无数据
     */
    private void vsAFsurgery(boolean isHasData) {
        // The surgery list and the placeholder text are mutually exclusive: exactly one of them is
        // visible after this call.
        mLlSurgery.setVisibility(isHasData ? View.VISIBLE : View.GONE);
        mTvAfSurgery.setVisibility(isHasData ? View.GONE : View.VISIBLE);
    }

    /**
     * 房颤风险
     *
     * @param isNoData true:暂无数据
     */
    private void vsARisk(boolean isNoData) {
        // App language 0 picks one no-data image and any other value the alternative one; the
        // image is reset on each call, so a language change shows on the next refresh.
        if (SPreferencesUtil.getInstance(mContext).getAppLanguage() == 0) {
            mIvRiskNoData.setImageResource(R.mipmap.ic_huawei_ppg_nodata);
        } else {
            mIvRiskNoData.setImageResource(R.mipmap.ic_huawei_ppg_nodata_en);
        }
        mIvRiskNoData.setVisibility(isNoData ? View.VISIBLE : View.GONE);
        mLlRiskHaveData.setVisibility(isNoData ? View.GONE : View.VISIBLE);
    }

    /**
     * 心电图折线图
     *
     * @param isNoData true:暂无数据
     */
    private void vsECGDiagram(boolean isNoData) {
        // Same mutually exclusive switch as vsARisk, for the latest-waveform card.
        mIvNoEcgData.setVisibility(isNoData ? View.VISIBLE : View.GONE);
        mLlEcgDiagram.setVisibility(isNoData ? View.GONE : View.VISIBLE);
    }

    /**
     * 心电图表格
     *
     * @param isShowChart 是否展开趋势图
     * @param isNoData    true:暂无数据
     */
    private void vsECG(boolean isShowChart, boolean isNoData) {
        // In the no-data case the method returns early, so isShowChart is ignored and the
        // expand/collapse label and chart visibility keep their previous state.
        if (isNoData) {
            mLlEcg.setVisibility(View.GONE);
            mNoHeartRateData.setVisibility(View.VISIBLE);
            mTvH5Ecg.setVisibility(View.VISIBLE);
            return;
        } else {
            mLlEcg.setVisibility(View.VISIBLE);
            mNoHeartRateData.setVisibility(View.GONE);
            mTvH5Ecg.setVisibility(View.GONE);
        }
        // The button label and icon describe the next action: when the chart is shown it offers to
        // collapse, otherwise to expand.
        if (isShowChart) {
            mIvVisiableChartTtr.setImageResource(R.mipmap.ic_retract);
            mTvVisiableChartTtr.setText(getString(R.string.collapse_trend_chart));
        } else {
            mIvVisiableChartTtr.setImageResource(R.mipmap.ic_open);
            mTvVisiableChartTtr.setText(getString(R.string.expand_trend_chart));
        }

        // Only visibility changes; the chart's data stays loaded while collapsed.
        mLinechartEcg.setVisibility(isShowChart ? View.VISIBLE : View.GONE);
    }

    @Override
    public void psLatestEmergency(EntryFormBean bean) {
        // Any subType other than 2, 20 or 23 is ignored, so unrelated replies leave the cards
        // untouched.
        switch (bean.getSubType()) {
            case 2:
                //房颤手术史
                setDataSurgery(bean);
                break;
            case 20:
                //心慌
                setDataPanic(bean);
                break;
            case 23:
                //症状分级
                setDataSeverity(bean);
                break;
            default:
                break;
        }
    }

    @Override
    public void psSuggest(HealthSuggestBean bean) {
        // A null reply leaves the previous advice text in place rather than clearing it.
        if (bean == null) {
            return;
        }
        mTvHealthSuggest.setText(bean.getBasicAdvice());
    }

    @Override
    public void psECG(int timeType, List<AFBECGBean> dataList) {
        // An empty or null list resets the card to its no-data layout and leaves the trend chart
        // with whatever data it had.
        if (dataList == null || dataList.size() == 0) {
            vsECG(false,  true);
            return;
        }
        vsECG(true,false);
        // The summary uses the first element as delivered; after the reverse below it becomes the
        // last chart point, which is where the chart scrolls to.
        AFBECGBean bean = dataList.get(0);
        mTvEcgTime3.setText(bean.getEntryTime());
        // Cleared first so an old rhythm result is not shown next to the new record while
        // selectHeartRateResult is pending; psHeartRateResult fills it in.
        mTvPpgResult.setText("");//缺心心率code
        mAftbPersenter.selectHeartRateResult(bean.getPid());

        int maxRate = bean.getQuestion3();
        int minRate = bean.getQuestion4();
        int averageRate = bean.getQuestion2();
        // The range shows only when both bounds are positive; for example min 55 and max 120
        // display as "55~120", while a min of 0 hides the row.
        if (maxRate > 0 && minRate > 0) {
            mClHeartRateRange.setVisibility(View.VISIBLE);
            mTvEcgScore2.setText(String.format("%d~%d", minRate, maxRate));
        } else {
            mClHeartRateRange.setVisibility(View.GONE);
        }
        mTvEcgScore3.setText(String.valueOf(averageRate));

        //实现折线图
        Collections.reverse(dataList);
        ArrayList<Entry> averageEntries = new ArrayList<>();
        ArrayList<Entry> maxRates = new ArrayList<>();
        ArrayList<Entry> minRates = new ArrayList<>();
        ArrayList<ArrayList<Entry>> maxRatesList = new ArrayList<>();
        ArrayList<ArrayList<Entry>> minRatesList = new ArrayList<>();
        final ArrayList<String> strs = new ArrayList<>();
        // Every record gives an average point at x = i, while max and min points are split into
        // separate segments wherever a value is 0 or less. Example: maxima 80, 0, 90, 95 give
        // segments [(0,80)] and [(2,90),(3,95)], so no line bridges the gap.
        for (int i = 0; i < dataList.size(); i++) {
            AFBECGBean item = dataList.get(i);
            int maxRate1 = item.getQuestion3();
            int averageRate1 = item.getQuestion2();
            int minRate1 = item.getQuestion4();
            float index = i;
            averageEntries.add(new Entry(index, averageRate1));
            // A non-positive value closes the current segment only if it holds points, so several
            // gaps in a row do not create empty segments.
            if (maxRate1 <= 0) {
                if(!maxRates.isEmpty()){
                    maxRatesList.add(maxRates);
                    maxRates = new ArrayList<>();
                }
            } else {
                maxRates.add(new Entry(index, maxRate1));
            }
            if (minRate1 <= 0) {
                if(!minRates.isEmpty()){
                    minRatesList.add(minRates);
                    minRates = new ArrayList<>();
                }
            } else {
                minRates.add(new Entry(index, minRate1));
            }
            // On the last record the open segments are flushed; without this the final run of
            // points would never be drawn.
            if(i == dataList.size() - 1){
                if (!maxRates.isEmpty())
                   maxRatesList.add(maxRates);
                if (!minRates.isEmpty())
                    minRatesList.add(minRates);
            }
            // One label per record, so label i always pairs with the entries at x = i.
            strs.add(mTimeUtil.getMMddHHmm(item.getEntryTime()));
        }
        if (averageEntries.size() == 0 || strs.size() == 0) {
            return;
        }

        // IndexAxisValueFormatter takes an array, so the label list is copied in order.
        String[] days = new String[strs.size()];
        for (int i = 0; i < strs.size(); i++) {
            days[i] = strs.get(i);
        }

        // A new listener replaces the previous one on each reply, so it always refers to the
        // current dataList.
        mLinechartEcg.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                float x = e.getX();
                // Entries were created with whole-number x values, so truncating recovers the list
                // index of the tapped record.
                int position = (int) x;
                AFBECGBean bean = dataList.get(position);
                mTvEcgTime3.setText(bean.getEntryTime());

                int maxRate = bean.getQuestion3();
                int minRate = bean.getQuestion4();
                int averageRate = bean.getQuestion2();
                if (maxRate > 0 && minRate > 0) {
                    mClHeartRateRange.setVisibility(View.VISIBLE);
                    mTvEcgScore2.setText(String.format("%d~%d", minRate, maxRate));
                } else {
                    mClHeartRateRange.setVisibility(View.GONE);
                }
                mTvEcgScore3.setText(String.valueOf(averageRate));

                mTvPpgResult.setText("");//缺心心率code
                // Same refresh as on load: clear the rhythm text, then request the result for the
                // tapped record.
                mAftbPersenter.selectHeartRateResult(bean.getPid());
            }

            @Override
            public void onNothingSelected() {

            }
        });

        setChartConfigAndData(averageEntries, maxRatesList, minRatesList, days, mLinechartEcg);
    }

    /**
     * Codes outside the listed set clear the text but leave the previous text color unchanged.
     */
    @Override
    public void psHeartRateResult(PpgHeartResult heartRateResult) {
        /**
         * 0:正常心率
         * 1:节律不齐
         * 4:疑似房颤
         * 6:心率过快
         * 7:心率过缓
         * 8:早搏中危
         * 9:早搏高危
         */
        switch (heartRateResult.getType()) {
            case 0:
                mTvPpgResult.setText(R.string.normal);
                // The colors follow the stack colors used in setRiskChartData: c1 normal, cFBE237
                // irregular, cE02020 suspected AF, cCC9F23 and cE36200 for the two premature-beat
                // levels.
                mTvPpgResult.setTextColor(ContextCompat.getColor(mContext, R.color.c1));
                break;
            case 1:
                mTvPpgResult.setText(R.string.irregular_rhythm_text);
                mTvPpgResult.setTextColor(ContextCompat.getColor(mContext, R.color.cFBE237));
                break;
            case 4:
                mTvPpgResult.setText(R.string.suspected_atrial_fibrillation);
                mTvPpgResult.setTextColor(ContextCompat.getColor(mContext, R.color.cE02020));
                break;
            case 6:
                mTvPpgResult.setText(R.string.heart_rate_too_high);
                mTvPpgResult.setTextColor(ContextCompat.getColor(mContext, R.color.cFBE237));
                break;
            case 7:
                mTvPpgResult.setText(R.string.heart_rate_too_low);
                mTvPpgResult.setTextColor(ContextCompat.getColor(mContext, R.color.cFBE237));
                break;
            case 8:
                mTvPpgResult.setText(R.string.extrasystole_secondary);
                mTvPpgResult.setTextColor(ContextCompat.getColor(mContext, R.color.cCC9F23));
                break;
            case 9:
                mTvPpgResult.setText(R.string.extrasystole_higher);
                mTvPpgResult.setTextColor(ContextCompat.getColor(mContext, R.color.cE36200));
                break;
            default:
                mTvPpgResult.setText("");
                break;
        }
    }


    @Override
    public void psSelectHiresearchResult(int code, HiresearchRishBean hiresearchRishBean) {
        // A null bean or an empty list switches the card to its no-data image and stops before any
        // chart update.
        if (hiresearchRishBean == null || hiresearchRishBean.getList().size() < 1) {
            vsARisk(true);
            return;
        }
        vsARisk(false);
        List<HiresearchRishBean.ListBean> list = hiresearchRishBean.getList();
        // The first list entry drives the date, the statistics list and the follow-up request,
        // matching the bar that ends up rightmost after the reverse below.
        HiresearchRishBean.ListBean bean = list.get(0);
        tvRiskTime1.setText(bean.getDateTime());

        mStatisticRhythmAdapter.setData(bean);

        String dateTime = bean.getDateTime();
        // Requests heart-rate records for a window from the day before to the day after the shown
        // date, with -1 as the second argument.
        mAftbPersenter.getECG(mPid, -1, mTimeUtil.getYesterday(dateTime), mTimeUtil.getTomorrowy(dateTime));

        //第一次疑似房颤时间
        String firstDateTime = hiresearchRishBean.getFirstDateTime();
        // An empty date shows the R.string.no text; onClick compares the label with that same text
        // to decide whether a query is possible, so this placeholder doubles as the "no date"
        // marker.
        if (TextUtils.isEmpty(firstDateTime)) {
            mTvFirstSuspectAfTime.setText(getString(R.string.no));
        } else {
            mTvFirstSuspectAfTime.setText(firstDateTime);
        }
        //最后一次疑似房颤时间
        String lastDateTime = hiresearchRishBean.getLastDateTime();
        if (TextUtils.isEmpty(lastDateTime)) {
            mTvLastSuspectAfTime.setText(getString(R.string.no));
        } else {
            mTvLastSuspectAfTime.setText(lastDateTime);
        }

        //实现图
        Collections.reverse(list);
        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<String> strs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HiresearchRishBean.ListBean item = list.get(i);
            int normal = item.getNoAbnormalitiesNumber();
            int suspectedAtrialFibrillation = item.getSuspectedAtrialFibrillationNumber();
            int irregularHeartRate = item.getIrregularHeartRateNumber();
            int extrasystoleLight = item.getMediumRiskSuspectedPrematureBeatNumber();
            int extrasystoleMore = item.getHighRiskSuspectedPrematureBeatNumber();
            float index = i;
            // Stack order is normal, irregular, suspected AF, medium premature beat, high
            // premature beat. It must match the color and label order in setRiskChartData, which
            // differs from the order of the getter calls above.
            entries.add(new BarEntry(index, new float[]{normal, irregularHeartRate, suspectedAtrialFibrillation, extrasystoleLight, extrasystoleMore}));
            if (TextUtils.isEmpty(item.getDateTime())) {
                // A missing date still gets a label so the label array stays the same length as
                // the entries.
                strs.add("N/A");
            } else {
                strs.add(mTimeUtil.getMMdd3(item.getDateTime(), false));
            }

        }
        if (entries.size() == 0 || strs.size() == 0) {
            return;
        }
        String[] days = new String[strs.size()];
        for (int i = 0; i < strs.size(); i++) {
            days[i] = strs.get(i);
        }

        // Selecting a bar repeats the load-time steps for that day: update the date, refill the
        // statistics list and request heart-rate records around that date.
        mBarchatRisk.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                float x = e.getX();
                int position = (int) x;
                HiresearchRishBean.ListBean listBean = list.get(position);
                String dateTime = listBean.getDateTime();
                tvRiskTime1.setText(dateTime);
                mStatisticRhythmAdapter.setData(listBean);
                mAftbPersenter.getECG(mPid, -1, mTimeUtil.getYesterday(dateTime), mTimeUtil.getTomorrowy(dateTime));
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Called after the listener is set, so the first rendered data can already be tapped.
        setRiskChartData(entries, days);
    }

    /**
     * Zoom factor last applied to the trend chart; setChartConfigAndData first zooms by its
     * inverse so successive calls do not compound. Example: after a 4x zoom, the next call zooms
     * by 1/4 before applying the new factor.
     */
    private int multiple = 1;

    /**
     * 设置折线图
     *
     * @param averageRateEntries 平均心率
     * @param maxRatesList       最高心率分段
     * @param minRatesList       最低心率分段
     * @param x                  横坐标文字
     * @param mLineChartTtr      图表
     */
    private void setChartConfigAndData(ArrayList<Entry> averageRateEntries, ArrayList<ArrayList<Entry>> maxRatesList, ArrayList<ArrayList<Entry>> minRatesList, String[] x, LineChart mLineChartTtr) {
        // Axis, scaling and legend settings are applied only while the chart has no data yet;
        // later calls go straight to labels, zoom and data.
        if (mLineChartTtr.getData() == null || mLineChartTtr.getData().getDataSetCount() == 0) {

            mLineChartTtr.setScaleYEnabled(false);
            // Fewer than ten labels (for example 9 / 5 = 1) disables horizontal scaling, since
            // everything fits without zoom; this decision is made only on first setup.
            if (x.length / 5 < 2) {
                mLineChartTtr.setScaleXEnabled(false);
            }
            mLineChartTtr.setDoubleTapToZoomEnabled(false);//关闭双击放大

            //横坐标
            mLineChartTtr.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            mLineChartTtr.getXAxis().setDrawGridLines(false);
            mLineChartTtr.getXAxis().setAxisLineWidth(1f);

            //纵坐标
            mLineChartTtr.getAxisLeft().setDrawGridLines(false);
            mLineChartTtr.getAxisRight().setDrawGridLines(false);
            mLineChartTtr.getAxisRight().setDrawAxisLine(false);
            mLineChartTtr.getAxisRight().setDrawLabels(false);

            mLineChartTtr.setDescription(null);

            mLineChartTtr.setNoDataText("请稍后....");
            mLineChartTtr.setNoDataTextColor(c1);
            mLineChartTtr.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);

            mLineChartTtr.getLegend().setForm(Legend.LegendForm.LINE);
            mLineChartTtr.getLegend().setEnabled(false);
        }

        // Labels are reinstalled on every call because each reply can carry a different set of
        // dates.
        IndexAxisValueFormatter xAxisValueFormatter = new IndexAxisValueFormatter();
        xAxisValueFormatter.setValues(x);
        mLineChartTtr.getXAxis().setValueFormatter(xAxisValueFormatter);
        mLineChartTtr.getXAxis().setGranularity(1f);
        // Undoes the zoom from the previous call, which is 1x on the first call since multiple
        // starts at 1.
        mLineChartTtr.zoomToCenter(1f / multiple, 1);

        // One zoom step per five labels once there are at least ten: 23 labels give 23 / 5 = 4, so
        // the chart is zoomed 4x and about six labels show; 12 labels give 2.
        int length = x.length / 5;
        multiple = 1;
        if (length >= 2) {
            multiple = length;
            mLineChartTtr.zoomToCenter(multiple, 1);
        }

        mLineChartTtr.resetTracking();

        // Dataset order is all max segments, then the average line, then all min segments; each
        // segment is its own dataset so gaps stay open. Code 3 falls into the orange branch of
        // setLineStatus.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < maxRatesList.size(); i++) {
            dataSets.add(setLineStatus(maxRatesList.get(i), 3, "最高心率"));
        }
        dataSets.add(setLineStatus(averageRateEntries, 2, "平均心率"));
        for (int i = 0; i < minRatesList.size(); i++) {
            dataSets.add(setLineStatus(minRatesList.get(i), 4, "最低心率"));
        }

        LineData lineData = new LineData(dataSets);
        lineData.setDrawValues(false);
        // Replaces the chart data wholesale on every call, unlike the waveform and bar charts,
        // which update their first dataset in place.
        mLineChartTtr.setData(lineData);
        mLineChartTtr.animateY(1500);
        // Scrolls to the last index, which after the reverse in psECG is the record shown in the
        // summary.
        mLineChartTtr.moveViewToAnimated(x.length - 1, 0f, YAxis.AxisDependency.RIGHT, 1200);//自动滚动到最后
    }

    /**
     * Configures the waveform chart once, with a fixed vertical range of -2500 to 2500 and scaling
     * off, then fills or replaces its single dataset.
     */
    private void setEcgChartConfigAndData(ArrayList<Entry> datas, LineChart mLineChartEcgDiagram) {
        if (mLineChartEcgDiagram.getData() == null || mLineChartEcgDiagram.getData().getDataSetCount() == 0) {
            mLineChartEcgDiagram.setScaleYEnabled(false);
            mLineChartEcgDiagram.setScaleXEnabled( false);

            mLineChartEcgDiagram.setDoubleTapToZoomEnabled(false);//关闭双击放大

            //横坐标
            mLineChartEcgDiagram.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

            mLineChartEcgDiagram.getXAxis().setDrawGridLines(true);//显示垂直网格线
            mLineChartEcgDiagram.getXAxis().setDrawAxisLine(false);//不绘制轴线
            mLineChartEcgDiagram.getXAxis().setDrawLabels(true);
            // Requests many vertical grid lines so the grid resembles ECG paper; MPAndroidChart
            // caps the label count it actually draws.
            mLineChartEcgDiagram.getXAxis().setLabelCount(100);

            //纵坐标
            mLineChartEcgDiagram.getAxisLeft().setDrawGridLines(true);//显示水平网格线
            mLineChartEcgDiagram.getAxisLeft().setDrawAxisLine(false);//不绘制轴线

            mLineChartEcgDiagram.getAxisLeft().setDrawLabels(true);
            mLineChartEcgDiagram.getAxisLeft().setLabelCount(11);
            // A fixed range keeps the baseline and scale steady between recordings; samples
            // outside it are drawn beyond the plotted area.
            mLineChartEcgDiagram.getAxisLeft().setAxisMaximum(2500);
            mLineChartEcgDiagram.getAxisLeft().setAxisMinimum(-2500);
            mLineChartEcgDiagram.getAxisRight().setDrawGridLines(false);
            mLineChartEcgDiagram.getAxisRight().setDrawAxisLine(false);
            mLineChartEcgDiagram.getAxisRight().setDrawLabels(false);

            mLineChartEcgDiagram.setDescription(null);

            mLineChartEcgDiagram.setNoDataTextColor(c1);
            mLineChartEcgDiagram.setNoDataText("请稍后....");

            mLineChartEcgDiagram.getLegend().setForm(Legend.LegendForm.LINE);
            mLineChartEcgDiagram.getLegend().setEnabled(false);
            mLineChartEcgDiagram.setDrawBorders(true);
            mLineChartEcgDiagram.setBorderWidth(0.5f);
            mLineChartEcgDiagram.setBorderColor(mLineChartEcgDiagram.getXAxis().getGridColor());

        }
        // Formatters are set on every call, outside the first-setup block, so they apply whether
        // or not the chart was configured before.
        mLineChartEcgDiagram.getAxisLeft().setValueFormatter(new EcgYValueFormatter());
        mLineChartEcgDiagram.getXAxis().setValueFormatter(new EcgXValueFormatter());
        mLineChartEcgDiagram.getXAxis().setGranularity(1f);

        if (mLineChartEcgDiagram.getData() != null && mLineChartEcgDiagram.getData().getDataSetCount() > 0) {

            //简单来说mValues.addAll(datas)就是在原先的基础上增加了数据，而本例需要的是先清空后增加
            ((LineDataSet) mLineChartEcgDiagram.getData().getDataSetByIndex(0)).setValues(datas);

            //刷新
            mLineChartEcgDiagram.getData().notifyDataChanged();
            mLineChartEcgDiagram.notifyDataSetChanged();
        } else {
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            // The first load creates one red dataset; later loads reuse it through the branch
            // above.
            dataSets.add(setEcgLineStatus(datas, Color.RED, ""));
            mLineChartEcgDiagram.setData(new LineData(dataSets));
        }
        // Runs on every update, including in-place value replacement.
        mLineChartEcgDiagram.animateY(1000);//动画
    }

    /**
     * 更改折线图的线条状态
     *
     * @param values     数据
     * @param lineCode   2:平均心率 4:最低心率 其他:最高心率
     * @param letterCode 标签
     * @return 线条数据集
     */
    private LineDataSet setLineStatus(ArrayList<Entry> values, int lineCode, String letterCode) {
        // lineCode 4 gives blue, 2 gives green, and any other value gives orange. getActivity is
        // required to be non-null for the fill drawables, so calling this while detached throws.
        LineDataSet d = new LineDataSet(values, letterCode);
        d.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        int color;
        Drawable drawable;
        if (lineCode == 4) {
            color = Color.parseColor("#6F8CFF");//最低心率的
            drawable = ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.gradient_light_blue_bg);
        } else if (lineCode == 2) {
            color = Color.parseColor("#21BD7F");//平均心率的
            drawable = ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.gradient_light_green_bg);
        } else {
            color = Color.parseColor("#FF6A3E");//最高心率的
            drawable = ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.gradient_light_orange_bg);
        }
        d.setDrawVerticalHighlightIndicator(true);//垂直坐标刻度线
        d.setDrawHorizontalHighlightIndicator(false);//不显示水平坐标刻度线
        d.setColor(color);
        d.setCircleColor(Color.WHITE);
        d.setLineWidth(2f);
        d.setCircleRadius(4f);
        d.setDrawCircleHole(true);
        d.setCircleHoleRadius(2f);
        d.setCircleHoleColor(color);
        d.setValueTextSize(10f);
        // The fill drawable is a gradient resource matching the line color chosen above.
        d.setDrawFilled(true);//允许画填充颜色
        d.setFillDrawable(drawable);
        return d;
    }

    /**
     * Draws only the line for the waveform: circles and fill off, width 1, color supplied by the
     * caller.
     */
    private LineDataSet setEcgLineStatus(ArrayList<Entry> values, int color, String letterCode) {
        LineDataSet d = new LineDataSet(values, letterCode);
        d.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        d.setDrawVerticalHighlightIndicator(true);//垂直坐标刻度线
        d.setDrawHorizontalHighlightIndicator(false);//不显示水平坐标刻度线
        d.setColor(color);
        d.setLineWidth(1f);
        d.setDrawCircles(false);
        d.setValueTextSize(5f);
        d.setDrawFilled(false);//不画填充颜色
        return d;
    }


    /**
     * 设置风险评估条状图
     *
     * @param values 数据
     * @param x      横坐标文字
     */
    private void setRiskChartData(ArrayList<BarEntry> values, String[] x) {
        // Same one-time setup pattern as the trend chart: fewer than ten labels disables
        // horizontal scaling, and axis labels are installed only in this branch.
        if (mBarchatRisk.getData() == null || mBarchatRisk.getData().getDataSetCount() == 0) {

            mBarchatRisk.setScaleYEnabled(false);
            if (x.length / 5 < 2) {
                mBarchatRisk.setScaleXEnabled( false);
            }
            mBarchatRisk.setDoubleTapToZoomEnabled(false);//关闭双击放大

            //横坐标
            mBarchatRisk.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            mBarchatRisk.getXAxis().setDrawGridLines(false);
            mBarchatRisk.getXAxis().setAxisLineWidth(1f);

            //纵坐标
            mBarchatRisk.getAxisLeft().setDrawGridLines(false);
            mBarchatRisk.getAxisRight().setDrawGridLines(false);
            mBarchatRisk.getAxisRight().setDrawAxisLine(false);
            mBarchatRisk.getAxisRight().setDrawLabels(false);

            mBarchatRisk.setDescription(null);

            if (x.length / 5 >= 2) {
                mBarchatRisk.zoomToCenter(1f, 1f);
            }

            IndexAxisValueFormatter xAxisValueFormatter = new IndexAxisValueFormatter();
            xAxisValueFormatter.setValues(x);
            mBarchatRisk.getXAxis().setValueFormatter(xAxisValueFormatter);
            mBarchatRisk.getXAxis().setGranularity(1f);

            mBarchatRisk.setNoDataText("请稍后....");
            mBarchatRisk.setNoDataTextColor(c1);
            mBarchatRisk.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);


            mBarchatRisk.getLegend().setForm(Legend.LegendForm.LINE);
            mBarchatRisk.getLegend().setEnabled(false);
        }
        // The first load builds the stacked dataset; later loads replace its values in place and
        // keep its colors and stack labels.
        if (mBarchatRisk.getData() == null || mBarchatRisk.getData().getDataSetCount() <= 0) {
            BarDataSet set1 = new BarDataSet(values, "");
            // Colors apply positionally to the five stack values built in
            // psSelectHiresearchResult.
            set1.setColors(c1, cFBE237, cE02020, cCC9F23, cE36200);
            set1.setStackLabels(new String[]{"正常", "不规则", "疑似房颤", "早搏中危", "早搏高危"});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setDrawValues(false);
            data.setValueTextColor(c6);
            mBarchatRisk.setData(data);
            mBarchatRisk.animateY(1500);
            // Scrolls to the rightmost bar, which holds the first item of the reply after the
            // reverse.
            mBarchatRisk.moveViewToAnimated(x.length - 1, 0f, YAxis.AxisDependency.RIGHT, 2000);
        } else {
            //简单来说mValues.addAll(datas)就是在原先的基础上增加了数据，而本例需要的是先清空后增加
            ((BarDataSet) mBarchatRisk.getData().getDataSetByIndex(0)).setValues(values);
            //刷新
            mBarchatRisk.getData().notifyDataChanged();
            mBarchatRisk.notifyDataSetChanged();
        }
    }

    /**
     * code = 23 症状分级
     * 显示 question1 所选选项的文字
     */
    private void setDataSeverity(EntryFormBean data) {
        // Shows the label of the option chosen for question1. Example: an answer with
        // questionValue "2" and a question1 option whose value is "2" shows that option's label;
        // no answer, question or matching option shows the R.string.no text.
        if (data == null || data.getAnswers() == null || data.getAnswers().size() == 0) {
            mTvLookEntrySymptomSuggest.setText(getString(R.string.no));
            return;
        }
        String value = getString(R.string.no);
        List<EntryFormBean.QuestionsBean> questions = data.getQuestions();
        for (AnswersBean aBean : data.getAnswers()) {
            if (aBean.getQuestionKey().equals("question1")) {
                for (QuestionsBean qBean : questions) {
                    if (qBean.getQuestionKey().equals("question1")) {
                        List<QuestionsBean.OptionsBean> options = qBean.getOptions();
                        for (QuestionsBean.OptionsBean optionsBean : options) {
                            if (optionsBean.getValue().equals(aBean.getQuestionValue())) {
                                value = optionsBean.getLable();
                                mTvLookEntrySymptomSuggest.setText(value);
                                return;
                            }
                        }
                        // Reached when the question1 definition has no option matching the answer;
                        // the method then falls through and shows the placeholder.
                        break;
                    }
                }
                mTvLookEntrySymptomSuggest.setText(value);
                return;
            }
        }
        mTvLookEntrySymptomSuggest.setText(value);
    }

    /**
     * code = 20 心悸评估
     * Question1:心悸或不适具体症状
     */
    private void setDataPanic(EntryFormBean data) {
        // Null data or no answers hide the time line and leave the previous palpitation text in
        // mTvLookEntryPanic.
        if (data == null) {
            mTvTimePanic.setVisibility(View.GONE);
            return;
        }
        if(data.getAnswers() == null || data.getAnswers().size() == 0){
            mTvTimePanic.setVisibility(View.GONE);
            return;
        }else{
            mTvTimePanic.setVisibility(View.VISIBLE);
        }
        StringBuilder result = new StringBuilder();
        String pidCode = "";
        List<EntryFormBean.QuestionsBean> questions = data.getQuestions();
        // One pass over the answers collects the question1 option label, writes the entryTime
        // answer straight into the time view and keeps the pid answer for the click target.
        for (AnswersBean aBean : data.getAnswers()) {
            if (aBean.getQuestionKey().equals("question1")) {
                for (QuestionsBean qBean : questions) {
                    if (qBean.getQuestionKey().equals("question1")) {
                        List<QuestionsBean.OptionsBean> options = qBean.getOptions();
                        for (QuestionsBean.OptionsBean optionsBean : options) {
                            if (optionsBean.getValue().equals(aBean.getQuestionValue())) {
                                result.append(optionsBean.getLable());
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (aBean.getQuestionKey().equals("entryTime")) {
                mTvTimePanic.setText(aBean.getQuestionValue());
            } else if (aBean.getQuestionKey().equals("pid")) {
                pidCode = aBean.getQuestionValue();
            }
        }
        // Empty text becomes "..." so the clickable suffix still follows some text.
        if(TextUtils.isEmpty(result)){
            result.append("...");
        }
        // Builds "<symptom> [<more>]". The text has at least six characters ("..." plus " [" plus
        // "]"), so the span start computed below cannot go negative.
        result.append(" [");
        String end = getString(R.string.more);
        result.append(end);
        result.append("]");
        // Copied into an effectively final local because the lambda below cannot capture the
        // reassigned pidCode.
        String codeValue = pidCode;
        ClickableSpan1 span = new ClickableSpan1(mContext, () -> {
            // Without a pid answer the link does nothing when tapped.
            if (!TextUtils.isEmpty(codeValue)) {
                EntryFormActivity.goIntent(mContext, getString(R.string.painful_heart), "1", "20", codeValue, "0",
                        false, true, false,
                        false, true, mPid,
                        mEmPatientInfoBean);
            }
        });

        SpannableStringBuilder style = new SpannableStringBuilder(result.toString());
        // The span covers the last six characters, counted from the end of the text.
        style.setSpan(span, result.toString().length() - 6, result.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvLookEntryPanic.setText(style);
        // Spans only receive taps when the TextView uses LinkMovementMethod.
        mTvLookEntryPanic.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * code = 2 房颤后状态(手术)
     * Question4、Question5、Question6 为各项手术，对应的 Date 为手术时间
     */
    private void setDataSurgery(EntryFormBean data) {
        if (data == null || data.getAnswers() == null || data.getAnswers().size() == 0) {
            vsAFsurgery(false);
            return;
        }
        vsAFsurgery(true);
        // Each surgery row starts hidden with "N/A" as its date; answers may arrive in any order,
        // so flags and dates are collected first and applied after the loop.
        boolean question4 = false;
        boolean question5 = false;
        boolean question6 = false;
        String dealForward4 = "N/A";
        String dealForward5 = "N/A";
        String dealForward6 = "N/A";
        List<EntryFormBean.QuestionsBean> questions = data.getQuestions();
        for (AnswersBean aBean : data.getAnswers()) {
            if (aBean.getQuestionKey().equals("question4")) {
                for (QuestionsBean qBean : questions) {
                    if (qBean.getQuestionKey().equals("question4")) {
                        List<QuestionsBean.OptionsBean> options = qBean.getOptions();
                        for (QuestionsBean.OptionsBean optionsBean : options) {
                            if (optionsBean.getValue().equals(aBean.getQuestionValue())) {
                                // A surgery counts as present when the chosen option's label is
                                // "有" or "Yes", so both languages of the form are accepted.
                                if (optionsBean.getLable().equals("有") || optionsBean.getLable().equals("Yes")) {
                                    question4 = true;
                                    break;
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (aBean.getQuestionKey().equals("question4Date")) {
                if (!TextUtils.isEmpty(aBean.getQuestionValue())) {
                    dealForward4 = aBean.getQuestionValue();
                }
            } else if (aBean.getQuestionKey().equals("question5")) {
                for (QuestionsBean qBean : questions) {
                    if (qBean.getQuestionKey().equals("question5")) {
                        List<QuestionsBean.OptionsBean> options = qBean.getOptions();
                        for (QuestionsBean.OptionsBean optionsBean : options) {
                            if (optionsBean.getValue().equals(aBean.getQuestionValue())) {
                                if (optionsBean.getLable().equals("有") || optionsBean.getLable().equals("Yes")) {
                                    question5 = true;
                                    break;
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (aBean.getQuestionKey().equals("question5Date")) {
                if (!TextUtils.isEmpty(aBean.getQuestionValue())) {
                    dealForward5 = aBean.getQuestionValue();
                }
            } else if (aBean.getQuestionKey().equals("question6")) {
                for (QuestionsBean qBean : questions) {
                    if (qBean.getQuestionKey().equals("question6")) {
                        List<QuestionsBean.OptionsBean> options = qBean.getOptions();
                        for (QuestionsBean.OptionsBean optionsBean : options) {
                            if (optionsBean.getValue().equals(aBean.getQuestionValue())) {
                                if (optionsBean.getLable().equals("有") || optionsBean.getLable().equals("Yes")) {
                                    question6 = true;
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (aBean.getQuestionKey().equals("question6Date")) {
                if (!TextUtils.isEmpty(aBean.getQuestionValue())) {
                    dealForward6 = aBean.getQuestionValue();
                }
            }
        }
        // A row is shown only when its flag is set; its date stays "N/A" if no date answer was
        // found.
        if (question4) {
            mLlSurgery1.setVisibility(View.VISIBLE);
            mTvScoreSurgery1.setText(dealForward4);
        } else {
            mLlSurgery1.setVisibility(View.GONE);
        }
        if (question5) {
            mLlSurgery2.setVisibility(View.VISIBLE);
            mTvScoreSurgery2.setText(dealForward5);
        } else {
            mLlSurgery2.setVisibility(View.GONE);
        }
        if (question6) {
            mLlSurgery3.setVisibility(View.VISIBLE);
            mTvScoreSurgery3.setText(dealForward6);
        } else {
            mLlSurgery3.setVisibility(View.GONE);
        }
    }

    /**
     * Every other role value allows the action.
     */
    private boolean canClick() {
        //角色为 2 时不可操作
        return mUserCharacter != 2;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The trend toggle and the two "more" links work for every role and return before the role
        // check.
        if(viewId == R.id.ll_visiable_chart_ttr){
            // Passes true when the chart is currently hidden, so each click flips between expanded
            // and collapsed.
            vsECG(mLinechartEcg.getVisibility() == View.GONE, false);
            return;
        }else if(viewId == R.id.tv_ecg_more){
            //ECG
            ECGActivity.goIntent(mContext, mPid);
            return;
        }else if(viewId == R.id.tv_tisk_more){
            //周期性房颤风险水平监测
            AFRiskActivity.goIntent(mContext, mPid);
            return;
        }

        // All remaining clicks are blocked for role 2 with an explanatory dialog.
        if (!canClick()) {
            showAlertDialog(getString(R.string.tips), getString(R.string.docNoCharacterTips), "了解", null, null, null, true);
            return;
        }

        switch (v.getId()) {
            case R.id.tv_up_entry_ecg:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.ecg), 5, mPid);
                break;
            case R.id.tv_up_entry_ecg_diagram:
                // Opens an external web page with an empty title.
                ShowH5Activity.Companion.goIntent(mContext, "", "https://consumer.huawei.com/cn/wearables/?ic_medium=hwdc&ic_source=corp_header_consumer", null, "", false);
                break;
            case R.id.iv_show_full_ecg:
            case R.id.tv_ecg_explain:
                // Both views open the latest waveform by its stored pid, which is -1 before
                // psLatestEcgDetail has run.
                EcgDiagramActivity.Companion.goIntent(mContext, mLatestEcgDiagramPid);
                break;
            case R.id.tv_ecg_more_history:
                EcgHistoryListActivity.Companion.goIntent(mContext, mPid);
                break;
            case R.id.tv_up_entry_panic:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.painful_heart), 20, mPid);
                break;
            case R.id.tv_first_suspect_af_time:
                // The shown label serves as the date; the placeholder text means there is no date,
                // so no request or toast happens.
                String firstTime = mTvFirstSuspectAfTime.getText().toString();
                if (!firstTime.equals(getString(R.string.no))) {
                    mAftbPersenter.getECG(mPid, -1, mTimeUtil.getYesterday(firstTime), mTimeUtil.getTomorrowy(firstTime));
                    showToast(getString(R.string.down_24_data_location_time));
                }
                break;
            case R.id.tv_last_suspect_af_time:
                String lastTime = mTvLastSuspectAfTime.getText().toString();
                if (!lastTime.equals(getString(R.string.no))) {
                    mAftbPersenter.getECG(mPid, -1, mTimeUtil.getYesterday(lastTime), mTimeUtil.getTomorrowy(lastTime));
                    showToast(getString(R.string.down_24_data_location_time));
                }
                break;
            case R.id.tv_look_all_aiaf:
                AiAF3Activity.Companion.goIntent(mContext, mPid);
                break;
            case R.id.tv_symptom_suggest:
                EntryFormActivity.goIntent(mContext, getString(R.string.symptom_grading), "1", "23", String.valueOf(mPid),
                        null, false, false,
                        false, false, true, mPid, mEmPatientInfoBean);
                break;
            case R.id.tv_h5_ecg:
                ShowH5Activity.Companion.goIntent(mContext, getString(R.string.cardiac_health_risk_screening), "https://mp.weixin.qq.com/s/zfMKjwKCamfXvZorLP-a3Q", null, "", false);
                break;
            case R.id.tv_update_drugs:
                EntryFormActivity.goIntent(mContext, getString(R.string.atrial_fibrillation_type_and_treatment), "1", "2", String.valueOf(mPid),
                        null, true, true,
                        false, true, false,
                        mPid, mEmPatientInfoBean);
                break;
            case R.id.tv_input_health:
                // Passes the current advice text so the editor starts from it.
                InputHealthSuggestActivity.goIntent(mContext, mDocPid, mPid, mTvHealthSuggest.getText().toString(), mEmPatientInfoBean);
                break;
            default:
                break;
        }

    }

    /**
     * Business errors are ignored here; error messages still reach the user through
     * psShowErrorMsg.
     */
    @Override
    public void psBusinessError(String errorCode, String errorMessage, String errorDetail) {

    }

    @Override
    public void psShowLoading(int persenterCode, boolean isShow) {
        // Every presenter toggles the same loading dialog, whatever the presenter code.
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int persenterCode, String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Delivered on the main thread, so the handlers can touch views and start presenter calls
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag eventBusTag) {
        if (eventBusTag == null) {
            return;
        }
        switch (eventBusTag.tag1) {
            case EventBusTag.RF_AFTA_SUGGEST://健康建议
                mHealthSuggestPersenter.getSuggest(mPid);
                break;
            case EventBusTag.RF_AFTB_AF_SURGERY://房颤手术史
                /**
                 * type = 1
                 * subType = 2  房颤手术史
                 * subType = 20 心慌
                 * subType = 23 症状分级
                 */
                vsAFsurgery(false);
                mAftbPersenter.getLatestEmergency(1, 2, 0, mPid);
                break;
            case EventBusTag.RF_AFTB_PANIC://心慌
                vsPanic(false);
                mAftbPersenter.getLatestEmergency(1, 20, 0, mPid);
                break;
            case EventBusTag.RF_AFTB_SEVERITY://症状分级
                // Unlike the other cases, the symptom-grade text is not reset and stays until the
                // reply replaces it.
                mAftbPersenter.getLatestEmergency(1, 23, 0, mPid);
                break;
            case EventBusTag.RF_AFTB_ECG://心电图
                // Resets the heart-rate card to no-data before requesting records through getECG2
                // with 2 and null.
                vsECG(false,true);
                mAftbPersenter.getECG2(mPid, 2, null);
                break;
        }
    }


    @Override
    public void psAPIgetAiAfWarnContent(String content) {
        // An empty or null text shows the R.string.no placeholder.
        if (TextUtils.isEmpty(content)) {
            tv_aiaf_info.setText(getString(R.string.no));
        } else {
            tv_aiaf_info.setText(content);
        }

    }

    @Override
    public void psEcgDetail(EcgDiagram details) {

    }

    @Override
    public void psLatestEcgDetail(EcgDiagram details) {
        // A null reply shows the no-data image for the waveform card and keeps the previous pid.
        if (details == null) {
            vsECGDiagram(true);
            return;
        }
        vsECGDiagram(false);
        // Stored for the full-screen and explanation clicks in onClick.
        mLatestEcgDiagramPid = details.getPid();
        mTvEcgProblem.setText(RvAdapterEcgHistory.Companion.getPrediction(details.getPredictResult()));
        mTvEcgDiagramTime.setText(mTimeUtil.getStrTime(details.getRecordTime(), "yyyy/MM/dd HH:mm"));
        mTvEcgAvgHr.setText(String.format("平均心率 %d次/分", details.getHeartRate()));
        // An empty interpretation hides the explanation view; a non-empty one only sets its text.
        if(TextUtils.isEmpty(details.getInterpret())){
            mTvEcgExplain.setVisibility(View.GONE);
        }else{
            mTvEcgExplain.setText(details.getInterpret());
        }
        // Prediction result 0 hides the warning line; any other value shows it.
        if (details.getPredictResult() == 0){
            mTvRemindEcgProblem.setVisibility(View.GONE);
        } else {
            mTvRemindEcgProblem.setVisibility(View.VISIBLE);
        }

        EcgWaveShape waveShapevo = details.getEcgWaveShapevo();
        // Without voltage samples the text fields above are updated but the waveform chart keeps
        // its previous data.
        if (waveShapevo == null || waveShapevo.getVoltage() == null) {
            return;
        }
        List<EcgVoltage> voltages = waveShapevo.getVoltage();
        ArrayList<Entry> values = new ArrayList<>();

        // At most 3000 samples are plotted; subList gives a view of the first 3000, and each
        // sample's index becomes its x value.
        if (voltages.size() > 3000) {
            voltages = voltages.subList(0, 3000);
        }

        for (int i = 0; i < voltages.size(); i++) {
            EcgVoltage voltage = voltages.get(i);
            values.add(new Entry(i, (float) voltage.getValue()));
        }

        // An empty voltage list skips the chart update, leaving any previous waveform in place.
        if (values.size() == 0) {
            return;
        }
        setEcgChartConfigAndData(values, mLineChartEcgDiagram);
    }

    /**
     * Loading and error callbacks from EcgPresenter are ignored, so that request shows no dialog
     * or toast.
     */
    @Override
    public void psShowLoading(String pageCode, boolean isShow) {

    }

    @Override
    public void psShowErrorMsg(String pageCode, String content) {

    }

    @Override
    public void psEcgHistoryList(EcgObject ecgObject) {

    }
}

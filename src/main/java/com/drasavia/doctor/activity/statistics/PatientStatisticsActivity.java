/*
 * Shows a patient statistics screen: header totals, sex and age pie charts on two switchable tabs,
 * per-drug counts, an atrial fibrillation type bar chart and a horizontal bar chart of other
 * diseases. The BaseActivity hooks split setup: initialization creates the presenter and selects
 * the sex tab, bindEvent wires the clicks and the toolbar fade, and doMoreInOnCreate starts the
 * request. That request uses the presenter, so initialization has to run before doMoreInOnCreate.
 * The data comes back through psPatientStatisticsResult, which fills every view and chart in one
 * pass. Loading and errors come back through psShowLoading and psShowErrorMsg.
 */
package com.drasavia.doctor.activity.statistics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindColor;
import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.StatisticsBean;
import com.drasavia.doctor.mvp.statistics.StatisticsContract;
import com.drasavia.doctor.mvp.statistics.StatisticsPersenter;
import com.drasavia.doctor.utils.PixelChange;
import com.drasavia.doctor.utils.mpchart.MyPieChatPercentage;

import java.util.ArrayList;

/**
 * Serves as both the click listener for its own views and the StatisticsContract.View for the
 * presenter. The presenter reports loading state, errors and the statistics bean through the
 * ps-prefixed callbacks.
 */
public class PatientStatisticsActivity extends BaseActivity implements View.OnClickListener, StatisticsContract.View {
    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;
    @BindView(R.id.iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.ll_sex)
    LinearLayout mLlSex;
    @BindView(R.id.ll_age)
    LinearLayout mLlAge;
    @BindView(R.id.ll_vp_sex)
    LinearLayout mLlVpSex;
    @BindView(R.id.ll_vp_age)
    LinearLayout mLlVpAge;
    @BindView(R.id.tv_claim_num)
    TextView mTvClaimNum;
    @BindView(R.id.tv_diagnosed_num)
    TextView mTvDiagnosedNum;
    @BindView(R.id.tv_sex_man)
    TextView mTvSexMan;
    @BindView(R.id.tv_sex_woman)
    TextView mTvSexWoman;
    @BindView(R.id.picchat_sex)
    PieChart mPicchatSex;
    @BindView(R.id.picchat_age)
    PieChart mPicchatAge;
    @BindView(R.id.tv_age_30)
    TextView mTvAge30;
    @BindView(R.id.tv_age_30_50)
    TextView mTvAge3050;
    @BindView(R.id.tv_age_50)
    TextView mTvAge50;
    @BindView(R.id.tv_warfarin_num)
    TextView mTvWarfarinNum;
    @BindView(R.id.tv_dabigatran_num)
    TextView mTvDabigatranNum;
    @BindView(R.id.tv_aspirin_num)
    TextView mTvAspirinNum;
    @BindView(R.id.tv_clopidogrel_num)
    TextView mTvClopidogrelNum;
    @BindView(R.id.barchat)
    BarChart mBarchat;
    @BindView(R.id.horizontalbarchart)
    HorizontalBarChart mHorizontalbarchart;
    @BindView(R.id.nestedscrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.iv_age)
    ImageView mIvAge;
    /**
     * ButterKnife injects these colour ints from resources. c2 and c7 swap between the toolbar
     * background and the title text as the page scrolls.
     */
    @BindColor(R.color.c2)
    int c2;
    @BindColor(R.color.c7)
    int c7;
    @BindColor(R.color.c5)
    int c5;
    @BindColor(R.color.cff4b82)
    int cff4b82;
    @BindColor(R.color.c00d977)
    int c00d977;
    @BindColor(R.color.cffc54f)
    int cffc54f;
    @BindColor(R.color.cf64078)
    int cf64078;
    @BindColor(R.color.c169eff)
    int c169eff;
    @BindColor(R.color.c6)
    int c6;
    @BindView(R.id.tv_rivaroxaban_num)
    TextView mTvRivaroxabanNum;

    /**
     * Created in initialization and used once, in doMoreInOnCreate, to request the statistics. It
     * is null before initialization runs.
     */
    private StatisticsPersenter mStatisticsPersenter;

    /**
     * Starts the screen with a bare Intent and no extras, because all content is fetched after the
     * activity opens.
     */
    public static void goIntent(Context context) {
        context.startActivity(new Intent(context, PatientStatisticsActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_patient_statistics);
    }

    @Override
    protected void initialization() {
        // pieChartChange(true) makes the sex tab the default selection before any data has
        // arrived.
        mBarTvTitle.setText(getString(R.string.patient_statistics));
        pieChartChange(true);
        // This activity is passed twice, once as the Context and once as the View that receives
        // the callbacks.
        mStatisticsPersenter = new StatisticsPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mLlSex.setOnClickListener(this);
        mLlAge.setOnClickListener(this);
        mBarTvTitle.setTextColor(c2);
        // Sets the starting state: transparent toolbar, white back icon, light status bar text.
        // The scroll listener below flips this once the content scrolls under the bar.
        mImmersionBar.statusBarDarkFont(false).init();
        mRlBar.setBackgroundColor(Color.argb(0,255,255,255));
        mBarIvBack.setImageResource(R.drawable.svg_ic_back_white);
        // View.setOnScrollChangeListener only exists from API 23 (M). Older devices skip the fade
        // and get the solid toolbar look from the start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置高度
            final float allHeight = PixelChange.dp2px(this,40);
            // In the fade zone, the alpha follows the scroll offset. Past the 40dp threshold the
            // bar switches to the solid style.
            mNestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // 滚动的距离大于等于控件高度时,状态栏颜色设置为主色
                    if (scrollY < allHeight) {
                        // The alpha is scrollY as a fraction of allHeight, scaled to 0–255 and
                        // truncated. Example: allHeight is 120px on a 3x screen and scrollY is 60,
                        // giving 255 × 0.5 = 127.5, which becomes 127. This runs on every scroll
                        // event inside the zone, so the bar fades smoothly.
                        mRlBar.setBackgroundColor(Color.argb((int) (255 * ((float) scrollY / allHeight)), 255, 255, 255));
                        // The back icon's tag records which style is applied: null means unknown,
                        // true means solid, false means transparent. The swaps are skipped when
                        // the style is already transparent, so the immersion bar is not
                        // re-initialised on every scroll event. A null tag always forces the first
                        // swap.
                        if (mBarIvBack.getTag() == null || (boolean) mBarIvBack.getTag()) {
                            mBarIvBack.setTag(false);
                            mBarIvBack.setImageResource(R.drawable.svg_ic_back_white);
                            mImmersionBar.statusBarDarkFont(false).init();
                            mBarTvTitle.setTextColor(c2);
                        }

                    } else {
                        // Applies the solid style only on the transition, from the transparent
                        // style (false) or the unknown state (null). Further scrolling past the
                        // threshold does nothing.
                        if (mBarIvBack.getTag() == null || !(boolean) mBarIvBack.getTag()) {
                            mBarIvBack.setTag(true);
                            mBarIvBack.setImageResource(R.drawable.svg_ic_back);
                            mImmersionBar.statusBarDarkFont(true).init();
                            // Once scrollY reaches allHeight the bar becomes fully opaque, so the
                            // alpha arithmetic above is not needed.
                            mRlBar.setBackgroundColor(c2);
                            mBarTvTitle.setTextColor(c7);
                        }
                    }
                }
            });
        } else {
            mRlBar.setBackgroundColor(c2);
            mBarTvTitle.setTextColor(c7);
            mBarIvBack.setImageResource(R.drawable.svg_ic_back);
            mImmersionBar.statusBarDarkFont(true).init();
        }
    }

    @Override
    protected void doMoreInOnCreate() {
        mStatisticsPersenter.patientStatistics();
    }

    @Override
    public void onClick(View v) {
        // ll_sex and ll_age work as two tabs over the pie chart area. The back arrow simply closes
        // the activity.
        switch (v.getId()) {
            case R.id.ll_sex:
                pieChartChange(true);
                break;
            case R.id.ll_age:
                pieChartChange(false);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Selects one of the two pie chart tabs. true shows the sex tab's text highlight, indicator
     * and panel; false shows the age tab's. The two panels are always set to opposite visibility,
     * so exactly one is shown. Only visibility changes here; both charts keep the data set by
     * psPatientStatisticsResult.
     */
    private void pieChartChange(boolean flag) {
        mTvSex.setSelected(flag);
        mIvSex.setVisibility(flag ? View.VISIBLE : View.GONE);
        mLlVpSex.setVisibility(flag ? View.VISIBLE : View.GONE);

        mTvAge.setSelected(!flag);
        mIvAge.setVisibility(!flag ? View.VISIBLE : View.GONE);
        mLlVpAge.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    @Override
    public void psPatientStatisticsResult(StatisticsBean bean) {
        // A null bean is treated as "no data": the user gets a toast and the screen closes. The
        // nested statistic objects read below are not checked, so each must be non-null.
        if (bean == null) {
            showToast(getString(R.string.no_data));
            finish();
            return;
        }
        // 顶部数据填充
        int total = bean.getTotal();
        StatisticsBean.PatientSexStatisticBean patientSexStatistic = bean.getPatientSexStatistic();

        // The percentage is truncated, not rounded, and the female share is taken as the remainder
        // so the two sum to 100 unless total is 0. Example: 2 of 3 gives 66% male and 34% female, even if
        // getFemaleCount differs. With total 0 the float division gives NaN (cast to 0) or
        // Infinity (cast to Integer.MAX_VALUE).
        int male_percent = (int) ((float) patientSexStatistic.getMaleCount() / total * 100);
        int female_percent = total == 0 ? 0 : 100 - male_percent;
        mTvClaimNum.setText(String.valueOf(bean.getTotal()));
        mTvDiagnosedNum.setText(String.valueOf(bean.getDiagnoseCount()));
        // Each label reads "<percent>%  <count>人". The percent and the raw count are computed
        // separately, so they can disagree when the female share is taken as the remainder.
        mTvSexMan.setText(new StringBuilder().append(String.valueOf(male_percent)).append("%").append("  ").append(String.valueOf(patientSexStatistic.getMaleCount())).append("人"));
        mTvSexWoman.setText(new StringBuilder().append(String.valueOf(female_percent)).append("%").append("  ").append(String.valueOf(patientSexStatistic.getFemaleCount())).append("人"));
        // 性别分布图表
        if (total == 0) {
            mPicchatSex.clear();
        } else {
            setSexChat(male_percent);
        }
        // 年龄分布图表
        StatisticsBean.AgeStatisticBean ageStatistic = bean.getAgeStatistic();
        int age0To30 = ageStatistic.getAge0To30();
        int age30To50 = ageStatistic.getAge30To50();
        int ageAbove50 = ageStatistic.getAgeAbove50();

        // Each age band is truncated the same way as the sex split, and the over-50 band below
        // takes the remainder. Example: total 7 with 2 under 30 and 3 aged 30–50 gives 28% and
        // 42%, and the over-50 band shows 30% even though its 2 patients are 2/7.
        int age30Percent = (int) ((float) age0To30 / total * 100);
        int age3050Percent = (int) ((float) age30To50 / total * 100);

        mTvAge30.setText(new StringBuilder().append(String.valueOf(age30Percent)).append("%").append("  ").append(String.valueOf(age0To30)).append("人"));
        mTvAge3050.setText(new StringBuilder().append(String.valueOf(age3050Percent)).append("%").append("  ").append(String.valueOf(age30To50)).append("人"));
        // The same remainder drives the third pie slice in setAgeChat, so the label and the chart
        // agree. A zero total forces 0 here, while the two truncated bands follow the
        // float-division behaviour described above.
        int age50Percent = total == 0 ? 0 : 100 - age30Percent - age3050Percent;
        mTvAge50.setText(new StringBuilder().append(String.valueOf(age50Percent)).append("%").append("  ").append(String.valueOf(ageAbove50)).append("人"));

        // As with the sex chart, a zero total clears the age chart instead of drawing slices.
        if (total == 0) {
            mPicchatAge.clear();
        } else {
            setAgeChat(age30Percent, age3050Percent);
        }
        // 药物分布
        StatisticsBean.DrugStatisticBean drugStatistic = bean.getDrugStatistic();
        // The drug counts are only shown as text. Each one is inserted into the _people format
        // string, and none of them feeds a chart.
        int warfarinCount = drugStatistic.getWarfarinCount();
        int dabigaCount = drugStatistic.getDabigaCount();
        int aspirinCount = drugStatistic.getAspirinCount();
        int clopidogrelCount = drugStatistic.getClopidogrelCount();
        int rivaroxabanCount = drugStatistic.getRivaroxabanCount();
        mTvWarfarinNum.setText(String.format(getString(R.string._people),String.valueOf(warfarinCount)));
        mTvDabigatranNum.setText(String.format(getString(R.string._people),String.valueOf(dabigaCount)));
        mTvAspirinNum.setText(String.format(getString(R.string._people),String.valueOf(aspirinCount)));
        mTvClopidogrelNum.setText(String.format(getString(R.string._people),String.valueOf(clopidogrelCount)));
        mTvRivaroxabanNum.setText(String.format(getString(R.string._people),String.valueOf(rivaroxabanCount)));
        // 房颤类型
        StatisticsBean.AtrialFibrillationStatisticBean atrialFibrillationStatistic = bean.getAtrialFibrillationStatistic();
        // The arguments are passed in the order initial, paroxysmal, persistent, long-lasting,
        // permanent. setAFTypeChat maps this order to bar positions 0–4 and their labels.
        setAFTypeChat(atrialFibrillationStatistic.getInitialCount(), atrialFibrillationStatistic.getBurstCount(), atrialFibrillationStatistic.getContinuedCount(), atrialFibrillationStatistic.getLongLasting(), atrialFibrillationStatistic.getPermanentCount());
        StatisticsBean.DiseaseStatisticBean diseaseStatistic = bean.getDiseaseStatistic();
        // These arguments follow the parameter order of setOtherIllnesses. That method reverses
        // the order internally before plotting.
        setOtherIllnesses(diseaseStatistic.getHypertensionCount(),
                diseaseStatistic.getDiabetesCount(),
                diseaseStatistic.getCoronaryHeartDiseaseCount(),
                diseaseStatistic.getHeartFailureCount(),
                diseaseStatistic.getNocturnalSnoringCount(),
                diseaseStatistic.getThyroidHyperthyroidismCount());
    }


    /**
     * 性别分布图表
     *
     * @param male_percent
     */
    private void setSexChat(int male_percent) {
        // Builds a two-slice pie from percentages rather than counts: the male share first, then
        // 100 minus it. The colours are applied to the slices in entry order.
        ArrayList<PieEntry> yVals1 = new ArrayList<>(2);
        yVals1.add(new PieEntry(male_percent, ""));
        yVals1.add(new PieEntry(100 - male_percent, ""));
        PieDataSet set1 = new PieDataSet(yVals1, "");
        ArrayList<Integer> pieColor = new ArrayList<>();
        pieColor.add(c169eff);
        pieColor.add(cff4b82);
        pieColor.add(cff4b82);
        set1.setColors(pieColor);
        PieData pieData = new PieData(set1);
        // 显示百分比
        pieData.setDrawValues(true);
        // 设置数值字体颜色
        pieData.setValueTextColor(c7);
        // 设置数值字体大小
        pieData.setValueTextSize(10f);
        // 自定义格式
        pieData.setValueFormatter(new MyPieChatPercentage());
        // Removes the description and legend. The side text views built in
        // psPatientStatisticsResult take the place of a legend.
        mPicchatSex.setDescription(null);
        mPicchatSex.getLegend().setEnabled(false);
        mPicchatSex.setData(pieData);
        // invalidate redraws with the new data, then the 500 ms X and Y animations play the
        // reveal.
        mPicchatSex.invalidate();
        mPicchatSex.animateX(500); // 添加动画
        mPicchatSex.animateY(500);
    }

    /**
     * 年龄分布图表
     *
     * @param year30Percent
     * @param year30_50Percent
     */
    private void setAgeChat(int year30Percent, int year30_50Percent) {
        // Three slices in the fixed order under 30, 30–50, over 50. The last slice is the
        // remainder, so the slices always total 100.
        ArrayList<PieEntry> yVals1 = new ArrayList<>(3);
        yVals1.add(new PieEntry(year30Percent, ""));
        yVals1.add(new PieEntry(year30_50Percent, ""));
        yVals1.add(new PieEntry(100 - year30Percent - year30_50Percent, ""));
        PieDataSet set1 = new PieDataSet(yVals1, "");
        ArrayList<Integer> pieColor = new ArrayList<>();
        // Colours match the slices by position: the first colour goes to the under-30 slice, and
        // so on.
        pieColor.add(c00d977);
        pieColor.add(cffc54f);
        pieColor.add(cf64078);
        set1.setColors(pieColor);
        PieData pieData = new PieData(set1);
        // 显示百分比
        pieData.setDrawValues(true);
        // 设置数值字体颜色
        pieData.setValueTextColor(c7);
        // 设置数值字体大小
        pieData.setValueTextSize(10f);
        pieData.setValueFormatter(new MyPieChatPercentage());
        mPicchatAge.setDescription(null);
        mPicchatAge.getLegend().setEnabled(false);
        mPicchatAge.setData(pieData);
        // The chart redraws without an animation.
        mPicchatAge.invalidate();
    }

    /**
     * 房颤类型柱状图
     * @param initialCount 初发房颤
     * @param burstCount 阵发性房颤
     * @param continuedCount 持续房颤
     * @param longLasting 长程持续房颤
     * @param permanentCount 永久性房颤
     */
    private void setAFTypeChat(int initialCount, int burstCount, int continuedCount, int longLasting, int permanentCount ) {
        // Bar x positions 0–4 are indexes into the label array given to IndexAxisValueFormatter
        // below. The entries, colours and labels must all keep the same order.
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        yVals1.add(new BarEntry(0, initialCount));
        yVals1.add(new BarEntry(1, burstCount));
        yVals1.add(new BarEntry(2, continuedCount));
        yVals1.add(new BarEntry(3, longLasting));
        yVals1.add(new BarEntry(4, permanentCount));

        BarDataSet set = new BarDataSet(yVals1, "");
        // 颜色（依次）
        set.setColors(Color.parseColor("#D2D7E0"), Color.parseColor("#3A89FF"), Color.parseColor("#00D977"), Color.parseColor("#FFCE3F"), Color.parseColor("#FF545F"));

        BarData data = new BarData(set);
        // 设置宽度
        data.setBarWidth(0.5f);
        // 上端显示的人数字号
        data.setValueTextSize(11f);
        // Both axes can be pinch-zoomed, but double-tap zoom is turned off below.
        mBarchat.setScaleYEnabled(true);
        // 设置X轴可缩放
        mBarchat.setScaleXEnabled(true);
        // 设置双击不可缩放
        mBarchat.setDoubleTapToZoomEnabled(false);
        // X轴
        XAxis xAxis = mBarchat.getXAxis();
        // 让x轴在下面
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 不显示网格线
        xAxis.setDrawGridLines(false);
        // 不绘制轴线
        xAxis.setDrawAxisLine(false);
        // 设置旋转角度
        xAxis.setLabelRotationAngle(-60f);
        // X轴标签
        xAxis.setValueFormatter(new IndexAxisValueFormatter(new String[]{
                getString(R.string.primary),getString(R.string.paroxysmal),getString(R.string.persistent),getString(R.string.chronic_persistent),getString(R.string.permanent)
        }));
        // 设置X轴最大显示条目 forced设置是否强制绘制
        xAxis.setLabelCount(5, false);
        // 标签间隔为1
        xAxis.setGranularity(1f);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(c6);

        // 左Y轴
        mBarchat.getAxisLeft().setDrawGridLines(true);
        // The left axis keeps its horizontal grid lines but hides its labels. Bar heights are read
        // from the values drawn above each bar.
        mBarchat.getAxisLeft().setGridColor(Color.parseColor("#D2D7E0"));
        mBarchat.getAxisLeft().setDrawAxisLine(false);
        mBarchat.getAxisLeft().setDrawLabels(false); // 设置是否绘制数值

        // 右Y轴
        mBarchat.getAxisRight().setDrawGridLines(false);
        mBarchat.getAxisRight().setDrawAxisLine(false);
        mBarchat.getAxisRight().setDrawLabels(false);
        // 设置描述
        mBarchat.setDescription(null);
        mBarchat.getLegend().setEnabled(false);
        // setData followed by invalidate is needed for the new bars to be drawn.
        mBarchat.setData(data);
        mBarchat.invalidate();
    }
    /**
     * 其他疾病
     */
    private void setOtherIllnesses(int hypertension, int diabetes, int coronaryHeartDisease, int heartFailure, int nocturnalSnoring, int thyroidHyperthyroidism) {
        // The parameters arrive as hypertension … thyroid, but the entries are stored in reverse,
        // thyroid at position 0 and hypertension at position 5. The label array below uses the
        // same reversed order.
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        // 更改显示顺序
        yVals1.add(new BarEntry(0, thyroidHyperthyroidism)); // 甲状腺亢进
        yVals1.add(new BarEntry(1, nocturnalSnoring)); // 睡眠打呼
        yVals1.add(new BarEntry(2, heartFailure));  // 心衰
        yVals1.add(new BarEntry(3, coronaryHeartDisease)); // 冠心病
        yVals1.add(new BarEntry(4, diabetes)); // 糖尿病
        yVals1.add(new BarEntry(5, hypertension)); // 高血压
        BarDataSet set = new BarDataSet(yVals1, "");
        // 颜色（依次）
        set.setColors(Color.parseColor("#73DEB4"), Color.parseColor("#21BD7F"), Color.parseColor("#73DEB4"), Color.parseColor("#21BD7F"), Color.parseColor("#73DEB4"), Color.parseColor("#21BD7F"));
        BarData data = new BarData(set);
        // 设置宽度
        data.setBarWidth(0.5f);
        // 上端显示的人数字号
        data.setValueTextSize(11f);
        mHorizontalbarchart.setScaleYEnabled(true);
        // 设置X轴可缩放
        mHorizontalbarchart.setScaleXEnabled(true);
        // 设置双击不可缩放
        mHorizontalbarchart.setDoubleTapToZoomEnabled(false);
        // X轴
        XAxis xAxis = mHorizontalbarchart.getXAxis();
        // 让x轴在下面
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 不显示网格线
        xAxis.setDrawGridLines(false);
        // 不绘制轴线
        xAxis.setDrawAxisLine(false);
        // X轴标签
        xAxis.setValueFormatter(new IndexAxisValueFormatter(new String[]{
                getString(R.string.thyroid_hyperthyroidism),getString(R.string.nocturnal_snoring),getString(R.string.heart_failure),getString(R.string.coronary_heart_disease),getString(R.string.diabetes),getString(R.string.hypertension)
        }));
        // 设置X轴最大显示条目 forced设置是否强制绘制
        xAxis.setLabelCount(6, false);
        // 标签间隔为1
        xAxis.setGranularity(1f);
        xAxis.setTextSize(12f);
        // 上Y轴
        mHorizontalbarchart.getAxisLeft().setDrawGridLines(false);
        mHorizontalbarchart.getAxisLeft().setDrawAxisLine(false);
        mHorizontalbarchart.getAxisLeft().setDrawLabels(false); // 设置是否绘制数值
        // 下Y轴
        mHorizontalbarchart.getAxisRight().setDrawGridLines(false);
        mHorizontalbarchart.getAxisRight().setDrawAxisLine(false);
        mHorizontalbarchart.getAxisRight().setDrawLabels(false);
        // 设置描述
        mHorizontalbarchart.setDescription(null);
        mHorizontalbarchart.getLegend().setEnabled(false);
        // Assigns the data and redraws, the same as the other bar chart.
        mHorizontalbarchart.setData(data);
        mHorizontalbarchart.invalidate();
    }


    @Override
    public void psShowLoading(int resultCode, boolean isShow) {
        // The result code is ignored. Only the show or hide flag drives the loading dialog.
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int resultCode, String msg) {
        // The presenter's message is shown as given, and the result code is ignored. Unlike a null
        // bean, an error does not close the screen.
        showToast(msg);
    }
}

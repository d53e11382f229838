/*
 * Full-screen landscape chart of heart-rhythm risk counts for one patient over a date range.
 * initialization reads the patient id, creates the presenter and fills the start and end date
 * labels. doMoreInOnCreate sends the first query from those labels and may show a first-run guide.
 * The presenter answers through psShowLoading, psShowErrorMsg and psSelectHiresearchResult. The
 * last of these fills five count labels, turns the list into stacked bars with date labels for
 * setRiskChartData, and installs a tap listener that refills the labels from the tapped bar's list
 * element.
 */
package com.drasavia.doctor.activity.horizontalScreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.gyf.immersionbar.BarHide;
import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.AFBECGBean;
import com.drasavia.doctor.bean.EntryFormBean;
import com.drasavia.doctor.bean.HiresearchRishBean;
import com.drasavia.doctor.bean.PpgHeartResult;
import com.drasavia.doctor.mvp.aftreatment.AFTBContract;
import com.drasavia.doctor.mvp.aftreatment.AFTBPersenter;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.XTimeUtil;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AFRiskActivity extends BaseActivity implements AFTBContract.View, View.OnClickListener {
    /**
     * c2 colours the chart's no-data text, c6 the axis and value text, c7 the picker title, and c1
     * both the picker buttons and the first bar segment.
     */
    @BindColor(R.color.c2)
    int c2;
    @BindColor(R.color.c1)//正常
    int c1;
    /**
     * These four colours, after c1, are the remaining stacked-bar segment colours, in the order
     * used by setColors in setRiskChartData.
     */
    @BindColor(R.color.cFBE237)
    int cFBE237;
    @BindColor(R.color.cE02020)
    int cE02020;
    @BindColor(R.color.cCC9F23)
    int cCC9F23;
    @BindColor(R.color.cE36200)
    int cE36200;

    @BindColor(R.color.c5)
    int c5;
    @BindColor(R.color.c6)
    int c6;
    @BindColor(R.color.c7)
    int c7;

    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.tv_time_range_start)
    TextView mTvTimeRangeStart;
    @BindView(R.id.tv_time_range_end)
    TextView mTvTimeRangeEnd;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.tv_quit)
    TextView mTvQuit;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_ecg_score_0)
    TextView mTvEcgScore0;
    @BindView(R.id.tv_ecg_score_1)
    TextView mTvEcgScore1;
    @BindView(R.id.tv_ecg_score_3)
    TextView mTvEcgScore3;
    @BindView(R.id.tv_ecg_score_4)
    TextView mTvEcgScore4;
    @BindView(R.id.tv_ecg_score_5)
    TextView mTvEcgScore5;
    @BindView(R.id.ll_gui)
    LinearLayout mLlGui;
    @BindView(R.id.barchat_risk)
    BarChart mBarchatRisk;
    /**
     * Holds -1 when the launching intent carried no id; that value makes initialization toast and
     * finish.
     */
    private long mPatientPid;
    private AFTBPersenter mAftbPersenter;
    private XTimeUtil mXTimeUtil;
    private XFormatTimeUtil mXFormatTimeUtil;

    /**
     * The "patientPid" extra key must match the key read in initialization.
     */
    public static void goIntent(Context context, long patientPID) {
        Intent intent = new Intent(context, AFRiskActivity.class);
        intent.putExtra("patientPid", patientPID);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_af_risk);
        // Hides both the status bar and the navigation bar through the ImmersionBar instance
        // provided by BaseActivity.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();//隐藏状态栏和导航栏
    }

    @Override
    protected void initialization() {
        mPatientPid = getIntent().getLongExtra("patientPid", -1);
        if (mPatientPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }

        mXFormatTimeUtil = new XFormatTimeUtil();
        mXTimeUtil = new XTimeUtil();
        mAftbPersenter = new AFTBPersenter(this, this);
        // The two label texts are the query range itself: every selectHiresearch call reads them
        // back unchanged, and chooseTime parses them with String2Calendar.
        mTvTimeRangeEnd.setText(mXTimeUtil.getNowTime2());
        // The start label is set from getOldDay(-7), and the end label from getNowTime2.
        String oldDay = mXTimeUtil.getOldDay(-7);
        mTvTimeRangeStart.setText(oldDay);
    }

    @Override
    protected void bindEvent() {
        mTvQuit.setOnClickListener(this);
        mTvSelect.setOnClickListener(this);
        mTvTimeRangeStart.setOnClickListener(this);
        mTvTimeRangeEnd.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // The first query depends on the default labels written in initialization, so that method
        // must run before this one.
        mAftbPersenter.selectHiresearch(mPatientPid, mTvTimeRangeStart.getText().toString(), mTvTimeRangeEnd.getText().toString());
        addGuiView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quit:
                finish();
                break;
            case R.id.tv_time_range_start:
                //起始时间
                chooseTime(true, "2018-01-01", mTvTimeRangeEnd.getText().toString());
                break;
            case R.id.tv_time_range_end:
                //结束时间
                chooseTime(false, mTvTimeRangeStart.getText().toString(), mXTimeUtil.getNowTime2());
                break;
            case R.id.tv_select:
                // Picking a date only rewrites a label; the chart and counts change only when this
                // re-query runs.
                mAftbPersenter.selectHiresearch(mPatientPid, mTvTimeRangeStart.getText().toString(), mTvTimeRangeEnd.getText().toString());
                break;
        }
    }

    /**
     * 时间选择器
     */
    private void chooseTime(boolean IsSartTime, String minStartTime, String maxStartTime) {
        // Builds a day-only picker bounded by minStartTime and maxStartTime, opened on the date in
        // the label being edited. On confirm, it writes the chosen date back into that label.
        String tvTitle = getString(IsSartTime ? R.string.choose_start_time : R.string.choose_end_time);//选择开始时间，选择结束时间
        Calendar dateTime = XTimeUtil.String2Calendar((IsSartTime ? mTvTimeRangeStart.getText().toString() : mTvTimeRangeEnd.getText().toString()));
        // Uses the same yyyy-MM-dd shape the labels already hold, so the written text can be
        // parsed again on the next open and sent to the query.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar minStartDate = XTimeUtil.String2Calendar(minStartTime);
        Calendar maxStartDate = XTimeUtil.String2Calendar(maxStartTime);
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String timeStrin = df.format(date);
                if (IsSartTime) {
                    mTvTimeRangeStart.setText(timeStrin);
                } else {
                    mTvTimeRangeEnd.setText(timeStrin);
                }
            }
        });
        TimePickerView build = builder
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(tvTitle)
                .setTitleColor(c7)
                .setTitleSize(15)
                .setSubCalSize(15)
                .setSubmitColor(c1)
                .setCancelColor(c1)
                .isCenterLabel(true)
                .setDate(dateTime)
                .setRangDate(minStartDate, maxStartDate)
                .build();
        build.show();
    }

    @Override
    public void psShowLoading(int code, boolean isshow) {
        // The request code is ignored; only the flag decides whether the progress bar is shown.
        if (isshow) {
            mProgressbar.setVisibility(View.VISIBLE);
        } else {
            mProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void psShowErrorMsg(int code, String msg) {
        // The presenter's message is shown verbatim as a toast.
        showToast(msg);
    }

    @Override
    public void psHeartRateResult(PpgHeartResult result) {

    }

    @Override
    public void psLatestEmergency(EntryFormBean entryFormBean) {

    }

    @Override
    public void psECG(int code, List<AFBECGBean> aFBECGBeans) {

    }

    @Override
    public void psSelectHiresearchResult(int code, HiresearchRishBean hiresearchRishBean) {
        // A null bean or an empty list only toasts; the chart and the count labels keep their
        // previous values.
        if (hiresearchRishBean == null || hiresearchRishBean.getList().size() < 1) {
            showToast(getString(R.string.no_data));
            return;
        }

        //读取第一条数据
        List<HiresearchRishBean.ListBean> listBeans = hiresearchRishBean.getList();//包含数据
        // The first element fills the labels before the reversal below, so the item shown on open
        // is the one that ends up as the rightmost bar.
        HiresearchRishBean.ListBean mListBean = listBeans.get(0);
        int number7 = mListBean.getNoAbnormalitiesNumber();
        int number8 = mListBean.getSuspectedAtrialFibrillationNumber();
        int number9 = mListBean.getIrregularHeartRateNumber();

        mTvTime.setText(mListBean.getDateTime());
        // The labels map as follows: score0 shows normal, score1 suspected AF, score3 irregular,
        // score4 medium-risk premature beats and score5 high-risk ones; there is no score2.
        mTvEcgScore0.setText(String.valueOf(number7));//正常.
        mTvEcgScore1.setText(String.valueOf(number8));//疑似房颤
        mTvEcgScore3.setText(String.valueOf(number9));//不规则
        mTvEcgScore4.setText(String.valueOf(mListBean.getMediumRiskSuspectedPrematureBeatNumber()));
        mTvEcgScore5.setText(String.valueOf(mListBean.getHighRiskSuspectedPrematureBeatNumber()));

        //chart
        Collections.reverse(listBeans);//翻转链表,最新时间的放在最后
        ArrayList<BarEntry> entries = new ArrayList();
        ArrayList<String> dates = new ArrayList<>();
        HiresearchRishBean.ListBean rishBeanNo;
        for (int i = 0; i < listBeans.size(); i++) {
            rishBeanNo = listBeans.get(i);
            // The stack order is normal, irregular, suspected AF, medium, high, and it must stay
            // in step with the colours and stack labels in setRiskChartData. Note that it differs
            // from the label order above.
            entries.add(new BarEntry(i, new float[]{
                    rishBeanNo.getNoAbnormalitiesNumber(),
                    rishBeanNo.getIrregularHeartRateNumber(),
                    rishBeanNo.getSuspectedAtrialFibrillationNumber(),
                    rishBeanNo.getMediumRiskSuspectedPrematureBeatNumber(),
                    rishBeanNo.getHighRiskSuspectedPrematureBeatNumber()
            }));
            //X日期
            if (TextUtils.isEmpty(rishBeanNo.getDateTime())) {//没有日期
                // "N/A" fills in for a missing date so that dates stays the same length as entries
                // and each x index keeps its own label.
                dates.add("N/A");
            } else {
                dates.add(mXFormatTimeUtil.getMMdd3(rishBeanNo.getDateTime(), false));
            }

        }
        if (entries.size() == 0 || dates.size() == 0) {
            return;
        }
        // Copies the list into an array because IndexAxisValueFormatter takes a String array.
        String[] date = new String[dates.size()];
        for (int i = 0; i < dates.size(); i++) {
            date[i] = dates.get(i);
        }

        mBarchatRisk.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's x is the loop index i from above, so casting it back selects the
                // same list element that made the tapped bar.
                HiresearchRishBean.ListBean mListBean = listBeans.get((int) (e.getX()));
                int number7 = mListBean.getNoAbnormalitiesNumber();
                int number8 = mListBean.getSuspectedAtrialFibrillationNumber();
                int number9 = mListBean.getIrregularHeartRateNumber();
                int number10=mListBean.getMediumRiskSuspectedPrematureBeatNumber();
                int number11=mListBean.getHighRiskSuspectedPrematureBeatNumber();
                mTvTime.setText(mListBean.getDateTime());
                mTvEcgScore0.setText(String.valueOf(number7));
                mTvEcgScore1.setText(String.valueOf(number8));
                mTvEcgScore3.setText(String.valueOf(number9));
                mTvEcgScore4.setText(String.valueOf(number10));
                mTvEcgScore5.setText(String.valueOf(number11));
            }

            @Override
            public void onNothingSelected() {
            }
        });

        setRiskChartData(entries, date);
    }

    private void setRiskChartData(ArrayList<BarEntry> listEntries, String[] date) {
        // Styling runs only on the first load, while the chart has no data set; later calls keep
        // that setup and only swap labels and values.
        if (mBarchatRisk.getData() == null || mBarchatRisk.getData().getDataSetCount() == 0) {
            mBarchatRisk.setScaleYEnabled(false);//Y轴方向是否支持缩放
            mBarchatRisk.setScaleXEnabled(true);//X轴方向是否支持缩放
            mBarchatRisk.setDoubleTapToZoomEnabled(false);//不支持双击缩放
            //X
            XAxis xAxis = mBarchatRisk.getXAxis();//返回的是X轴的实例。用来操作X轴上的文字样式等
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置在底部显示x轴
            xAxis.setDrawGridLines(false);
            xAxis.setAxisLineWidth(1);
            xAxis.setTextColor(c6);
            //Y
            mBarchatRisk.getAxisLeft().setDrawGridLines(false);//不显示Y轴网格线
            mBarchatRisk.getAxisLeft().setTextColor(c6);
            mBarchatRisk.getAxisRight().setDrawGridLines(false);
            mBarchatRisk.getAxisRight().setDrawAxisLine(false);//隐藏y轴线
            mBarchatRisk.getAxisRight().setDrawLabels(false);//不显示Y轴的刻度值
            mBarchatRisk.setDescription(null);//不显示数据描述中的内容
            //显示多少条数据 x轴缩放
            if (date.length / 5 >= 2) {
                mBarchatRisk.zoomToCenter(date.length / 5, 1f);
            }
            //x轴标签间隔为1
            xAxis.setGranularity(1f);
            mBarchatRisk.setNoDataText("请稍后....");//没有数据时显示的文字
            mBarchatRisk.setNoDataTextColor(c2);//没有数据时显示文字的颜色
            mBarchatRisk.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);
            mBarchatRisk.getLegend().setForm(Legend.LegendForm.LINE);//图例样式为线
            mBarchatRisk.getLegend().setEnabled(false);//为false则不绘制图例
        }

        // A new formatter is set on every call, so the x labels always follow the current date
        // array even on the update path.
        IndexAxisValueFormatter iAxisValueFormatter = new IndexAxisValueFormatter();
        iAxisValueFormatter.setValues(date);
        mBarchatRisk.getXAxis().setValueFormatter(iAxisValueFormatter);

        if (mBarchatRisk.getData() != null && mBarchatRisk.getData().getDataSetCount() > 0) {//更新数据
            // The update path reuses data set 0 and notifies both the data and the chart. The
            // colours and stack labels set at creation carry over.
            BarDataSet lineDataSet = (BarDataSet) mBarchatRisk.getData().getDataSetByIndex(0);
            lineDataSet.setValues(listEntries);
            mBarchatRisk.getData().notifyDataChanged();
            mBarchatRisk.notifyDataSetChanged();
        } else {
            BarDataSet dataSet = new BarDataSet(listEntries, "");
            // Colours and stack labels follow the same five-value order as each BarEntry's float
            // array.
            dataSet.setColors(c1, cFBE237, cE02020, cCC9F23, cE36200);
            dataSet.setStackLabels(new String[]{"正常", "不规则", "疑似房颤", "早搏中危", "早搏高危"});
            List<IBarDataSet> lineDataSets = new ArrayList<>();
            lineDataSets.add(dataSet);

            BarData barData = new BarData(lineDataSets);
            barData.setDrawValues(false);//不显示比例上面的数值
            barData.setValueTextColor(c6);//显示的时候数值文字的颜色
            mBarchatRisk.setData(barData);
        }
        mBarchatRisk.animateY(1500);//Y轴方向动画

        // Scrolls to the last index, the rightmost bar, over 2000 ms.
        mBarchatRisk.moveViewToAnimated(date.length - 1, 0, YAxis.AxisDependency.RIGHT, 2000);
    }

    private void addGuiView() {

        // The preference defaults to false, so the guide shows until it has once been dismissed.
        boolean firstShowHrizontalChart = (boolean) SPreferencesUtil.getInstance(this).getParam(SpKey.FIRST_SHOW_HRIZONTAL_CHART, false);
        if (firstShowHrizontalChart) {
            return;
        }
        // Four pages highlight, in order, the chart, the mLlGui row, the start-date label and the
        // select button.
        NewbieGuide.with(this)
                .setLabel("2") //设置引导层标示区分多个引导层，必传！否则报错
                .addGuidePage(
                GuidePage.newInstance()
                        .addHighLight(mBarchatRisk, HighLight.Shape.ROUND_RECTANGLE, 10)
                        .setLayoutRes(R.layout.view_guide_tv7))
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(mLlGui, HighLight.Shape.ROUND_RECTANGLE, 10)
                                .setLayoutRes(R.layout.view_guide_tv8))
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(mTvTimeRangeStart, HighLight.Shape.ROUND_RECTANGLE, 10)
                                .setLayoutRes(R.layout.view_guide_tv9))
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(mTvSelect, HighLight.Shape.ROUND_RECTANGLE, 10)
                                .setLayoutRes(R.layout.view_guide_tv10))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {//引导层显示的回调

                    }

                    @Override
                    public void onRemoved(Controller controller) {//引导层消失的回调
                        // Saving the flag on removal is what stops the guide next time. With
                        // alwaysShow(true), the guide library does not skip it on its own record
                        // of having shown it.
                        SPreferencesUtil.getInstance(AFRiskActivity.this).saveParam(SpKey.FIRST_SHOW_HRIZONTAL_CHART, true);
                    }
                })
                .alwaysShow(true)//总是显示，调试时可以打开
                .show();

    }
}

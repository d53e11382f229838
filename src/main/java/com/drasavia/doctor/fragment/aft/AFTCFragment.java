/*
 * A fragment that shows one patient's follow-up panel: a two-line blood pressure trend chart, a
 * one-line percentage trend chart with a threshold at 40, the latest entry of two symptom forms
 * (subTypes 19 and 21), a joined list of risk factors, and a health-advice text. getFragment puts
 * the id, doctor flag, role and patient bean into a Bundle, and initialization reads those same
 * keys, builds both presenters and hides every data section. onLazyLoad registers with EventBus
 * and sends all the requests. The presenters answer through the ps* callbacks, and each callback
 * shows its section only when data arrived. EventBus refresh tags re-request one section at a
 * time, and onClick opens entry screens, blocking most of them when the role is 2.
 */
package com.drasavia.doctor.fragment.aft;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.EntryFormActivity;
import com.drasavia.doctor.activity.horizontalScreen.BloodPressureActivity;
import com.drasavia.doctor.activity.patient.InputHealthSuggestActivity;
import com.drasavia.doctor.activity.quick.AFUpdateEventActivity;
import com.drasavia.doctor.base.BaseFragment;
import com.drasavia.doctor.bean.AFTCDizzinessBean;
import com.drasavia.doctor.bean.AFTCEchocardiographyBean;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.bean.EntryFormBean;
import com.drasavia.doctor.bean.HealthSuggestBean;
import com.drasavia.doctor.mvp.HealthSuggestContract;
import com.drasavia.doctor.mvp.HealthSuggestPersenter;
import com.drasavia.doctor.mvp.aftreatment.AFTCContract;
import com.drasavia.doctor.mvp.aftreatment.AFTCPersenter;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.view.ClickableSpan1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AFTCFragment extends BaseFragment implements AFTCContract.View, View.OnClickListener, HealthSuggestContract.View {
    private static final String TAG = "AFTCFragment";
    @BindView(R.id.tv_health_suggest)
    TextView mTvHealthSuggest;
    @BindView(R.id.tv_input_health)
    TextView mTvInputHealth;
    @BindView(R.id.ll_visiable_chart_dizziness)
    LinearLayout mLlVisiableChartDizziness;
    @BindView(R.id.tv_visiable_chart_dizziness)
    TextView mTvVisiableChartDizziness;
    @BindView(R.id.iv_visiable_chart_dizziness)
    ImageView mIvVisiableChartDizziness;
    @BindView(R.id.tv_up_entry_dizziness)
    TextView mTvUpEntryDizziness;
    @BindView(R.id.ll_1_1)
    LinearLayout mLl11;
    @BindView(R.id.tv_time_body_dizziness)
    TextView mTvTimeBodyDizziness;
    /**
     * Latest systolic value, taken from element 0 of the dizziness list before that list is
     * reversed for the chart.
     */
    @BindView(R.id.tv_value_sbp)
    TextView tv_value_sbp;
    @BindView(R.id.tv_value_dbp)
    TextView tv_value_dbp;
    @BindView(R.id.ll_1_1_0)
    LinearLayout mLl110;
    @BindView(R.id.linechart_body_dizziness)
    LineChart mLinechartBodyDizziness;
    @BindView(R.id.tv_dizziness_more)
    TextView mTvDizzinessMore;
    @BindView(R.id.ll_visiable_chart_echocardiography)
    LinearLayout mLlVisiableChartEchocardiography;
    @BindView(R.id.tv_visiable_chart_echocardiography)
    TextView mTvVisiableChartEchocardiography;
    @BindView(R.id.iv_visiable_chart_echocardiography)
    ImageView mIvVisiableChartEchocardiography;
    @BindView(R.id.tv_up_entry_echocardiography)
    TextView mTvUpEntryEchocardiography;
    @BindView(R.id.ll_2_1)
    LinearLayout mLl21;
    @BindView(R.id.tv_time_body_echocardiography)
    TextView mTvTimeBodyEchocardiography;
    @BindView(R.id.tv_score_body_echocardiography)
    TextView mTvScoreBodyEchocardiography;
    @BindView(R.id.tv_remind_echocardiography)
    TextView mTvRemindEchocardiography;
    @BindView(R.id.ll_2_1_1_0)
    LinearLayout mLl210;
    @BindView(R.id.linechart_body_echocardiography)
    LineChart mLinechartBodyEchocardiography;
    @BindView(R.id.tv_up_entry_weak)
    TextView mTvUpEntryWeak;
    @BindView(R.id.tv_time_weak)
    TextView mTvTimeWeak;
    @BindView(R.id.tv_look_entry_weak)
    TextView mTvLookEntryWeak;
    @BindView(R.id.tv_up_entry_heat)
    TextView mTvUpEntryHeat;
    @BindView(R.id.tv_time_heat)
    TextView mTvTimeHeat;
    @BindView(R.id.tv_look_entry_heat)
    TextView mTvLookEntryHeat;
    @BindView(R.id.tv_factors)
    TextView mTvFactors;
    @BindView(R.id.tv_up_entry_danger_factors)
    TextView mTvUpEntryDiabetes;


    /**
     * Line and hole color of the second chart series, which is the diastolic line on the blood
     * pressure chart.
     */
    @BindColor(R.color.cFF6A3E)
    int cFF6A3E;
    /**
     * Color of the first series line, its circle holes and the chart's no-data text.
     */
    @BindColor(R.color.c1)
    int c1;
    /**
     * Color shared by every limit line and its label text.
     */
    @BindColor(R.color.c8)
    int c8;
    @BindColor(R.color.c6)
    int c6;
    /**
     * Id read from the "pid" key. It is sent with every presenter request and passed to every
     * screen this fragment opens.
     */
    private long mPid;
    /**
     * Starts at 0 and is only read when opening the health suggestion input screen.
     */
    private long mDocPid = 0;
    /**
     * Boxed Boolean, but initialization always assigns it from getBoolean with a false default, so
     * the unboxing in initialization cannot meet null.
     */
    private Boolean mIsDoctor;
    /**
     * Role value; canClick treats 2 as having no permission for entry actions.
     */
    private int mUserCharacter;
    private EmPatientInfoBean mEmPatientInfoBean;
    private XFormatTimeUtil mTimeUtil;
    private AFTCPersenter mAftcPersenter;
    private HealthSuggestPersenter mHealthSuggestPersenter;

    /**
     * Builds the fragment with its four inputs under the keys "pid", "isDoctor", "userCharacter"
     * and "emPatientInfoBean", which initialization reads back by the same names.
     */
    public static AFTCFragment getFragment(long pid, boolean isDoctor, int userCharacter, EmPatientInfoBean bean) {
        AFTCFragment aftcFragment = new AFTCFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("pid", pid);
        bundle.putBoolean("isDoctor", isDoctor);
        bundle.putInt("userCharacter", userCharacter);
        bundle.putParcelable("emPatientInfoBean", bean);
        aftcFragment.setArguments(bundle);
        return aftcFragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_aft_c;
    }

    @Override
    protected void initialization(View root, Bundle savedInstanceState) {
        // These keys must match the ones written in getFragment; a renamed key silently yields the
        // defaults (0, false, 0, null).
        mPid = savedInstanceState.getLong("pid");
        mIsDoctor = savedInstanceState.getBoolean("isDoctor", false);
        mUserCharacter = savedInstanceState.getInt("userCharacter", 0);
        mEmPatientInfoBean = savedInstanceState.getParcelable("emPatientInfoBean");
        mTimeUtil = new XFormatTimeUtil();
        mAftcPersenter = new AFTCPersenter(mContext, this);
        mHealthSuggestPersenter = new HealthSuggestPersenter(mContext, this);
        // Every data section starts hidden and is shown only by its ps* callback once non-empty
        // data arrives.
        vsDizziness(false);
        vsEchocardiography(false);
        vsWeak(false);
        vsHeat(false);
        // The "input health advice" entry is shown only to doctors. The role check in onClick
        // still applies to it when it is tapped.
        mTvInputHealth.setVisibility(mIsDoctor ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bindEvent() {
        mTvUpEntryDizziness.setOnClickListener(this);
        mTvUpEntryEchocardiography.setOnClickListener(this);
        mTvUpEntryHeat.setOnClickListener(this);
        mTvUpEntryWeak.setOnClickListener(this);
        mTvInputHealth.setOnClickListener(this);
        mTvUpEntryDiabetes.setOnClickListener(this);
        // The two chart headers and the "more" link are handled in onClick before the role check,
        // so they work for every role.
        mLlVisiableChartDizziness.setOnClickListener(this);
        mLlVisiableChartEchocardiography.setOnClickListener(this);
        mTvDizzinessMore.setOnClickListener(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Registration here pairs with the unregister in onDestroyView; refreshThis receives
        // nothing until this has run.
        EventBus.getDefault().register(this);
        // The four sections and the advice are requested independently, and their results may
        // arrive in any order. Each result only updates its own views.
        mAftcPersenter.getDizziness(mPid, 90, "", "");
        mAftcPersenter.getEchocardiography(mPid, 30);
        // Both symptom forms go through the same request; psLayout tells the replies apart by
        // subType, 21 for heat and 19 for weak.
        mAftcPersenter.getLayout(1, 21, 0, mPid);
        mAftcPersenter.getLayout(1, 19, 0, mPid);
        mAftcPersenter.getDangerFactors(mPid);
        mHealthSuggestPersenter.getSuggest(mPid);
    }

    @Override
    protected void onCreateView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops refresh events from reaching views that are being torn down.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The vs* helpers only toggle the container or time label of one section. The text and chart
     * inside keep their old content until the next ps* call overwrites it.
     */
    private void vsDizziness(boolean flag) {
        mLl11.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    private void vsEchocardiography(boolean flag) {
        mLl21.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    private void vsWeak(boolean flag) {
        mTvTimeWeak.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    private void vsHeat(boolean flag) {
        mTvTimeHeat.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void psLayout(EntryFormBean bean) {
        // Only subTypes 19 and 21 are handled. Any other subType is ignored, and the matching
        // section stays as it was.
        int subType = bean.getSubType();
        switch (subType) {
            case 19:
                setDataWeak(bean);
                break;
            case 21:
                setDataHeat(bean);
                break;
        }
    }

    @Override
    public void psDangerFactors(List<String> list) {
        // Joins the non-empty entries with "、". For example, ["A", "", "B"] gives "A、B". A null or
        // empty list shows the do_not_know string, but a list of only empty strings sets an empty
        // text.
        if (list != null && !list.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String value : list) {
                if (!TextUtils.isEmpty(value)) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("、");
                    }
                    stringBuilder.append(value);
                }
            }
            mTvFactors.setText(stringBuilder.toString());
        } else {
            mTvFactors.setText(R.string.do_not_know);
        }
    }

    /**
     * 显示最近一次 subType 为 19 的录入记录
     */
    private void setDataWeak(EntryFormBean bean) {
        // With no answers the time label is hidden and the previous text is left in place, then
        // the method returns.
        if (bean == null || bean.getAnswers() == null || bean.getAnswers().size() == 0) {
            vsWeak(false);
            return;
        } else {
            vsWeak(true);
        }
        StringBuilder stringBuilder = new StringBuilder();
        List<EntryFormBean.QuestionsBean> questions = bean.getQuestions();
        String pid = null;
        // Walks the answers once. question1 is turned into its option label by searching the
        // form's questions, entryTime goes straight to the time label, and pid is kept for the
        // click handler.
        for (EntryFormBean.AnswersBean answer : bean.getAnswers()) {
            String questionKey = answer.getQuestionKey();
            if (questionKey.equals("question1")) {
                // Takes the first question keyed question1, then the first option whose value
                // equals the answer. If nothing matches, nothing is appended.
                for (EntryFormBean.QuestionsBean questionsBean : questions) {
                    if (questionsBean.getQuestionKey().equals("question1")) {
                        List<EntryFormBean.QuestionsBean.OptionsBean> options = questionsBean.getOptions();
                        for (EntryFormBean.QuestionsBean.OptionsBean option : options) {
                            if (option.getValue().equals(answer.getQuestionValue())) {
                                stringBuilder.append(option.getLable());
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (questionKey.equals("entryTime")) {
                mTvTimeWeak.setText(answer.getQuestionValue());
            } else if (questionKey.equals("pid")) {
                pid = answer.getQuestionValue();
            }
        }
        // With no matched label the text starts with "...", so the clickable suffix always follows
        // some visible text.
        if (TextUtils.isEmpty(stringBuilder)) {
            stringBuilder.append("...");
        }
        stringBuilder.append("[");
        stringBuilder.append(getString(R.string.more));
        stringBuilder.append("]");
        // Copied into a final local so the lambda can capture it; pid itself is reassigned inside
        // the loop.
        String finalPid = pid;
        ClickableSpan1 clickSpan = new ClickableSpan1(mContext, () -> {
            // A click opens the entry form for subType 19 only when the record carried a non-empty
            // pid. Otherwise the link does nothing.
            if (!"".equals(finalPid) && !TextUtils.isEmpty(finalPid)) {
                EntryFormActivity.goIntent(mContext, getString(R.string.heart_tired_and_short), "1", "19", finalPid, "0", false, true, false, false, true, mPid, mEmPatientInfoBean);
            }
        });
        SpannableStringBuilder mSpan = new SpannableStringBuilder(stringBuilder.toString());
        // The span covers the last six characters of the text. It lines up with the bracketed
        // "more" suffix only while "[" + more + "]" is six characters long.
        mSpan.setSpan(clickSpan, stringBuilder.toString().length() - 6, stringBuilder.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvLookEntryWeak.setText(mSpan);
        //setMovementMethod()很重要
        mTvLookEntryWeak.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 胸前挤压感、胸闷、胸痛
     */
    private void setDataHeat(EntryFormBean bean) {
        // Same flow as setDataWeak, but for subType 21: the text starts with a fixed duration
        // label, and the chosen option's label follows it.
        if (bean == null || bean.getAnswers() == null || bean.getAnswers().size() == 0) {
            vsHeat(false);
            return;
        } else {
            vsHeat(true);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("持续时长:");
        List<EntryFormBean.QuestionsBean> questions = bean.getQuestions();
        String pid = null;
        for (EntryFormBean.AnswersBean answer : bean.getAnswers()) {
            String questionKey = answer.getQuestionKey();
            if (questionKey.equals("question1")) {
                for (EntryFormBean.QuestionsBean questionsBean : questions) {
                    if (questionsBean.getQuestionKey().equals("question1")) {
                        List<EntryFormBean.QuestionsBean.OptionsBean> options = questionsBean.getOptions();
                        for (EntryFormBean.QuestionsBean.OptionsBean option : options) {
                            if (option.getValue().equals(answer.getQuestionValue())) {
                                stringBuilder.append(option.getLable());
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (questionKey.equals("entryTime")) {
                mTvTimeHeat.setText(answer.getQuestionValue());
            } else if (questionKey.equals("pid")) {
                pid = answer.getQuestionValue();
            }
        }
        // If no option label was added, the text is still just the prefix, so "..." is appended
        // before the suffix.
        if (stringBuilder.toString().equals("持续时长:")) {
            stringBuilder.append("...");
        }
        stringBuilder.append("[");
        stringBuilder.append(getString(R.string.more));
        stringBuilder.append("]");
        String finalPid = pid;
        // Opens the subType 21 entry form for the record's own pid. A missing or empty pid makes
        // the click do nothing.
        ClickableSpan1 clickSpan = new ClickableSpan1(mContext, () -> {
            if (!"".equals(finalPid) && !TextUtils.isEmpty(finalPid)) {
                EntryFormActivity.goIntent(mContext, getString(R.string.pre_cardiac_crushing_feeling_chest_tightness_chest_pain), "1", "21", finalPid, "0", false, true, false, false, true, mPid, mEmPatientInfoBean);
            }
        });
        SpannableStringBuilder mSpan = new SpannableStringBuilder(stringBuilder.toString());
        // Same six-character span rule as in setDataWeak, so the clickable range depends on the
        // length of the "more" string.
        mSpan.setSpan(clickSpan, stringBuilder.toString().length() - 6, stringBuilder.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvLookEntryHeat.setText(mSpan);
        //setMovementMethod()很重要
        mTvLookEntryHeat.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 使用数据处理图表（头晕血压）
     */
    @Override
    public void psDizziness(List<AFTCDizzinessBean> mData) {
        // A null or empty list hides the whole blood pressure section and leaves the chart
        // untouched.
        if (mData == null || mData.size() == 0) {
            vsDizziness(false);
            return;
        } else {
            vsDizziness(true);
        }
        // Element 0 fills the summary values and time before the reversal, so the header shows the
        // list's first record as received.
        AFTCDizzinessBean dizzinessBean = mData.get(0);
        tv_value_sbp.setText("" + dizzinessBean.getQuestion1());
        tv_value_dbp.setText("" + dizzinessBean.getQuestion2());
        mTvTimeBodyDizziness.setText(dizzinessBean.getEntryTime());
        // Reverses the caller's list in place, so the chart's x order is the opposite of the list
        // as received. The final scroll in setChartConfigAndData then lands on the record that was
        // element 0.
        Collections.reverse(mData);
        setChartDizziness(mData, mLinechartBodyDizziness);
    }

    /**
     * 使用数据处理图表（心脏彩超）
     */
    @Override
    public void psEchocardiography(List<AFTCEchocardiographyBean> mData) {
        if (mData == null || mData.size() == 0) {
            vsEchocardiography(false);
            return;
        } else {
            vsEchocardiography(true);
        }
        // As with blood pressure, element 0 is read for the header before the list is reversed for
        // the chart.
        AFTCEchocardiographyBean echocardiographyBean = mData.get(0);
        mTvTimeBodyEchocardiography.setText(echocardiographyBean.getEntryTime());
        mTvScoreBodyEchocardiography.setText(echocardiographyBean.getQuestion1() + "%");
        // Values below 40 show the reminder text; this matches the limit line drawn at 40 on the
        // chart. For example, 38 gives "38%" plus the reminder, and 40 hides it.
        if (echocardiographyBean.getQuestion1() < 40) {
            mTvRemindEchocardiography.setVisibility(View.VISIBLE);
            mTvRemindEchocardiography.setText(getString(R.string.afc_tips3));
        } else {
            mTvRemindEchocardiography.setVisibility(View.GONE);
        }
        Collections.reverse(mData);
        setChartEchocardiography(mData, mLinechartBodyEchocardiography);
    }

    /**
     * 显示健康建议
     */
    @Override
    public void psSuggest(HealthSuggestBean bean) {
        // A null result keeps whatever advice text is already shown.
        if (bean == null) {
            return;
        }
        mTvHealthSuggest.setText(bean.getBasicAdvice());
    }

    /**
     * 使用数据处理图表（心脏彩超）
     */
    private void setChartEchocardiography(List<AFTCEchocardiographyBean> data, LineChart chart) {
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        // One entry per record, with x equal to the list index. So record i is placed under
        // xName[i], which is its MMdd date.
        for (int i = 0; i < data.size(); i++) {
            AFTCEchocardiographyBean echocardiographyBean = data.get(i);
            xVals.add(mTimeUtil.getMMdd(echocardiographyBean.getEntryTime()));
            values.add(new Entry(i, echocardiographyBean.getQuestion1()));
        }
        // Unreachable for a non-empty list, since both lists grow together; it only guards an
        // empty input.
        if (values.size() == 0 || xVals.size() == 0) {
            return;
        }
        String[] xName = new String[xVals.size()];
        for (int i = 0; i < xVals.size(); i++) {
            xName[i] = xVals.get(i);
        }
        // This limit line gets its style, including the RIGHT_TOP label, from
        // setChartConfigAndData, because it is passed as the first limit.
        LimitLine limitLine = new LimitLine(40, getString(R.string.afc_tips4));
        setChartConfigAndData(values, null, xName, chart, limitLine, null, null, null);
    }


    /**
     * 使用数据处理图表
     */
    private void setChartDizziness(List<AFTCDizzinessBean> data, LineChart chart) {
        ArrayList<Entry> sbpVals = new ArrayList<>();
        ArrayList<Entry> dbpVals = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            AFTCDizzinessBean dizzinessBean = data.get(i);
            // A record gets a date label when either value is at least 0. It gets a point only for
            // values above 0, so a record of 120 and 0 adds a label and a systolic point but no
            // diastolic point.
            if (dizzinessBean.getQuestion1() >= 0 || dizzinessBean.getQuestion2() >= 0) {
                xVals.add(mTimeUtil.getMMdd(dizzinessBean.getEntryTime()));
                if (dizzinessBean.getQuestion1() > 0) {
                    // The x of a point is the record's index in data, while labels are only added
                    // for records that pass the check above. Both match one-to-one only when every
                    // record passes.
                    sbpVals.add(new Entry(i, dizzinessBean.getQuestion1()));
                }
                if (dizzinessBean.getQuestion2() > 0) {
                    dbpVals.add(new Entry(i, dizzinessBean.getQuestion2()));
                }
            }
        }
        // If no record qualifies, the chart is left as it was.
        if (xVals.size() == 0) {
            return;
        }
        String[] xName = new String[xVals.size()];
        for (int i = 0; i < xVals.size(); i++) {
            xName[i] = xVals.get(i);
        }
        // Passed as the first limit, so setChartConfigAndData styles it. The other three are fully
        // styled here, because that method only styles its first limit.
        LimitLine sbp_limit = new LimitLine(90, getString(R.string.afc_tips5));
        LimitLine dbp_limit_high = new LimitLine(140, getString(R.string.afc_tips6));
        //线宽
        dbp_limit_high.setLineWidth(2f);
        dbp_limit_high.setLineColor(c8);
        //虚化代表 （线长， 线间间距，偏移位置）
        dbp_limit_high.enableDashedLine(10f, 10f, 0f);
        dbp_limit_high.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);//位置
        dbp_limit_high.setTextSize(10f);
        dbp_limit_high.setTextColor(c8);
        // Shares the value 90 with sbp_limit, but uses a different label and position, so two
        // labels appear at the same height.
        LimitLine sbp_limit_1 = new LimitLine(90, "正常范围：舒张压<90mmHg");
        //线宽
        sbp_limit_1.setLineWidth(2f);
        sbp_limit_1.setLineColor(c8);
        //虚化代表 （线长， 线间间距，偏移位置）
        sbp_limit_1.enableDashedLine(10f, 10f, 0f);
        sbp_limit_1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);//位置
        sbp_limit_1.setTextSize(10f);
        sbp_limit_1.setTextColor(c8);
        LimitLine dbp_limit_low = new LimitLine(60, "正常范围：舒张压>60mmHg");
        //线宽
        dbp_limit_low.setLineWidth(2f);
        dbp_limit_low.setLineColor(c8);
        //虚化代表 （线长， 线间间距，偏移位置）
        dbp_limit_low.enableDashedLine(10f, 10f, 0f);
        dbp_limit_low.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);//位置
        dbp_limit_low.setTextSize(10f);
        dbp_limit_low.setTextColor(c8);
        // Four lines end up on the left axis, at 90, 140, 90 and 60, with systolic as the first
        // series and diastolic as the second.
        setChartConfigAndData(sbpVals, dbpVals, xName, chart, sbp_limit, dbp_limit_high, sbp_limit_1, dbp_limit_low);
    }

    /**
     * 使用数据处理图表(配置图表，填充数据)
     */
    private void setChartConfigAndData(ArrayList<Entry> values1, ArrayList<Entry> values2,
                                       String[] xName, LineChart chart, LimitLine limit, LimitLine limit2,
                                       LimitLine limit3, LimitLine limit4) {
        //第一步 图表配置
        if (chart.getData() == null || chart.getData().getDataSetCount() == 0) {
            //Y轴不可缩放
            chart.setScaleYEnabled(false);
            // Integer division. With fewer than 10 labels (for example, 9 / 5 = 1) horizontal
            // scaling is turned off; from 10 labels on it stays enabled.
            if (xName.length / 5 < 2) {
                //数据少时X轴不可缩放
                chart.setScaleXEnabled(false);
            }
            //取消双击变大或者变小
            chart.setDoubleTapToZoomEnabled(false);
            //1.x轴位置
            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            //不显示X轴网格
            xAxis.setDrawGridLines(false);
            //宽度
            xAxis.setAxisLineWidth(1);
            //2.左Y轴
            YAxis leftAxis = chart.getAxisLeft();
            //添加预警线
            //线宽
            limit.setLineWidth(2f);
            limit.setLineColor(c8);
            //虚化代表 （线长， 线间间距，偏移位置）
            limit.enableDashedLine(10f, 10f, 0f);
            limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);//位置
            limit.setTextSize(10f);
            limit.setTextColor(c8);
            // Limit lines are added only on this first-configuration path. Later calls on a chart
            // that already has data do not add them again.
            leftAxis.addLimitLine(limit);
            if (limit2 != null) {
                leftAxis.addLimitLine(limit2);
            }
            if (limit3 != null) {
                leftAxis.addLimitLine(limit3);
            }
            if (limit4 != null) {
                leftAxis.addLimitLine(limit4);
            }
            //是否绘制网格
            leftAxis.setDrawGridLines(false);
            //3.右Y轴
            YAxis rightAxis = chart.getAxisRight();
            //是否绘制网格
            rightAxis.setDrawGridLines(false);
            //是否绘制轴线
            rightAxis.setDrawAxisLine(false);
            //是否绘制刻度大小
            rightAxis.setDrawLabels(false);
            //不显示图表描述
            chart.setDescription(null);
            //缩放X轴
            if (xName.length / 5 >= 2) {
                // Zooms by labels / 5, using integer division. For example, 23 labels give a 4x
                // zoom, so about five or six dates fit on screen.
                chart.zoomToCenter(xName.length / 5, 1);
            }
            //设置X轴标签格式
            IndexAxisValueFormatter valueFormatter = new IndexAxisValueFormatter();
            // Label i of xName is shown under x = i; granularity 1 keeps the axis from placing
            // labels at fractional indices.
            valueFormatter.setValues(xName);
            XAxis xa = chart.getXAxis();
            xa.setValueFormatter(valueFormatter);
            //x轴最小间隔
            xa.setGranularity(1f);
            //无data
            chart.setNoDataText("请稍后....");
            //无data颜色
            chart.setNoDataTextColor(c1);
            //typeface 字体 ，style 风格样式（普通 斜体）
            chart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);
            //5.不显示图例
            Legend legend = chart.getLegend();
            legend.setEnabled(false);
        }
        //第二步 填充数据
        LineData data;
        // Runs only for a chart with no data. It creates the data sets, which the else branch then
        // updates in place on later calls.
        if (chart.getData() == null || chart.getData().getDataSetCount() <= 0) {
            LineDataSet set1 = new LineDataSet(values1, "X轴可缩放");
            // Flips the set's current mode between linear and horizontal Bezier, so the result
            // depends on the mode a new LineDataSet starts with.
            set1.setMode(set1.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER
                    ? LineDataSet.Mode.LINEAR
                    : LineDataSet.Mode.HORIZONTAL_BEZIER);//设置曲线模式
            //是否绘制线表的水平高亮指示线
            set1.setDrawHighlightIndicators(false);
            //设置图表线的颜色
            set1.setColor(c1);
            //设置圆点的颜色
            set1.setCircleColor(Color.WHITE);
            //设置线宽
            set1.setLineWidth(2f);
            //设置圆点的大小
            set1.setCircleRadius(6f);
            //设置是否绘制空心圆
            set1.setDrawCircleHole(true);
            //设置空心圆的大小
            set1.setCircleHoleRadius(3f);
            //空心圆的颜色
            set1.setCircleHoleColor(c1);
            //设置折线图上数据点的字体大小
            set1.setValueTextSize(10f);
            set1.setDrawFilled(false);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            // A second series is made only when values2 is given. The echocardiography chart
            // passes null and gets one line.
            if (values2 != null) {
                LineDataSet set2 = new LineDataSet(values2, "X轴可缩放");
                set2.setMode(set2.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER
                        ? LineDataSet.Mode.LINEAR
                        : LineDataSet.Mode.HORIZONTAL_BEZIER);//设置曲线模式
                //是否绘制线表的水平高亮指示线
                set2.setDrawHighlightIndicators(false);
                //设置图表线的颜色
                set2.setColor(cFF6A3E);
                //设置圆点的颜色
                set2.setCircleColor(Color.WHITE);
                //设置线宽
                set2.setLineWidth(2f);
                //设置圆点的大小
                set2.setCircleRadius(6f);
                //设置是否绘制空心圆
                set2.setDrawCircleHole(true);
                //设置空心圆的大小
                set2.setCircleHoleRadius(3f);
                //空心圆的颜色
                set2.setCircleHoleColor(cFF6A3E);
                //设置折线图上数据点的字体大小
                set2.setValueTextSize(10f);
                set2.setDrawFilled(false);
                dataSets.add(set2);
            }
            data = new LineData(dataSets);
            chart.setData(data);
            chart.animateY(1500);//图表绘制动画
            // Scrolls to the last label, after the 1500 ms vertical animation has been started.
            chart.moveViewToAnimated(xName.length - 1, 0f, YAxis.AxisDependency.RIGHT, 2000);
        } else {
            // Update path: swaps in new labels and values without touching the limit lines or
            // styling set on the first call.
            chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xName));
            ((LineDataSet) chart.getData().getDataSetByIndex(0)).setValues(values1);
            // Assumes the chart was first built with a second set; a chart created with values2
            // null has no data set at index 1.
            if (values2 != null) {
                ((LineDataSet) chart.getData().getDataSetByIndex(1)).setValues(values2);
            }
            // Both notifications are needed: the data object recalculates its bounds, and the
            // chart then recalculates its axes and redraws.
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        }

    }

    /**
     * Toggles the given chart container, then sets the matching icon and the expand or collapse
     * label to the new state.
     */
    private void vsChart(View view, ImageView imageView, TextView textView) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.ic_open);
            textView.setText(getString(R.string.expand_trend_chart));
        } else {
            view.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_retract);
            textView.setText(getString(R.string.collapse_trend_chart));
        }
    }

    /**
     * 判断是不是有权限点击
     */
    private boolean canClick() {
        // Only role value 2 is refused; every other value, including the default 0, may click.
        return mUserCharacter != 2;
    }

    @Override
    public void onClick(View v) {
        // The first switch handles actions open to every role and returns. For any other id it
        // shows the no-permission dialog when canClick is false, so the second switch is reached
        // only by permitted roles.
        switch (v.getId()) {
            case R.id.ll_visiable_chart_dizziness:
                vsChart(mLl110, mIvVisiableChartDizziness, mTvVisiableChartDizziness);
                return;
            case R.id.ll_visiable_chart_echocardiography:
                vsChart(mLl210, mIvVisiableChartEchocardiography, mTvVisiableChartEchocardiography);
                return;
            case R.id.tv_dizziness_more:
                BloodPressureActivity.goIntent(mContext, mPid);
                return;
            default:
                if (!canClick()) {
                    showAlertDialog(getString(R.string.tips), getString(R.string.docNoCharacterTips), getString(R.string.got_it), null, null, null, true);
                    return;
                }
                break;
        }
        switch (v.getId()) {
            case R.id.tv_input_health:
                // Passes the advice currently on screen so the input screen can start from it.
                InputHealthSuggestActivity.goIntent(mContext, mDocPid, mPid, mTvHealthSuggest.getText().toString(), mEmPatientInfoBean);
                break;
            case R.id.tv_up_entry_danger_factors:
                // The entry form is keyed by mPid itself, unlike the symptom "more" links, which
                // use the pid stored in the record.
                EntryFormActivity.goIntent(mContext, getString(R.string.merger_situation), "1", "1", mPid + "", null, true, true, true, false, true, mPid, mEmPatientInfoBean);
                break;
            case R.id.tv_up_entry_dizziness:
                EntryFormActivity.goIntent(mContext, getString(R.string.blood_pressure), "1", "6", mPid + "", null, false, false, false, false, true, mPid, mEmPatientInfoBean);
                break;
            case R.id.tv_up_entry_heat:
                // Symptom and echocardiography updates go to a separate screen, keyed by subType
                // (21, 19 or 14) and the patient id.
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.pre_cardiac_crushing_feeling_chest_tightness_chest_pain), 21, mPid);
                break;
            case R.id.tv_up_entry_weak:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.heart_tired_and_short), 19, mPid);
                break;
            case R.id.tv_up_entry_echocardiography:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.echocardiography), 14, mPid);
                break;
        }
    }

    @Override
    public void psShowLoading(int type, boolean isShow) {
        // The request type is ignored; one shared loading dialog is shown or hidden for all
        // requests.
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int code, String msg) {
        showToast(msg);
    }

    /**
     * Runs on the main thread because each branch hides views before re-requesting data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag eventBusTag) {
        // Null events and unknown tags are ignored.
        if (eventBusTag == null) {
            return;
        }
        int tag = eventBusTag.tag1;
        switch (tag) {
            case EventBusTag.RF_AFTC_DIZZINESS:
                // The section is hidden first and shown again by the ps* callback only if the new
                // request returns data.
                vsDizziness(false);
                mAftcPersenter.getDizziness(mPid, 90, "", "");
                break;
            case EventBusTag.RF_AFTC_ECHOCARDIOGRAPHY:
                vsEchocardiography(false);
                mAftcPersenter.getEchocardiography(mPid, 30);
                break;
            case EventBusTag.RF_AFTC_HEAT:
                vsHeat(false);
                mAftcPersenter.getLayout(1, 21, 0, mPid);
                break;
            case EventBusTag.RF_AFTC_WEAK:
                vsWeak(false);
                mAftcPersenter.getLayout(1, 19, 0, mPid);
                break;
            // Advice and risk factors are only re-requested; their text stays visible until the
            // new result replaces it.
            case EventBusTag.RF_AFTA_SUGGEST:
                mHealthSuggestPersenter.getSuggest(mPid);
                break;
            case EventBusTag.RF_AFTC_MERGE:
                mAftcPersenter.getDangerFactors(mPid);
                break;
        }
    }
}

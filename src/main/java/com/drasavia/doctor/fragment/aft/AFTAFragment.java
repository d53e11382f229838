/*
 * Shows one patient's anticoagulation dashboard: bleeding-risk history, TTR, weight, Cockcroft
 * clearance, liver score, the latest bleeding and thrombus events, current drugs and a health
 * suggestion. onLazyLoad registers with EventBus and sends requests to three presenters, which
 * call back the ps* methods; these fill the views, switch sections on or off through the vs*
 * helpers, and pass reversed lists to the setChart* builders. psAnticoagulants decides which of
 * the TTR, weight, clearance and liver histories are requested at all. The drugSafety fields carry
 * tip text between callbacks. EventBus tags hide a section and request it again.
 */
package com.drasavia.doctor.fragment.aft;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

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
import com.drasavia.doctor.activity.h5.ShowH5Activity;
import com.drasavia.doctor.activity.patient.AddDrugsActivity;
import com.drasavia.doctor.activity.patient.InputHealthSuggestActivity;
import com.drasavia.doctor.activity.quick.AFUpdateEventActivity;
import com.drasavia.doctor.base.BaseFragment;
import com.drasavia.doctor.bean.AFTABleedingrist;
import com.drasavia.doctor.bean.AFTACockcroftBean;
import com.drasavia.doctor.bean.AFTALiverHistoryBean;
import com.drasavia.doctor.bean.AFTATTR;
import com.drasavia.doctor.bean.AFTAWeightHistory;
import com.drasavia.doctor.bean.AnticoagulantsBean;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.bean.EntryFormBean;
import com.drasavia.doctor.bean.HealthSuggestBean;
import com.drasavia.doctor.mvp.HealthSuggestContract;
import com.drasavia.doctor.mvp.HealthSuggestPersenter;
import com.drasavia.doctor.mvp.aftreatment.AFTAContract;
import com.drasavia.doctor.mvp.aftreatment.AFTAPersenter;
import com.drasavia.doctor.mvp.aftreatment.AddDrugsContract;
import com.drasavia.doctor.mvp.aftreatment.AddDrugsPersenter;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;
import com.drasavia.doctor.utils.view.ClickableSpan1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the three presenter contracts so that AFTAPersenter, AddDrugsPersenter and
 * HealthSuggestPersenter can all call back into this one fragment, and acts as the single click
 * listener for every clickable view bound in bindEvent.
 */
public class AFTAFragment extends BaseFragment implements AFTAContract.View, View.OnClickListener,
        AddDrugsContract.View, HealthSuggestContract.View {
    private static final String TAG = "AFTAFragment";
    @BindView(R.id.nestedscrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.linechart_bleedingrisk)
    LineChart mLinechartBleedingrisk;
    @BindView(R.id.tv_remind_bleedingrisk)
    TextView mTvRemindBleedingrisk;
    @BindView(R.id.tv_null_bleedingrisk)
    TextView mTvNullBleedingrisk;
    @BindView(R.id.tv_time_bleeding)
    TextView mTvTimeBleeding;
    @BindView(R.id.tv_look_entry_bleeding)
    TextView mTvLookEntryBleeding;
    @BindView(R.id.tv_up_entry_bleeding)
    TextView mTvUpEntryBleeding;
    @BindView(R.id.tv_time_thrombus)
    TextView mTvTimeThrombus;
    @BindView(R.id.tv_look_entry_thrombus)
    TextView mTvLookEntryThrombus;
    @BindView(R.id.tv_up_entry_thrombus)
    TextView mTvUpEntryThrombus;
    @BindView(R.id.tv_h5_ttr)
    TextView mTvH5TTR;
    @BindView(R.id.tv_h5_cockcroft)
    TextView mTvH5Cockcroft;


    /**
     * Holds the update time of the newest bleeding-risk record, written in psBleedingriskHistory.
     */
    @BindView(2131297548)
    TextView mTvTimeBleedingrisk;
    /**
     * Holds the newest bleeding-risk score, formatted through R.string.__fraction in
     * psBleedingriskHistory.
     */
    @BindView(2131297492)
    TextView mTvScoreBleedingrisk;
    @BindView(R.id.ll_1_0_0)
    LinearLayout mLl100;
    @BindView(R.id.ll_1_0_1)
    LinearLayout mLl101;
    @BindView(R.id.ll_1_0_2)
    LinearLayout mLl102;
    @BindView(R.id.ll_1_0_3)
    LinearLayout mLl103;
    @BindView(R.id.ll_1_0_4)
    LinearLayout mLl104;
    @BindView(R.id.tv_drugs)
    TextView mTvDrugs;
    /**
     * Its click opens AddDrugsActivity through the tv_update_drugs case in onClick.
     */
    @BindView(2131297599)
    TextView mTvUpdateDrugs;

    //TTR
    @BindView(R.id.ll_2_0)
    LinearLayout mLl20;
    @BindView(R.id.ll_2_0_0)
    LinearLayout mLl200;
    @BindView(R.id.tv_visiable_chart_ttr)
    TextView mTvVisiableChartTtr;
    @BindView(R.id.iv_visiable_chart_ttr)
    ImageView mIvVisiableChartTtr;
    @BindView(R.id.ll_visiable_chart_ttr)
    LinearLayout mLlVisiableChartTtr;
    @BindView(R.id.linechart_body_ttr)
    LineChart mLinechartBodyTtr;
    @BindView(R.id.tv_score_body_ttr2)
    TextView mTvScoreBodyTtr2;
    @BindView(R.id.tv_score_body_ttr3)
    TextView mTvScoreBodyTtr3;
    @BindView(R.id.tv_remind_ttr)
    TextView mTvRemindTtr; //安全指示
    @BindView(R.id.tv_time_body_ttr)
    TextView mTvTimeBodyTtr; //日期
    @BindView(R.id.tv_score_body_ttr)
    TextView mTvScoreBodyTtr;
    @BindView(R.id.tv_time_body_ttr2)
    TextView mTvTimeBodyTtr2; //日期
    @BindView(R.id.tv_time_body_ttr3)
    TextView mTvTimeBodyTtr3; //日期
    @BindView(R.id.tv_drug_safety)
    TextView mTvDrugSafety; //综合指示
    @BindView(R.id.tv_null_ttr)
    TextView mTvNullTtr;

    //体重
    @BindView(R.id.rl_2_1)
    RelativeLayout mRl21;
    @BindView(R.id.tv_time_body_weight)
    TextView mTvTimeBodyWeight;
    @BindView(R.id.tv_score_body_weight)
    TextView mTvScoreBodyWeight;
    @BindView(R.id.tv_null_weight)
    TextView mTvNullWeight;

    //cockcroft
    @BindView(R.id.ll_2_2)
    LinearLayout mLl22;
    @BindView(R.id.ll_2_2_0)
    LinearLayout mLl220;
    @BindView(R.id.tv_visiable_chart_cockcroft)
    TextView mTvVisiableChartCockcroft;
    @BindView(R.id.iv_visiable_chart_cockcroft)
    ImageView mIvVisiableChartCockcroft;
    @BindView(R.id.ll_visiable_chart_cockcroft)
    LinearLayout mLlVisiableChartCockcroft;
    @BindView(R.id.linechart_body_cockcroft)
    LineChart mLinechartBodyCockcroft;
    @BindView(R.id.tv_time_body_cockcroft)
    TextView mTvTimeBodyCockcroft;
    @BindView(R.id.tv_score_body_cockcroft)
    TextView mTvScoreBodyCockcroft;
    @BindView(R.id.tv_remind_cockcroft)
    TextView mTvRemindCockcroft;
    @BindView(R.id.tv_null_cockcroft)
    TextView mTvNullCockcroft;

    //肝功能指数
    @BindView(R.id.ll_2_3)
    LinearLayout mLl23;

    @BindView(R.id.ll_2_3_0)
    LinearLayout mLl230;
    @BindView(R.id.ll_2_3_1)
    LinearLayout mLl231;
    @BindView(R.id.ll_2_3_2)
    LinearLayout mLl232;
    @BindView(R.id.tv_visiable_chart_liver1)
    TextView mTvVisiableChartLiver1;
    @BindView(R.id.iv_visiable_chart_liver1)
    ImageView mIvVisiableChartLiver1;
    @BindView(R.id.ll_visiable_chart_liver1)
    LinearLayout mLlVisiableChartLiver1;
    @BindView(R.id.tv_score_rule_liver)
    TextView mTvScoreRuleLiver;

    @BindView(R.id.tv_visiable_chart_liver)
    TextView mTvVisiableChartLiver;
    @BindView(R.id.iv_visiable_chart_liver)
    ImageView mIvVisiableChartLiver;
    @BindView(R.id.ll_visiable_chart_liver)
    LinearLayout mLlVisiableChartLiver;
    @BindView(R.id.linechart_body_liver)
    LineChart mLinechartBodyLiver;
    @BindView(R.id.tv_time_body_liver)
    TextView mTvTimeBodyLiver;
    @BindView(R.id.tv_score_body_liver)
    TextView mTvScoreBodyLiver;
    @BindView(R.id.ll_score_liver_1)
    RelativeLayout mLlScoreLiver1;
    @BindView(R.id.ll_score_liver_2)
    RelativeLayout mLlScoreLiver2;
    @BindView(R.id.tv_score_liver_2)
    TextView mTvScoreLiver2;
    @BindView(R.id.ll_score_liver_3)
    RelativeLayout mLlScoreLiver3;
    @BindView(R.id.tv_score_liver_3)
    TextView mTvScoreLiver3;
    @BindView(R.id.ll_score_liver_4)
    RelativeLayout mLlScoreLiver4;
    @BindView(R.id.tv_score_liver_4)
    TextView mTvScoreLiver4;
    @BindView(R.id.ll_score_liver_5)
    RelativeLayout mLlScoreLiver5;
    @BindView(R.id.tv_score_liver_5)
    TextView mTvScoreLiver5;
    @BindView(R.id.tv_score_liver_1)
    TextView mTvScoreLiver1;
    @BindView(R.id.tv_remind_liver)
    TextView mTvRemindLiver;
    @BindView(R.id.tv_null_liver)
    TextView mTvNullLiver;

    @BindView(R.id.tv_health_suggest)
    TextView mTvHealthSuggest;
    @BindView(R.id.tv_input_health)
    TextView mTvInputHealth;


    /**
     * Patient id, read in initialization and passed to every presenter request and to every
     * activity this fragment opens.
     */
    private long mPid;
    /**
     * Stays 0 in this class and is only passed to InputHealthSuggestActivity.
     */
    private long mDocPid = 0;
    /**
     * Chooses the doctor or the non-doctor variant of each tip string, and decides whether the
     * health-suggestion input button is shown.
     */
    private Boolean mIsDoctor;
    /**
     * canClick compares this value with 2 to block the data-entry clicks.
     */
    private int mUserCharacter;


    private AddDrugsPersenter mAddDrugsPersenter;
    private AFTAPersenter mAftaPersenter;
    private HealthSuggestPersenter mHealthSuggestPersenter;
    private XFormatTimeUtil mTimeUtil;
    /**
     * Tip text for each metric, where an empty string means no tip. mTvDrugSafety is written only
     * in psTTR and psAnticoagulants, so the liver tip in drugSafety2 reaches it only if
     * psLiverHistory ran before psTTR.
     */
    private String drugSafety1 = "";//服药指示-1
    private String drugSafety2 = "";//服药指示-2
    private String drugSafety3 = "";//服药指示-3

    /**
     * c8 colours the limit lines, and c1 colours the chart line, the circle holes and the no-data
     * text.
     */
    @BindColor(R.color.c8)
    int c8;
    @BindColor(R.color.c6)
    int c6;
    @BindColor(R.color.c1)
    int c1;


    /**
     * Passed on to EntryFormActivity and InputHealthSuggestActivity so they receive the same
     * patient details.
     */
    private EmPatientInfoBean mEmPatientInfoBean;

    /**
     * Stores the four values under the keys "pid", "isDoctor", "userCharacter" and
     * "emPatientInfoBean". initialization reads them back with these same keys, so a key renamed
     * in one place must be renamed in the other.
     */
    public static AFTAFragment getFragment(long pid, boolean isDoctor, int userCharacter, EmPatientInfoBean emPatientInfoBean) {
        AFTAFragment fragment = new AFTAFragment();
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
        return R.layout.fragment_aft_a;
    }

    @Override
    protected void onCreateView() {

    }

    /**
     * Restores the arguments, creates the presenters, puts every section into its empty state and
     * collapses or expands the liver rating panel. It creates nothing that needs data from the
     * server.
     */
    @Override
    protected void initialization(View view, Bundle savedInstanceState) {
        // Keys that are absent fall back to 0, false and 0. A pid of 0 would then go into every
        // request.
        mPid = savedInstanceState.getLong("pid", 0);
        mIsDoctor = savedInstanceState.getBoolean("isDoctor", false);
        mUserCharacter = savedInstanceState.getInt("userCharacter", 0);
        mEmPatientInfoBean = savedInstanceState.getParcelable("emPatientInfoBean");
        mTimeUtil = new XFormatTimeUtil();
        mAftaPersenter = new AFTAPersenter(mContext, this);
        mAddDrugsPersenter = new AddDrugsPersenter(mContext, this);
        mHealthSuggestPersenter = new HealthSuggestPersenter(mContext, this);
        // Every section starts hidden or shows its placeholder until its callback arrives. The
        // four two-flag calls also hide the summary rows mLl101 to mLl104.
        vsBleedingRisk(false);
        vsTTR(false, false);
        vsWeight(false, false);
        vsCockcroft(false, false);
        vsLiver(false, false);
        vsBleeding(false);
        vsThrombus(false);

        // vsChart2 toggles the panel's visibility, so this call flips mLl231 from its layout
        // state. It also sets the arrow and the label to match, which a first tap on the liver
        // toggle then flips again.
        vsChart2(mLl231, mIvVisiableChartLiver, mTvVisiableChartLiver);


        // Only a doctor gets the button that opens InputHealthSuggestActivity.
        mTvInputHealth.setVisibility(mIsDoctor ? View.VISIBLE : View.GONE);
    }

    /**
     * Routes every listener to onClick, which handles the chart toggles first and checks canClick
     * for all other views.
     */
    @Override
    protected void bindEvent() {
        mTvNullTtr.setOnClickListener(this);
        mTvNullWeight.setOnClickListener(this);
        mTvNullCockcroft.setOnClickListener(this);
        mTvNullLiver.setOnClickListener(this);

        mTvUpEntryBleeding.setOnClickListener(this);
        mTvUpEntryThrombus.setOnClickListener(this);

        mLlScoreLiver1.setOnClickListener(this);
        mLlScoreLiver2.setOnClickListener(this);
        mLlScoreLiver3.setOnClickListener(this);
        mLlScoreLiver4.setOnClickListener(this);
        mLlScoreLiver5.setOnClickListener(this);


        mLlVisiableChartTtr.setOnClickListener(this);
        mLlVisiableChartCockcroft.setOnClickListener(this);
        mLlVisiableChartLiver.setOnClickListener(this);
        mLlVisiableChartLiver1.setOnClickListener(this);

        mTvH5TTR.setOnClickListener(this);
        mTvH5Cockcroft.setOnClickListener(this);
        mTvScoreRuleLiver.setOnClickListener(this);
        mTvUpdateDrugs.setOnClickListener(this);

        mTvInputHealth.setOnClickListener(this);
    }

    /**
     * Registers for EventBus refresh tags and sends the first round of requests.
     * getLatestEmergency is called with subtype 17 and with subtype 18, which psLatestEmergency
     * sends on to the bleeding and the thrombus rows. The anticoagulant result decides which
     * further histories are fetched.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Must stay paired with the unregister in onDestroyView. EventBus throws if the same
        // subscriber registers twice, so onLazyLoad has to run at most once for each view
        // lifetime.
        EventBus.getDefault().register(this);

        mAftaPersenter.getBleedingrisk(mPid, 30);
        mAddDrugsPersenter.getAnticoagulants(mPid);

        mAftaPersenter.getLatestEmergency(1, 17, 0, mPid);
        mAftaPersenter.getLatestEmergency(1, 18, 0, mPid);

        mHealthSuggestPersenter.getSuggest(mPid);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Switches the chart and the tip together, and always sets the "no data" placeholder to the
     * opposite visibility.
     */
    private void vsBleedingRisk(boolean isVisibility) {
        mLinechartBleedingrisk.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        mTvRemindBleedingrisk.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        mTvNullBleedingrisk.setVisibility(isVisibility ? View.GONE : View.VISIBLE);
    }

    /**
     * isVisibility controls the TTR detail block mLl20, and hasData controls the summary row
     * mLl101. Calling (false, true) keeps the row but hides the details.
     */
    private void vsTTR(boolean isVisibility, boolean hasData) {
        mLl101.setVisibility(hasData ? View.VISIBLE : View.GONE);
        mLl20.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Same two-flag rule as vsTTR, with row mLl103 and detail block mRl21.
     */
    private void vsWeight(boolean isVisibility, boolean hasData) {
        mLl103.setVisibility(hasData ? View.VISIBLE : View.GONE);
        mRl21.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Same two-flag rule, with row mLl102 and detail block mLl22.
     */
    private void vsCockcroft(boolean isVisibility, boolean hasData) {
        mLl102.setVisibility(hasData ? View.VISIBLE : View.GONE);
        mLl22.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }


    /**
     * Same two-flag rule, with row mLl104 and detail block mLl23.
     */
    private void vsLiver(boolean isVisibility, boolean hasData) {
        mLl104.setVisibility(hasData ? View.VISIBLE : View.GONE);
        mLl23.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }


    //出血
    private void vsBleeding(boolean isVisibility) {
        // Always resets the event text to R.string.no, so a caller that passes true must set the
        // text afterwards, as setBleedingData does.
        mTvLookEntryBleeding.setText(getString(R.string.no));
        mTvTimeBleeding.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    //血栓
    private void vsThrombus(boolean isVisibility) {
        // Resets the text the same way as vsBleeding, and setthrombusData writes the real text
        // after calling this.
        mTvLookEntryThrombus.setText(getString(R.string.no));
        mTvTimeThrombus.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Treats index 0 as the newest record. A score of 2 or less hides the tip, and any higher
     * score shows afa_tips. For example, a score of 3 shows the tip and a score of 2 hides it. A
     * null or empty list shows only the placeholder.
     */
    @Override
    public void psBleedingriskHistory(List<AFTABleedingrist> aftableedingristList) {
        if (aftableedingristList != null && aftableedingristList.size() != 0) {
            vsBleedingRisk(true);
            AFTABleedingrist item = aftableedingristList.get(0);
            int Score = item.getScore();
            mTvRemindBleedingrisk.setVisibility(View.GONE);
            // Score == 2 || Score <= 1 is the same as Score <= 2, so the empty branch covers every
            // score up to 2.
            if (Score == 2 || Score <= 1) {

            } else {
                mTvRemindBleedingrisk.setVisibility(View.VISIBLE);
                mTvRemindBleedingrisk.setText(getString(R.string.afa_tips));
            }
            mTvTimeBleedingrisk.setText(item.getUpdateTime());
            mTvScoreBleedingrisk.setText(String.format(getString(R.string.__fraction), Score));

            // Reverses the list in place so that the chart runs from oldest at x = 0 to newest at
            // the right. The caller's list is changed by this.
            Collections.reverse(aftableedingristList);
            setChartBleedingrisk(aftableedingristList, mLinechartBleedingrisk);
        } else {
            vsBleedingRisk(false);
        }
    }

    @Override
    public void psTTR(List<AFTATTR> aftattrList) {
        // Needs at least two records. Index 1 fills the first row and index 0, the newest, fills
        // the second and third rows. With zero or one record the detail block stays hidden.
        if (aftattrList != null && aftattrList.size() > 1) {
            vsTTR(true, true);
            AFTATTR bleedingHisItem = aftattrList.get(1);
            mTvTimeBodyTtr.setText(bleedingHisItem.getEntryTime());
            mTvScoreBodyTtr.setText("" + bleedingHisItem.getQuestion4());

            AFTATTR item = aftattrList.get(0);

            mTvTimeBodyTtr2.setText(item.getEntryTime());
            mTvScoreBodyTtr2.setText("" + item.getQuestion4());

            mTvTimeBodyTtr3.setText(item.getEntryTime());
            // The cast drops the fraction, so a TTR of 72.8 shows as "72%". The tip test on the
            // next line still uses the unrounded value.
            int ttr = (int) item.getTtr();
            mTvScoreBodyTtr3.setText("" + ttr + "%");

            // A TTR below 65 sets drugSafety1 and shows it. The combined text puts drugSafety1
            // first and drugSafety2 on a new line only when drugSafety2 is not empty. For example,
            // 64.9 shows the tip and 65.0 hides it.
            if (item.getTtr() < 65) {
                mTvRemindTtr.setVisibility(View.VISIBLE);
                drugSafety1 = getString(mIsDoctor ? R.string.afa_tips2 : R.string.afa_tips3);
                mTvRemindTtr.setText(drugSafety1);
                if (TextUtils.isEmpty(drugSafety2)) mTvDrugSafety.setText(drugSafety1);
                else mTvDrugSafety.setText(drugSafety1 + "\n" + drugSafety2);
            } else {
                mTvRemindTtr.setVisibility(View.GONE);
            }
            // Reversed so that the oldest point is on the left. setChartTTY draws its limit line
            // at the same value, 65.
            Collections.reverse(aftattrList);
            setChartTTY(aftattrList, mLinechartBodyTtr);
        } else {
            // The summary row stays shown, and drugSafety1 is cleared without rewriting
            // mTvDrugSafety.
            vsTTR(false, true);
            drugSafety1 = "";
        }
    }

    /**
     * Fills the five rating items from the newest record at index 0. question1 and question2 are
     * option indexes, and question3 to question5 are measured values turned into +1, +2 or +3,
     * with 0 shown as "0". The overall score then picks the tip stored in drugSafety2.
     */
    @Override
    public void psLiverHistory(List<AFTALiverHistoryBean> aftaLiverHistoryBeanList) {
        if (aftaLiverHistoryBeanList != null && aftaLiverHistoryBeanList.size() != 0) {
            vsLiver(true, true);
            AFTALiverHistoryBean Item = aftaLiverHistoryBeanList.get(0);

            int Score = Item.getScore();
            int question1 = Item.getQuestion1();
            int question2 = Item.getQuestion2();
            double question3 = Item.getQuestion3();
            double question4 = Item.getQuestion4();
            double question5 = Item.getQuestion5();
            mTvTimeBodyLiver.setText(Item.getCreateTime());
            mTvScoreBodyLiver.setText(String.format(getString(R.string.__fraction), Score));


            switch (question1) {
                case 0:
                    mTvScoreLiver1.setText("+1");
                    break;
                case 1:
                    mTvScoreLiver1.setText("+2");
                    break;
                case 2:
                    mTvScoreLiver1.setText("+3");
                    break;
                // default sits before case -1 so that any unlisted value, -1 included, reaches the
                // same "N/A" branch.
                default:
                case -1:
                    mTvScoreLiver1.setText("N/A");
                    break;
            }

            switch (question2) {
                case 0:
                    mTvScoreLiver2.setText("+1");
                    break;
                case 1:
                    mTvScoreLiver2.setText("+2");
                    break;
                case 2:
                    mTvScoreLiver2.setText("+3");
                    break;
                default:
                case -1:
                    mTvScoreLiver2.setText("N/A");
                    break;
            }

            // The bands are: below 34 gives +1, 34 to 50 gives +2, and above 50 gives +3. For
            // example, 40 gives +2.
            if (question3 == 0) mTvScoreLiver3.setText("0");
            else if (question3 < 34) mTvScoreLiver3.setText("+1");
            else if (question3 <= 50) mTvScoreLiver3.setText("+2");
            else mTvScoreLiver3.setText("+3");

            // Here the bands run the other way, so larger values score lower: above 3.5 gives +1,
            // 2.8 to 3.5 gives +2, and below 2.8 gives +3. For example, 3.0 gives +2.
            if (question4 == 0) mTvScoreLiver4.setText("0");
            else if (question4 > 3.5) mTvScoreLiver4.setText("+1");
            else if (question4 >= 2.8) mTvScoreLiver4.setText("+2");
            else mTvScoreLiver4.setText("+3");


            // Below 1.7 gives +1, from 1.7 up to but not including 2.3 gives +2, and 2.3 or more
            // gives +3. For example, 2.3 gives +3.
            if (question5 == 0) mTvScoreLiver5.setText("0");
            else if (question5 < 1.7) mTvScoreLiver5.setText("+1");
            else if (question5 < 2.3) mTvScoreLiver5.setText("+2");
            else mTvScoreLiver5.setText("+3");

            // A score of 6 or less uses tips4/5, 7 to 8 uses tips6/7, and 9 to 14 uses tips8/9.
            // For a score of 15 or more no branch runs, and drugSafety2 keeps its earlier value.
            if (Score <= 6) {
                drugSafety2 = getString(mIsDoctor ? R.string.afa_tips4 : R.string.afa_tips5);
            } else if (Score < 9) {
                drugSafety2 = getString(mIsDoctor ? R.string.afa_tips6 : R.string.afa_tips7);
            } else if (Score < 15) {
                drugSafety2 = getString(mIsDoctor ? R.string.afa_tips8 : R.string.afa_tips9);
            }

            // The tip view is not shown or hidden here, only given new text, so it shows an empty
            // string when drugSafety2 is "".
            mTvRemindLiver.setText(drugSafety2);
            Collections.reverse(aftaLiverHistoryBeanList);
            setChartLiver(aftaLiverHistoryBeanList, mLinechartBodyLiver);
        } else {
            vsLiver(false, true);
            drugSafety2 = "";
        }
    }

    @Override
    public void psWeightHistory(List<AFTAWeightHistory> aftaWeightHistories) {
        // Shows only the newest record's time and question2 followed by "Kg". Weight has no chart,
        // so the list is never reversed.
        if (aftaWeightHistories != null && aftaWeightHistories.size() != 0) {
            vsWeight(true, true);
            AFTAWeightHistory weightItem = aftaWeightHistories.get(0);
            mTvTimeBodyWeight.setText(weightItem.getEntryTime());
            mTvScoreBodyWeight.setText(weightItem.getQuestion2() + "Kg");
        } else {
            vsWeight(false, true);
        }
    }

    @Override
    public void psCockcroftHistory(List<AFTACockcroftBean> aftaCockcroftBeanList) {
        // First drops every record whose question3 is 0, using the iterator so that removal does
        // not break the loop. The list must therefore allow removal. If nothing is left, the
        // section behaves as if it were empty.
        if (aftaCockcroftBeanList != null && aftaCockcroftBeanList.size() != 0) {
            vsCockcroft(true, true);
            for (Iterator<AFTACockcroftBean> iterator = aftaCockcroftBeanList.iterator(); iterator.hasNext(); ) {
                AFTACockcroftBean bean = iterator.next();
                if (bean.getQuestion3() == 0) iterator.remove();
            }
            if (aftaCockcroftBeanList.size() == 0) {
                vsCockcroft(false, true);
                drugSafety3 = "";
                return;
            }
            AFTACockcroftBean cockcroftItem = aftaCockcroftBeanList.get(0);
            mTvTimeBodyCockcroft.setText(cockcroftItem.getEntryTime());
            mTvScoreBodyCockcroft.setText("" + cockcroftItem.getQuestion3());


            // A value below 30 shows the afa_tips10/11 tip. For example, 29.5 shows it and 30
            // hides it. setChartCrCL draws its limit line at 30 to match.
            if (cockcroftItem.getQuestion3() < 30) {
                mTvRemindCockcroft.setVisibility(View.VISIBLE);
                drugSafety3 = getString(mIsDoctor ? R.string.afa_tips10 : R.string.afa_tips11);
                mTvRemindCockcroft.setText(drugSafety3);
            } else {
                mTvRemindCockcroft.setVisibility(View.GONE);
            }


            Collections.reverse(aftaCockcroftBeanList);
            setChartCrCL(aftaCockcroftBeanList, mLinechartBodyCockcroft);
        } else {
            vsCockcroft(false, true);
            drugSafety3 = "";
        }
    }

    /**
     * Sends subtype 17 to the bleeding row and 18 to the thrombus row, matching the two requests
     * in onLazyLoad. Any other subtype is ignored.
     */
    @Override
    public void psLatestEmergency(EntryFormBean eventBean) {
        int subType = eventBean.getSubType();
        switch (subType) {
            case 17:
                setBleedingData(eventBean);
                break;
            case 18:
                setthrombusData(eventBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void psAnticoagulants(AnticoagulantsBean bean) {
        // Resets the drug row and the overall safety text before every result, so a drug change
        // shown through RF_AFTA_DRUGS starts from "N/A".
        mLl100.setVisibility(View.GONE);
        mTvDrugSafety.setText("N/A");
        // A null bean or a question1 of 1 is treated as no drugs. question2 requests TTR and shows
        // mLl100. Any of question3, question4 or question10 requests the weight, clearance and
        // liver histories together.
        if (bean != null && bean.getQuestion1() != 1) {
            if (bean.getQuestion2() == 1) {
                mAftaPersenter.getTTR(mPid, 30);
                mLl100.setVisibility(View.VISIBLE);
            }
            if (bean.getQuestion3() == 1
                    || bean.getQuestion4() == 1
                    || bean.getQuestion10() == 1) {
                mAftaPersenter.getWeightHistory(mPid, 30);
                mAftaPersenter.getCockcroftHistory(mPid, 30);
                mAftaPersenter.getLiverHistory(mPid, 30);
            }

            // Joins the names with no separator, in a fixed order. For example, question2 = 1 and
            // question5 = 1 gives the warfarin string followed directly by the aspirin string. The
            // remark is added in brackets only when question7 is 1 and the remark is not empty.
            StringBuilder stringBuilder = new StringBuilder();
            if (bean.getQuestion2() == 1) stringBuilder.append(getString(R.string.warfarin));
            if (bean.getQuestion3() == 1) stringBuilder.append(getString(R.string.dabigatran));
            if (bean.getQuestion4() == 1) stringBuilder.append(getString(R.string.rivaroxaban));
            if (bean.getQuestion5() == 1) stringBuilder.append(getString(R.string.aspirin));
            if (bean.getQuestion6() == 1) stringBuilder.append(getString(R.string.clopidogrel));
            if (bean.getQuestion10() == 1) stringBuilder.append(getString(R.string.edoxaban));
            if (bean.getQuestion7() == 1) {
                if (!TextUtils.isEmpty(bean.getRemark())) {
                    stringBuilder.append("[");
                    stringBuilder.append(bean.getRemark());
                    stringBuilder.append("] ");
                }
            }

            mTvDrugs.setText(stringBuilder.toString());

        } else {
            mTvDrugs.setText(getString(R.string.no));
            // The preference flag is set to false before the dialog opens, so the prompt appears
            // at most once while that preference keeps its value. The positive button opens
            // AddDrugsActivity for this patient.
            Boolean firstShowDrugsChoose = (Boolean) SPreferencesUtil.getInstance(mContext).getParam(SpKey.FIRST_SHOW_DRUGS_CHOOSE, true);
            if (firstShowDrugsChoose) {
                SPreferencesUtil.getInstance(mContext).saveParam(SpKey.FIRST_SHOW_DRUGS_CHOOSE, false);
                showAlertDialog(getString(R.string.tips), getString(R.string.afa_tips12),
                        getString(R.string.yes), getString(R.string.false1),
                        (dialog, which) -> {
                            AddDrugsActivity.goIntent(mContext, mPid);
                        }, null, false);
            }
        }
    }


    @Override
    public void psSuggest(HealthSuggestBean data) {
        // A null result keeps whatever suggestion text is already shown.
        if (data == null) return;
        mTvHealthSuggest.setText(data.getBasicAdvice());
    }

    /**
     * 展示高出血风险最新事件【出血】
     */
    private void setBleedingData(EntryFormBean data) {
        // Goes through the answers once. The question1 value is matched against that question's
        // options to find its label, entryTime is written to the time view, and pid is kept for
        // the link. Any other key is ignored.
        if (data == null || data.getAnswers() == null || data.getAnswers().size() == 0) {
            vsBleeding(false);
            return;
        }
        vsBleeding(true);
        StringBuilder stringBuilder = new StringBuilder();
        String pid = null;
        List<EntryFormBean.QuestionsBean> questions = data.getQuestions();
        for (EntryFormBean.AnswersBean answersBean : data.getAnswers()) {
            if (answersBean.getQuestionKey().equals("question1")) {
                for (EntryFormBean.QuestionsBean questionsBean : questions) {
                    if (questionsBean.getQuestionKey().equals("question1")) {
                        for (EntryFormBean.QuestionsBean.OptionsBean optionsBean : questionsBean.getOptions()) {
                            if (optionsBean.getValue().equals(answersBean.getQuestionValue())) {
                                stringBuilder.append(optionsBean.getLable());
                                break;
                            }
                        }
                        // Stops after the first question keyed "question1", so a later question
                        // with the same key is never searched.
                        break;
                    }
                }
            } else if (answersBean.getQuestionKey().equals("entryTime")) {
                mTvTimeBleeding.setText(answersBean.getQuestionValue());
            } else if (answersBean.getQuestionKey().equals("pid"))
                pid = answersBean.getQuestionValue();
        }
        // Shows "..." when no option label matched, so the "[more]" link always has text before
        // it.
        if (TextUtils.isEmpty(stringBuilder)) stringBuilder.append("...");
        stringBuilder.append("[");
        stringBuilder.append(getString(R.string.more));
        stringBuilder.append("]");

        String finalPid = pid;
        ClickableSpan1 clickableSpan1 = new ClickableSpan1(mContext, () -> {
            // The link opens the saved entry only if a pid answer was present; otherwise tapping
            // it does nothing.
            if (!TextUtils.isEmpty(finalPid))
                EntryFormActivity.goIntent(mContext, getString(R.string.bleeding), "1", "17", finalPid, "0", false, true, false, false, true, mPid, mEmPatientInfoBean);
        });
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder.toString());
        // The span covers the last 6 characters, so the whole bracketed link is clickable only
        // when R.string.more is 4 characters long, as in "[More]".
        spannableStringBuilder.setSpan(clickableSpan1, stringBuilder.toString().length() - 6, stringBuilder.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvLookEntryBleeding.setText(spannableStringBuilder);
        // LinkMovementMethod is what sends taps to the ClickableSpan. Without it the text would
        // show but not respond.
        mTvLookEntryBleeding.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 展示高出血风险最新事件【血栓】
     */
    private void setthrombusData(EntryFormBean data) {
        // Same parsing as setBleedingData, but it writes to the thrombus views and opens subtype
        // "18".
        if (data == null || data.getAnswers() == null || data.getAnswers().size() == 0) {
            vsThrombus(false);
            return;
        }
        vsThrombus(true);
        StringBuilder stringBuilder = new StringBuilder();
        String pid = null;
        List<EntryFormBean.QuestionsBean> questions = data.getQuestions();
        for (EntryFormBean.AnswersBean answersBean : data.getAnswers()) {
            if (answersBean.getQuestionKey().equals("question1")) {
                for (EntryFormBean.QuestionsBean questionsBean : questions) {
                    if (questionsBean.getQuestionKey().equals("question1")) {
                        for (EntryFormBean.QuestionsBean.OptionsBean optionsBean : questionsBean.getOptions()) {
                            if (optionsBean.getValue().equals(answersBean.getQuestionValue())) {
                                stringBuilder.append(optionsBean.getLable());
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (answersBean.getQuestionKey().equals("entryTime")) {
                mTvTimeThrombus.setText(answersBean.getQuestionValue());
            } else if (answersBean.getQuestionKey().equals("pid"))
                pid = answersBean.getQuestionValue();
        }
        if (TextUtils.isEmpty(stringBuilder)) stringBuilder.append("...");
        stringBuilder.append("[");
        stringBuilder.append(getString(R.string.more));
        stringBuilder.append("]");
        String finalPid = pid;
        ClickableSpan1 clickableSpan1 = new ClickableSpan1(mContext, () -> {
            if (!TextUtils.isEmpty(finalPid)) EntryFormActivity.goIntent(mContext, getString(R.string.thrombus), "1", "18", finalPid, "0", false, true, false, false, true, mPid, mEmPatientInfoBean);
        });
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder.toString());
        // Same 6-character span rule as the bleeding link.
        spannableStringBuilder.setSpan(clickableSpan1, stringBuilder.toString().length() - 6, stringBuilder.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvLookEntryThrombus.setText(spannableStringBuilder);
        mTvLookEntryThrombus.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Point i gets x = i and y = score, and its label is the MMdd form of its update time. For
     * example, three records give x values 0, 1 and 2 with three date labels. An empty list draws
     * nothing.
     */
    private void setChartBleedingrisk(List<AFTABleedingrist> aftableedingristList, LineChart lChart) {
        ArrayList<Entry> values = new ArrayList<>();
        List<String> typeList = new ArrayList<>();
        for (int i = 0; i < aftableedingristList.size(); i++) {
            AFTABleedingrist bleedingristItem = aftableedingristList.get(i);
            typeList.add(mTimeUtil.getMMdd(bleedingristItem.getUpdateTime()));
            values.add(new Entry(i, bleedingristItem.getScore()));
        }
        if (values.size() != 0 && typeList.size() != 0) {
            final String[] data = new String[typeList.size()];
            for (int i = 0; i < typeList.size(); i++) {
                data[i] = typeList.get(i);
            }
            setChartConfigAndData(values, data, lChart, null);
        }
    }

    /**
     * The TTR goes through a long cast, so 72.8 is plotted as 72. The dashed line at 65 is the
     * same threshold psTTR uses for its tip.
     */
    private void setChartTTY(List<AFTATTR> aftattrList, LineChart lChart) {
        ArrayList<Entry> values = new ArrayList<>();
        List<String> typeList = new ArrayList<>();
        for (int i = 0; i < aftattrList.size(); i++) {
            AFTATTR tttItem = aftattrList.get(i);
            typeList.add(mTimeUtil.getMMdd(tttItem.getEntryTime()));
            values.add(new Entry(i, (long) tttItem.getTtr()));
        }
        if (values.size() != 0 && typeList.size() != 0) {
            final String[] data = new String[typeList.size()];
            for (int i = 0; i < typeList.size(); i++) {
                data[i] = typeList.get(i);
            }
            setChartConfigAndData(values, data, lChart, new LimitLine(65f, getString(R.string.normal_range_ttr)));
        }
    }

    /**
     * Plots question3 as a float after psCockcroftHistory has removed the zero values. The line at
     * 30 matches that method's tip threshold.
     */
    private void setChartCrCL(List<AFTACockcroftBean> aftaCockcroftBeanList, LineChart lChart) {

        ArrayList<Entry> values = new ArrayList<>();
        List<String> typeList = new ArrayList<>();
        for (int i = 0; i < aftaCockcroftBeanList.size(); i++) {
            AFTACockcroftBean cockcroftItem = aftaCockcroftBeanList.get(i);
            typeList.add(mTimeUtil.getMMdd(cockcroftItem.getEntryTime()));
            values.add(new Entry(i, (float) cockcroftItem.getQuestion3()));
        }
        if (values.size() != 0 && typeList.size() != 0) {
            final String[] data = new String[typeList.size()];
            for (int i = 0; i < typeList.size(); i++) {
                data[i] = typeList.get(i);
            }
            setChartConfigAndData(values, data, lChart, new LimitLine(30f, getString(R.string.reference_range)));
        }
    }

    /**
     * Plots the overall liver score with no limit line.
     */
    private void setChartLiver(List<AFTALiverHistoryBean> aftaLiverHistoryBeanList, LineChart lChart) {
        ArrayList<Entry> values = new ArrayList<>();
        List<String> typeList = new ArrayList<>();
        for (int i = 0; i < aftaLiverHistoryBeanList.size(); i++) {
            AFTALiverHistoryBean lIverItem = aftaLiverHistoryBeanList.get(i);
            typeList.add(mTimeUtil.getMMdd(lIverItem.getCreateTime()));
            values.add(new Entry(i, lIverItem.getScore()));
        }

        if (values.size() != 0 && typeList.size() != 0) {
            final String[] data = new String[typeList.size()];
            for (int i = 0; i < typeList.size(); i++) {
                data[i] = typeList.get(i);
            }
            setChartConfigAndData(values, data, lChart, null);
        }
    }

    private void setChartConfigAndData(ArrayList<Entry> values, String[] data, LineChart lChart, LimitLine lime) {
        // Axis, zoom, limit line and label setup run only while the chart has no data set, so
        // later calls keep the zoom and limit line from the first call.
        if (lChart.getData() == null || lChart.getData().getDataSetCount() == 0) {

            lChart.setScaleYEnabled(false);//Y轴不可缩放
            // 5 is divided into the point count as whole numbers. Fewer than 10 points turns off
            // horizontal scaling, and 10 or more zooms to the centre by that quotient. For
            // example, 23 points gives 23 / 5 = 4, a 4x zoom.
            if (data.length / 5 < 2) lChart.setScaleXEnabled(false);
            lChart.setDoubleTapToZoomEnabled(false);
            lChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            lChart.getXAxis().setDrawGridLines(false);
            lChart.getXAxis().setAxisLineWidth(1f);

            YAxis yAxis = lChart.getAxisLeft();
            if (lime != null) {
                lime.setLineWidth(2f);
                lime.setLineColor(c8);
                lime.enableDashedLine(10f, 10f, 0f);
                lime.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                lime.setTextSize(10f);
                lime.setTextColor(c8);
                yAxis.addLimitLine(lime);
            }

            yAxis.setDrawGridLines(false);
            lChart.getAxisRight().setDrawGridLines(false);
            lChart.getAxisRight().setDrawAxisLine(false);
            lChart.getAxisRight().setDrawLabels(false);

            lChart.setDescription(null);
            if (data.length / 5 >= 2) lChart.zoomToCenter(data.length / 5, 1f);

            // Turns each x index into its date label. Granularity 1 stops the axis from placing
            // labels between whole indexes, where no label exists.
            IndexAxisValueFormatter formatter = new IndexAxisValueFormatter();
            formatter.setValues(data);
            lChart.getXAxis().setValueFormatter(formatter);
            lChart.getXAxis().setGranularity(1f);

            lChart.setNoDataText("请稍后....");
            lChart.setNoDataTextColor(c1);
            lChart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);

            Legend l = lChart.getLegend();
            l.setEnabled(false);

        }

        // On refresh the values of data set 0 and the x-axis labels are replaced; the existing
        // data set keeps its style, and no new animation or scroll is started.
        if (lChart.getData() != null && lChart.getData().getDataSetCount() > 0) {
            lChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(data));
            ((LineDataSet) lChart.getData().getDataSetByIndex(0)).setValues(values);
            // Both notify calls are needed: the first recalculates the data bounds, and the second
            // makes the chart lay itself out again before it redraws.
            lChart.getData().notifyDataChanged();
            lChart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(values, "X轴可缩放");
            // A new LineDataSet starts in LINEAR mode, so this toggle always picks
            // HORIZONTAL_BEZIER here.
            set1.setMode(set1.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER
                    ? LineDataSet.Mode.LINEAR
                    : LineDataSet.Mode.HORIZONTAL_BEZIER);

            set1.setDrawHighlightIndicators(false);
            set1.setColor(c1);
            set1.setCircleColor(Color.WHITE);
            set1.setLineWidth(2f);
            set1.setCircleRadius(6f);
            set1.setDrawCircleHole(true);
            set1.setCircleHoleRadius(3f);
            set1.setCircleHoleColor(c1);
            set1.setValueTextSize(10f);
            set1.setDrawFilled(true);
            set1.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.chart_fill_drawable));

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data1 = new LineData(dataSets);
            lChart.setData(data1);
            lChart.animateY(1500);
            // Scrolls to the last index so that the newest point is visible after the zoom. It
            // uses the right axis, whose labels and line are hidden above.
            lChart.moveViewToAnimated(data.length - 1, 0f, YAxis.AxisDependency.RIGHT, 2000L);
        }

    }


    /**
     * A user character of 2 may only expand and collapse charts. Every other click shows the
     * docNoCharacterTips dialog instead.
     */
    private boolean canClick() {
        return mUserCharacter != 2;
    }

    @Override
    public void onClick(View v) {
        // Expanding or collapsing charts is always allowed
        switch (v.getId()) {
            case R.id.ll_visiable_chart_ttr:
                vsChart(mLl200, mIvVisiableChartTtr, mTvVisiableChartTtr);
                return;
            case R.id.ll_visiable_chart_cockcroft:
                vsChart(mLl220, mIvVisiableChartCockcroft, mTvVisiableChartCockcroft);
                return;
            case R.id.ll_visiable_chart_liver:
                vsChart2(mLl231, mIvVisiableChartLiver, mTvVisiableChartLiver);
                return;
            case R.id.ll_visiable_chart_liver1:
                vsChart(mLl232, mIvVisiableChartLiver1, mTvVisiableChartLiver1);
                return;
            default:
                break;
        }
        if (!canClick()) {
            showAlertDialog(getString(R.string.tips), getString(R.string.docNoCharacterTips), getString(R.string.got_it), null, null, null, true);
            return;
        }
        // Codes 17 and 18 match the event subtypes requested in onLazyLoad. The entry-form cases
        // pass mPid as a string for the record id.
        switch (v.getId()) {
            case R.id.tv_null_ttr:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.coagulation_routine), 16, mPid);
                break;
            case R.id.tv_null_weight:
                EntryFormActivity.goIntent(mContext, getString(R.string.body_weight), "1", "7", String.valueOf(mPid), null, false, false, false, false, true, mPid, mEmPatientInfoBean);
                break;
            case R.id.tv_null_cockcroft:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.renal_function), 12, mPid);
                break;

            case R.id.tv_up_entry_bleeding:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.bleeding), 17, mPid);
                break;
            case R.id.tv_up_entry_thrombus:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.thrombus), 18, mPid);
                break;

            // App language 0 opens the lang=0 version of the rule page, and any other value opens
            // the lang=1 version. The two branches below follow the same rule.
            case R.id.tv_h5_ttr:
                if (SPreferencesUtil.getInstance(mContext).getAppLanguage() == 0) actionToWeb(getString(R.string.calculation_rules), "https://www.rules.example/h5/ruleTTR.html?lang=0");
                else actionToWeb(getString(R.string.calculation_rules), "https://www.rules.example/h5/ruleTTR.html?lang=1");
                break;
            case R.id.tv_h5_cockcroft:
                if(SPreferencesUtil.getInstance(mContext).getAppLanguage()==0) actionToWeb(getString(R.string.calculation_rules), "https://www.rules.example/h5/ruleKidney.html?lang=0");
                else actionToWeb(getString(R.string.calculation_rules), "https://www.rules.example/h5/ruleKidney.html?lang=1");
                break;
            case R.id.tv_score_rule_liver:
                if(SPreferencesUtil.getInstance(mContext).getAppLanguage()==0) actionToWeb(getString(R.string.judging_rules), "https://www.rules.example/h5/ruleLiver.html?lang=0");
                else actionToWeb(getString(R.string.judging_rules), "https://www.rules.example/h5/ruleLiver.html?lang=1");
                break;
            // A missing liver record and the first two rating items open the liver assessment
            // form. Items 3 and 4 open the liver-function update screen. Item 5 shares the
            // coagulation routine screen with tv_null_ttr.
            case R.id.tv_null_liver:
            case R.id.ll_score_liver_1:
            case R.id.ll_score_liver_2:
                EntryFormActivity.goIntent(mContext, getString(R.string.liver_function_assessment), "4", "404", String.valueOf(mPid), null, false, false, false, false, true, mPid, mEmPatientInfoBean);
                break;
            case R.id.ll_score_liver_3:
            case R.id.ll_score_liver_4:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.liver_function), 11, mPid);
                break;
            case R.id.ll_score_liver_5:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.coagulation_routine), 16, mPid);
                break;
            case R.id.tv_input_health:
                // Passes the suggestion text now shown, so the editor opens with the current text.
                // mDocPid is still 0 at this point.
                InputHealthSuggestActivity.goIntent(mContext, mDocPid, mPid, mTvHealthSuggest.getText().toString(), mEmPatientInfoBean);
                break;
            case R.id.tv_update_drugs:
                AddDrugsActivity.goIntent(mContext, mPid);
                break;
            default:
                break;
        }
    }

    private void actionToWeb(String title, String url) {
        ShowH5Activity.Companion.goIntent(mContext, title, url, null, "", false);
    }

    /**
     * Only VISIBLE counts as shown, so a GONE or INVISIBLE block becomes VISIBLE. The arrow and
     * the label always change together with the block.
     */
    private void vsChart(View rl, ImageView iv, TextView tv) {
        if (rl.getVisibility() == View.VISIBLE) {
            rl.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.ic_open);
            tv.setText(getString(R.string.expand_trend_chart));
        } else {
            rl.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.ic_retract);
            tv.setText(getString(R.string.collapse_trend_chart));
        }
    }

    /**
     * Same toggle as vsChart, with the rating-item labels in place of the trend-chart labels.
     */
    private void vsChart2(View rl, ImageView iv, TextView tv) {
        if (rl.getVisibility() == View.VISIBLE) {
            rl.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.ic_open);
            tv.setText(getString(R.string.expand_rating_item));
        } else {
            rl.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.ic_retract);
            tv.setText(getString(R.string.collapse_rating));
        }
    }

    @Override
    public void psShowLoading(int reqCode, boolean show) {
        // reqCode is not used, so every request opens and closes the same loading dialog call
        // whatever request it came from.
        showLoadingDialog(show);
    }

    @Override
    public void psShowErrorMsg(int reqCode, String msg) {
        // Shows the error message as it is, whatever request it came from.
        showToast(msg);
    }


    /**
     * Runs on the main thread so that views can be changed. Each tag hides its section first and
     * then requests it again. RF_AFTA_DRUGS hides all four drug-dependent sections because
     * psAnticoagulants decides which of them are fetched again. The bleeding, thrombus and
     * suggestion tags only request again, and their results overwrite what is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag data) {
        if (data == null) return;
        switch (data.tag1) {
            case EventBusTag.RF_AFTA_DRUGS: //服药 发生变化
                vsTTR(false, false);
                vsWeight(false, false);
                vsCockcroft(false, false);
                vsLiver(false, false);

                mAddDrugsPersenter.getAnticoagulants(mPid);
                break;
            case EventBusTag.RF_AFTA_TTF: //TTR
                vsTTR(false, false);
                mAftaPersenter.getTTR(mPid, 30);
                break;
            case EventBusTag.RF_AFTA_WEIGHT: //体重
                vsWeight(false, false);
                mAftaPersenter.getWeightHistory(mPid, 30);
                break;
            case EventBusTag.RF_AFTA_LIVER: //肝功能指数
                vsLiver(false, false);
                mAftaPersenter.getLiverHistory(mPid, 30);
                break;
            case EventBusTag.RF_AFTA_COCKCROFT: //肾功能指数
                vsCockcroft(false, false);
                mAftaPersenter.getCockcroftHistory(mPid, 30);
                break;
            case EventBusTag.RF_AFTA_BLEEDING: //出血事件
                mAftaPersenter.getLatestEmergency(1, 17, 0, mPid);
                break;
            case EventBusTag.RF_AFTA_THROMBUS: //血栓事件
                mAftaPersenter.getLatestEmergency(1, 18, 0, mPid);
                break;
            case EventBusTag.RF_AFTA_SUGGEST:
                mHealthSuggestPersenter.getSuggest(mPid);
                break;
            default:
                break;
        }
    }

}

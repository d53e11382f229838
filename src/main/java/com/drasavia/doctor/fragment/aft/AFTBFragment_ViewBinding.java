/*
 * Copies views from an inflated layout into the fields of an AFTBFragment, and later clears them,
 * as a ButterKnife Unbinder. The constructor looks up each view by resource id under the source
 * view. It casts each one to the declared widget type and assigns it straight into the fragment's
 * field. It then resolves six color resources into int fields. unbind undoes the view part by
 * nulling the same view fields, so the fragment holds no references to that view tree afterwards.
 * The fragment is the only state the two methods share; the constructor runs first, and unbind can
 * succeed only once.
 */
package com.drasavia.doctor.fragment.aft;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.drasavia.doctor.R;

/**
 * Fragment fields are written directly, so every field named here must be visible from this
 * package and must have a type that the matching class argument satisfies.
 */
public class AFTBFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, then null; the null doubles as the already-cleared flag.
   */
  private AFTBFragment target;

  /**
   * Every id here is required. findRequiredViewAsType throws IllegalStateException when the id is
   * absent under source or the view is not an instance of the given class, and the quoted field
   * text goes into that error message. A throw stops construction partway, so fields assigned
   * before it stay set on the fragment and there is no binding object to clear them.
   */
  public AFTBFragment_ViewBinding(AFTBFragment target, View source) {
    this.target = target;

    // The lookups do not depend on each other, so their order only decides which missing view is
    // reported first. The id, not the field name, picks the view, as with mTvAfSurgery, which is
    // read from tv_null_afsurgery.
    target.mTvUpdateDrugs = Utils.findRequiredViewAsType(source, R.id.tv_update_drugs, "field 'mTvUpdateDrugs'", TextView.class);
    target.mTvAfSurgery = Utils.findRequiredViewAsType(source, R.id.tv_null_afsurgery, "field 'mTvAfSurgery'", TextView.class);
    target.mTvScoreSurgery1 = Utils.findRequiredViewAsType(source, R.id.tv_score_surgery_1, "field 'mTvScoreSurgery1'", TextView.class);
    target.mLlSurgery1 = Utils.findRequiredViewAsType(source, R.id.ll_surgery_1, "field 'mLlSurgery1'", RelativeLayout.class);
    target.mTvScoreSurgery2 = Utils.findRequiredViewAsType(source, R.id.tv_score_surgery_2, "field 'mTvScoreSurgery2'", TextView.class);
    target.mLlSurgery2 = Utils.findRequiredViewAsType(source, R.id.ll_surgery_2, "field 'mLlSurgery2'", RelativeLayout.class);
    target.mTvScoreSurgery3 = Utils.findRequiredViewAsType(source, R.id.tv_score_surgery_3, "field 'mTvScoreSurgery3'", TextView.class);
    target.mLlSurgery3 = Utils.findRequiredViewAsType(source, R.id.ll_surgery_3, "field 'mLlSurgery3'", RelativeLayout.class);
    target.mLlSurgery = Utils.findRequiredViewAsType(source, R.id.ll_surgery, "field 'mLlSurgery'", LinearLayout.class);
    target.mTvTimePanic = Utils.findRequiredViewAsType(source, R.id.tv_time_panic, "field 'mTvTimePanic'", TextView.class);
    target.mTvLookEntryPanic = Utils.findRequiredViewAsType(source, R.id.tv_look_entry_panic, "field 'mTvLookEntryPanic'", TextView.class);
    target.mTvUpEntryPanic = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_panic, "field 'mTvUpEntryPanic'", TextView.class);
    target.mTvSymptomSuggest = Utils.findRequiredViewAsType(source, R.id.tv_symptom_suggest, "field 'mTvSymptomSuggest'", TextView.class);
    target.mTvLookEntrySymptomSuggest = Utils.findRequiredViewAsType(source, R.id.tv_look_entry_symptom_suggest, "field 'mTvLookEntrySymptomSuggest'", TextView.class);
    target.mTvEntryEcgDiagram = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_ecg_diagram, "field 'mTvEntryEcgDiagram'", TextView.class);
    target.mLlEcgDiagram = Utils.findRequiredViewAsType(source, R.id.ll_ecg_diagram, "field 'mLlEcgDiagram'", LinearLayout.class);
    target.mTvEcgProblem = Utils.findRequiredViewAsType(source, R.id.tv_ecg_problem, "field 'mTvEcgProblem'", TextView.class);
    target.mTvEcgDiagramTime = Utils.findRequiredViewAsType(source, R.id.tv_ecg_diagram_time, "field 'mTvEcgDiagramTime'", TextView.class);
    // The charts are bound as plain views, and nothing in this constructor configures them.
    target.mLineChartEcgDiagram = Utils.findRequiredViewAsType(source, R.id.line_chart_ecg_diagram, "field 'mLineChartEcgDiagram'", LineChart.class);
    target.mIvShowFullEcg = Utils.findRequiredViewAsType(source, R.id.iv_show_full_ecg, "field 'mIvShowFullEcg'", ImageView.class);
    target.mTvEcgAvgHr = Utils.findRequiredViewAsType(source, R.id.tv_ecg_avg_hr, "field 'mTvEcgAvgHr'", TextView.class);
    target.mTvEcgExplain = Utils.findRequiredViewAsType(source, R.id.tv_ecg_explain, "field 'mTvEcgExplain'", TextView.class);
    target.mTvEcgMoreHistory = Utils.findRequiredViewAsType(source, R.id.tv_ecg_more_history, "field 'mTvEcgMoreHistory'", TextView.class);
    target.mTvRemindEcgProblem = Utils.findRequiredViewAsType(source, R.id.tv_remind_ecg_problem, "field 'mTvRemindEcgProblem'", TextView.class);
    target.mIvNoEcgData = Utils.findRequiredViewAsType(source, R.id.iv_ecg_diagram_nodata, "field 'mIvNoEcgData'", ImageView.class);
    target.mClHeartRateRange = Utils.findRequiredViewAsType(source, R.id.cl_heart_rate_range, "field 'mClHeartRateRange'", ConstraintLayout.class);
    target.mTvEcgScore2 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_score_2, "field 'mTvEcgScore2'", TextView.class);
    target.mTvEcgTime3 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_time_3, "field 'mTvEcgTime3'", TextView.class);
    target.mTvPpgResult = Utils.findRequiredViewAsType(source, R.id.ppg_result, "field 'mTvPpgResult'", TextView.class);
    target.mTvEcgScore3 = Utils.findRequiredViewAsType(source, R.id.tv_ecg_score_3, "field 'mTvEcgScore3'", TextView.class);
    target.mLinechartEcg = Utils.findRequiredViewAsType(source, R.id.linechart_ecg, "field 'mLinechartEcg'", LineChart.class);
    target.mIvVisiableChartTtr = Utils.findRequiredViewAsType(source, R.id.iv_visiable_chart_ttr, "field 'mIvVisiableChartTtr'", ImageView.class);
    target.mTvVisiableChartTtr = Utils.findRequiredViewAsType(source, R.id.tv_visiable_chart_ttr, "field 'mTvVisiableChartTtr'", TextView.class);
    target.mLlVisiableChartTtr = Utils.findRequiredViewAsType(source, R.id.ll_visiable_chart_ttr, "field 'mLlVisiableChartTtr'", LinearLayout.class);
    target.mLlEcg = Utils.findRequiredViewAsType(source, R.id.ll_ecg, "field 'mLlEcg'", LinearLayout.class);
    target.mNoHeartRateData = Utils.findRequiredViewAsType(source, R.id.iv_risk_no_heart_rate_data, "field 'mNoHeartRateData'", ImageView.class);
    target.mTvUpEntryEcg = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_ecg, "field 'mTvUpEntryEcg'", TextView.class);
    target.mTvH5Ecg = Utils.findRequiredViewAsType(source, R.id.tv_h5_ecg, "field 'mTvH5Ecg'", TextView.class);
    target.mTvInputHealth = Utils.findRequiredViewAsType(source, R.id.tv_input_health, "field 'mTvInputHealth'", TextView.class);
    target.mTvHealthSuggest = Utils.findRequiredViewAsType(source, R.id.tv_health_suggest, "field 'mTvHealthSuggest'", TextView.class);
    target.mTvUpEntryRisk = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_risk, "field 'mTvUpEntryRisk'", TextView.class);
    target.tvRiskTime1 = Utils.findRequiredViewAsType(source, R.id.tv_risk_time_1, "field 'tvRiskTime1'", TextView.class);
    // The RecyclerView is bound with no adapter or layout manager; this constructor sets neither.
    target.rvStatistic = Utils.findRequiredViewAsType(source, R.id.rvStatistic, "field 'rvStatistic'", RecyclerView.class);
    target.mIvRiskNoData = Utils.findRequiredViewAsType(source, R.id.iv_risk_no_data, "field 'mIvRiskNoData'", ImageView.class);
    target.mLlRiskHaveData = Utils.findRequiredViewAsType(source, R.id.ll_risk_have_data, "field 'mLlRiskHaveData'", LinearLayout.class);
    target.mBarchatRisk = Utils.findRequiredViewAsType(source, R.id.barchat_risk, "field 'mBarchatRisk'", BarChart.class);
    target.mTvTiskMore = Utils.findRequiredViewAsType(source, R.id.tv_tisk_more, "field 'mTvTiskMore'", TextView.class);
    target.mTvEcgMore = Utils.findRequiredViewAsType(source, R.id.tv_ecg_more, "field 'mTvEcgMore'", TextView.class);
    target.mTvFirstSuspectAfTime = Utils.findRequiredViewAsType(source, R.id.tv_first_suspect_af_time, "field 'mTvFirstSuspectAfTime'", TextView.class);
    target.mTvLastSuspectAfTime = Utils.findRequiredViewAsType(source, R.id.tv_last_suspect_af_time, "field 'mTvLastSuspectAfTime'", TextView.class);
    // These two fields keep underscore names but bind like the rest. Renaming one means changing
    // the fragment field, this line, its quoted label and its null in unbind.
    target.tv_look_all_aiaf = Utils.findRequiredViewAsType(source, R.id.tv_look_all_aiaf, "field 'tv_look_all_aiaf'", TextView.class);
    target.tv_aiaf_info = Utils.findRequiredViewAsType(source, R.id.tv_aiaf_info, "field 'tv_aiaf_info'", TextView.class);

    // The colors are resolved once from the source view's context, so the ints reflect that
    // context's resources at bind time. This code never refreshes them later.
    Context context = source.getContext();
    // ContextCompat.getColor throws Resources.NotFoundException if a color id does not resolve,
    // which would also abort the binding.
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.cFBE237 = ContextCompat.getColor(context, R.color.cFBE237);
    target.cE02020 = ContextCompat.getColor(context, R.color.cE02020);
    target.cCC9F23 = ContextCompat.getColor(context, R.color.cCC9F23);
    target.cE36200 = ContextCompat.getColor(context, R.color.cE36200);
    target.c6 = ContextCompat.getColor(context, R.color.c6);
  }

  @Override
  public void unbind() {
    // The field is read into a local and then cleared before the views are nulled. A second call
    // therefore hits the null check and throws IllegalStateException instead of running again.
    AFTBFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared. The color fields are primitive ints, cannot be null and hold
    // no view reference, so they stay set. Each view assigned in the constructor is nulled here in
    // the same order, so a binding added above needs a matching null line below.
    target.mTvUpdateDrugs = null;
    target.mTvAfSurgery = null;
    target.mTvScoreSurgery1 = null;
    target.mLlSurgery1 = null;
    target.mTvScoreSurgery2 = null;
    target.mLlSurgery2 = null;
    target.mTvScoreSurgery3 = null;
    target.mLlSurgery3 = null;
    target.mLlSurgery = null;
    target.mTvTimePanic = null;
    target.mTvLookEntryPanic = null;
    target.mTvUpEntryPanic = null;
    target.mTvSymptomSuggest = null;
    target.mTvLookEntrySymptomSuggest = null;
    target.mTvEntryEcgDiagram = null;
    target.mLlEcgDiagram = null;
    target.mTvEcgProblem = null;
    target.mTvEcgDiagramTime = null;
    target.mLineChartEcgDiagram = null;
    target.mIvShowFullEcg = null;
    target.mTvEcgAvgHr = null;
    target.mTvEcgExplain = null;
    target.mTvEcgMoreHistory = null;
    target.mTvRemindEcgProblem = null;
    target.mIvNoEcgData = null;
    target.mClHeartRateRange = null;
    target.mTvEcgScore2 = null;
    target.mTvEcgTime3 = null;
    target.mTvPpgResult = null;
    target.mTvEcgScore3 = null;
    target.mLinechartEcg = null;
    target.mIvVisiableChartTtr = null;
    target.mTvVisiableChartTtr = null;
    target.mLlVisiableChartTtr = null;
    target.mLlEcg = null;
    target.mNoHeartRateData = null;
    target.mTvUpEntryEcg = null;
    target.mTvH5Ecg = null;
    target.mTvInputHealth = null;
    target.mTvHealthSuggest = null;
    target.mTvUpEntryRisk = null;
    target.tvRiskTime1 = null;
    target.rvStatistic = null;
    target.mIvRiskNoData = null;
    target.mLlRiskHaveData = null;
    target.mBarchatRisk = null;
    target.mTvTiskMore = null;
    target.mTvEcgMore = null;
    target.mTvFirstSuspectAfTime = null;
    target.mTvLastSuspectAfTime = null;
    target.tv_look_all_aiaf = null;
    target.tv_aiaf_info = null;
  }
}

/*
 * Wires every view field of AFTAFragment to a child of the given root view in the constructor, and
 * clears those same fields again in unbind(), so the fragment holds no views after that call. Each
 * lookup goes through Utils.findRequiredViewAsType, which throws at once with a message naming the
 * field if the id is absent or the view has another class. A layout change must therefore keep
 * each id and each view type in step with the lookups here. The binding may be built only once the
 * layout is inflated, and unbind() may run at most once per binding.
 */
package com.drasavia.doctor.fragment.aft;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.github.mikephil.charting.charts.LineChart;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

/**
 * Connects AFTAFragment's view fields to views found under source and caches three colours taken
 * from its context; unbind() releases the views again. The three fields bound by number in
 * AFTAFragment (2131297548, 2131297492, 2131297599) are found by the same numbers, which
 * res/values/public.xml pins to tv_time_bleedingrisk, tv_score_bleedingrisk and tv_update_drugs.
 */
public class AFTAFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() knows which fragment to clear. It is null after unbind(), which marks
   * the binding as used up.
   */
  private AFTAFragment target;

  /**
   * source must be the inflated root that contains every id below. The target fields are
   * overwritten, so binding the same fragment again replaces the references with the newer views.
   */
  public AFTAFragment_ViewBinding(AFTAFragment target, View source) {
    this.target = target;

    // The string argument is used only in the exception message, so it should name the field being
    // assigned. A mismatch there does not break binding; it only makes the error text misleading.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    // The class argument must be the layout's view class or a superclass of it. LineChart comes
    // from the charting library, so the layout has to declare that chart here, or the cast check
    // throws.
    target.mLinechartBleedingrisk = Utils.findRequiredViewAsType(source, R.id.linechart_bleedingrisk, "field 'mLinechartBleedingrisk'", LineChart.class);
    target.mTvRemindBleedingrisk = Utils.findRequiredViewAsType(source, R.id.tv_remind_bleedingrisk, "field 'mTvRemindBleedingrisk'", TextView.class);
    target.mTvNullBleedingrisk = Utils.findRequiredViewAsType(source, R.id.tv_null_bleedingrisk, "field 'mTvNullBleedingrisk'", TextView.class);
    // The bleeding and thrombus rows each bind a time, a look-entry and an up-entry text view
    // under matching names. Adding another such row means three more lookups here and three more
    // nulls in unbind().
    target.mTvTimeBleeding = Utils.findRequiredViewAsType(source, R.id.tv_time_bleeding, "field 'mTvTimeBleeding'", TextView.class);
    target.mTvLookEntryBleeding = Utils.findRequiredViewAsType(source, R.id.tv_look_entry_bleeding, "field 'mTvLookEntryBleeding'", TextView.class);
    target.mTvUpEntryBleeding = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_bleeding, "field 'mTvUpEntryBleeding'", TextView.class);
    target.mTvTimeThrombus = Utils.findRequiredViewAsType(source, R.id.tv_time_thrombus, "field 'mTvTimeThrombus'", TextView.class);
    target.mTvLookEntryThrombus = Utils.findRequiredViewAsType(source, R.id.tv_look_entry_thrombus, "field 'mTvLookEntryThrombus'", TextView.class);
    target.mTvUpEntryThrombus = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_thrombus, "field 'mTvUpEntryThrombus'", TextView.class);
    target.mTvH5TTR = Utils.findRequiredViewAsType(source, R.id.tv_h5_ttr, "field 'mTvH5TTR'", TextView.class);
    target.mTvH5Cockcroft = Utils.findRequiredViewAsType(source, R.id.tv_h5_cockcroft, "field 'mTvH5Cockcroft'", TextView.class);
    // These three use literal ids instead of R.id constants, so renaming or removing the resource
    // gives no compile error. The mismatch appears only as the exception thrown here at bind time.
    target.mTvTimeBleedingrisk = Utils.findRequiredViewAsType(source, 2131297548, "field 'mTvTimeBleedingrisk'", TextView.class);
    target.mTvScoreBleedingrisk = Utils.findRequiredViewAsType(source, 2131297492, "field 'mTvScoreBleedingrisk'", TextView.class);
    // The ll_1_0_N containers are all LinearLayout. Changing one of them in the layout to another
    // layout class makes its lookup throw.
    target.mLl100 = Utils.findRequiredViewAsType(source, R.id.ll_1_0_0, "field 'mLl100'", LinearLayout.class);
    target.mLl101 = Utils.findRequiredViewAsType(source, R.id.ll_1_0_1, "field 'mLl101'", LinearLayout.class);
    target.mLl102 = Utils.findRequiredViewAsType(source, R.id.ll_1_0_2, "field 'mLl102'", LinearLayout.class);
    target.mLl103 = Utils.findRequiredViewAsType(source, R.id.ll_1_0_3, "field 'mLl103'", LinearLayout.class);
    target.mLl104 = Utils.findRequiredViewAsType(source, R.id.ll_1_0_4, "field 'mLl104'", LinearLayout.class);
    target.mTvDrugs = Utils.findRequiredViewAsType(source, R.id.tv_drugs, "field 'mTvDrugs'", TextView.class);
    target.mTvUpdateDrugs = Utils.findRequiredViewAsType(source, 2131297599, "field 'mTvUpdateDrugs'", TextView.class);
    target.mLl20 = Utils.findRequiredViewAsType(source, R.id.ll_2_0, "field 'mLl20'", LinearLayout.class);
    target.mLl200 = Utils.findRequiredViewAsType(source, R.id.ll_2_0_0, "field 'mLl200'", LinearLayout.class);
    // This section binds a text, an image and a row for its chart control, plus the chart itself.
    // The Cockcroft and liver sets follow the same pattern, while the liver1 set binds the control
    // without a chart of its own.
    target.mTvVisiableChartTtr = Utils.findRequiredViewAsType(source, R.id.tv_visiable_chart_ttr, "field 'mTvVisiableChartTtr'", TextView.class);
    target.mIvVisiableChartTtr = Utils.findRequiredViewAsType(source, R.id.iv_visiable_chart_ttr, "field 'mIvVisiableChartTtr'", ImageView.class);
    target.mLlVisiableChartTtr = Utils.findRequiredViewAsType(source, R.id.ll_visiable_chart_ttr, "field 'mLlVisiableChartTtr'", LinearLayout.class);
    target.mLinechartBodyTtr = Utils.findRequiredViewAsType(source, R.id.linechart_body_ttr, "field 'mLinechartBodyTtr'", LineChart.class);
    // The lookups run in the order written but do not depend on each other. Reordering them, as
    // with these TTR 2 and 3 views bound before their base views, changes nothing.
    target.mTvScoreBodyTtr2 = Utils.findRequiredViewAsType(source, R.id.tv_score_body_ttr2, "field 'mTvScoreBodyTtr2'", TextView.class);
    target.mTvScoreBodyTtr3 = Utils.findRequiredViewAsType(source, R.id.tv_score_body_ttr3, "field 'mTvScoreBodyTtr3'", TextView.class);
    target.mTvRemindTtr = Utils.findRequiredViewAsType(source, R.id.tv_remind_ttr, "field 'mTvRemindTtr'", TextView.class);
    target.mTvTimeBodyTtr = Utils.findRequiredViewAsType(source, R.id.tv_time_body_ttr, "field 'mTvTimeBodyTtr'", TextView.class);
    target.mTvScoreBodyTtr = Utils.findRequiredViewAsType(source, R.id.tv_score_body_ttr, "field 'mTvScoreBodyTtr'", TextView.class);
    target.mTvTimeBodyTtr2 = Utils.findRequiredViewAsType(source, R.id.tv_time_body_ttr2, "field 'mTvTimeBodyTtr2'", TextView.class);
    target.mTvTimeBodyTtr3 = Utils.findRequiredViewAsType(source, R.id.tv_time_body_ttr3, "field 'mTvTimeBodyTtr3'", TextView.class);
    target.mTvDrugSafety = Utils.findRequiredViewAsType(source, R.id.tv_drug_safety, "field 'mTvDrugSafety'", TextView.class);
    target.mTvNullTtr = Utils.findRequiredViewAsType(source, R.id.tv_null_ttr, "field 'mTvNullTtr'", TextView.class);
    // mRl21 is a RelativeLayout, unlike the ll_ containers around it. The field type and the class
    // given here must both change if the layout does.
    target.mRl21 = Utils.findRequiredViewAsType(source, R.id.rl_2_1, "field 'mRl21'", RelativeLayout.class);
    target.mTvTimeBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_time_body_weight, "field 'mTvTimeBodyWeight'", TextView.class);
    target.mTvScoreBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_score_body_weight, "field 'mTvScoreBodyWeight'", TextView.class);
    target.mTvNullWeight = Utils.findRequiredViewAsType(source, R.id.tv_null_weight, "field 'mTvNullWeight'", TextView.class);
    target.mLl22 = Utils.findRequiredViewAsType(source, R.id.ll_2_2, "field 'mLl22'", LinearLayout.class);
    target.mLl220 = Utils.findRequiredViewAsType(source, R.id.ll_2_2_0, "field 'mLl220'", LinearLayout.class);
    target.mTvVisiableChartCockcroft = Utils.findRequiredViewAsType(source, R.id.tv_visiable_chart_cockcroft, "field 'mTvVisiableChartCockcroft'", TextView.class);
    target.mIvVisiableChartCockcroft = Utils.findRequiredViewAsType(source, R.id.iv_visiable_chart_cockcroft, "field 'mIvVisiableChartCockcroft'", ImageView.class);
    target.mLlVisiableChartCockcroft = Utils.findRequiredViewAsType(source, R.id.ll_visiable_chart_cockcroft, "field 'mLlVisiableChartCockcroft'", LinearLayout.class);
    target.mLinechartBodyCockcroft = Utils.findRequiredViewAsType(source, R.id.linechart_body_cockcroft, "field 'mLinechartBodyCockcroft'", LineChart.class);
    target.mTvTimeBodyCockcroft = Utils.findRequiredViewAsType(source, R.id.tv_time_body_cockcroft, "field 'mTvTimeBodyCockcroft'", TextView.class);
    target.mTvScoreBodyCockcroft = Utils.findRequiredViewAsType(source, R.id.tv_score_body_cockcroft, "field 'mTvScoreBodyCockcroft'", TextView.class);
    target.mTvRemindCockcroft = Utils.findRequiredViewAsType(source, R.id.tv_remind_cockcroft, "field 'mTvRemindCockcroft'", TextView.class);
    target.mTvNullCockcroft = Utils.findRequiredViewAsType(source, R.id.tv_null_cockcroft, "field 'mTvNullCockcroft'", TextView.class);
    // ll_2_3 has three child containers, ll_2_3_0 to ll_2_3_2, each looked up as a LinearLayout.
    target.mLl23 = Utils.findRequiredViewAsType(source, R.id.ll_2_3, "field 'mLl23'", LinearLayout.class);
    target.mLl230 = Utils.findRequiredViewAsType(source, R.id.ll_2_3_0, "field 'mLl230'", LinearLayout.class);
    target.mLl231 = Utils.findRequiredViewAsType(source, R.id.ll_2_3_1, "field 'mLl231'", LinearLayout.class);
    target.mLl232 = Utils.findRequiredViewAsType(source, R.id.ll_2_3_2, "field 'mLl232'", LinearLayout.class);
    target.mTvVisiableChartLiver1 = Utils.findRequiredViewAsType(source, R.id.tv_visiable_chart_liver1, "field 'mTvVisiableChartLiver1'", TextView.class);
    target.mIvVisiableChartLiver1 = Utils.findRequiredViewAsType(source, R.id.iv_visiable_chart_liver1, "field 'mIvVisiableChartLiver1'", ImageView.class);
    target.mLlVisiableChartLiver1 = Utils.findRequiredViewAsType(source, R.id.ll_visiable_chart_liver1, "field 'mLlVisiableChartLiver1'", LinearLayout.class);
    target.mTvScoreRuleLiver = Utils.findRequiredViewAsType(source, R.id.tv_score_rule_liver, "field 'mTvScoreRuleLiver'", TextView.class);
    target.mTvVisiableChartLiver = Utils.findRequiredViewAsType(source, R.id.tv_visiable_chart_liver, "field 'mTvVisiableChartLiver'", TextView.class);
    target.mIvVisiableChartLiver = Utils.findRequiredViewAsType(source, R.id.iv_visiable_chart_liver, "field 'mIvVisiableChartLiver'", ImageView.class);
    target.mLlVisiableChartLiver = Utils.findRequiredViewAsType(source, R.id.ll_visiable_chart_liver, "field 'mLlVisiableChartLiver'", LinearLayout.class);
    target.mLinechartBodyLiver = Utils.findRequiredViewAsType(source, R.id.linechart_body_liver, "field 'mLinechartBodyLiver'", LineChart.class);
    target.mTvTimeBodyLiver = Utils.findRequiredViewAsType(source, R.id.tv_time_body_liver, "field 'mTvTimeBodyLiver'", TextView.class);
    target.mTvScoreBodyLiver = Utils.findRequiredViewAsType(source, R.id.tv_score_body_liver, "field 'mTvScoreBodyLiver'", TextView.class);
    // The ll_score_liver_N views are RelativeLayout despite the ll prefix. The class passed must
    // match the layout, not the name.
    target.mLlScoreLiver1 = Utils.findRequiredViewAsType(source, R.id.ll_score_liver_1, "field 'mLlScoreLiver1'", RelativeLayout.class);
    target.mLlScoreLiver2 = Utils.findRequiredViewAsType(source, R.id.ll_score_liver_2, "field 'mLlScoreLiver2'", RelativeLayout.class);
    target.mTvScoreLiver2 = Utils.findRequiredViewAsType(source, R.id.tv_score_liver_2, "field 'mTvScoreLiver2'", TextView.class);
    target.mLlScoreLiver3 = Utils.findRequiredViewAsType(source, R.id.ll_score_liver_3, "field 'mLlScoreLiver3'", RelativeLayout.class);
    target.mTvScoreLiver3 = Utils.findRequiredViewAsType(source, R.id.tv_score_liver_3, "field 'mTvScoreLiver3'", TextView.class);
    target.mLlScoreLiver4 = Utils.findRequiredViewAsType(source, R.id.ll_score_liver_4, "field 'mLlScoreLiver4'", RelativeLayout.class);
    target.mTvScoreLiver4 = Utils.findRequiredViewAsType(source, R.id.tv_score_liver_4, "field 'mTvScoreLiver4'", TextView.class);
    target.mLlScoreLiver5 = Utils.findRequiredViewAsType(source, R.id.ll_score_liver_5, "field 'mLlScoreLiver5'", RelativeLayout.class);
    target.mTvScoreLiver5 = Utils.findRequiredViewAsType(source, R.id.tv_score_liver_5, "field 'mTvScoreLiver5'", TextView.class);
    target.mTvScoreLiver1 = Utils.findRequiredViewAsType(source, R.id.tv_score_liver_1, "field 'mTvScoreLiver1'", TextView.class);
    target.mTvRemindLiver = Utils.findRequiredViewAsType(source, R.id.tv_remind_liver, "field 'mTvRemindLiver'", TextView.class);
    target.mTvNullLiver = Utils.findRequiredViewAsType(source, R.id.tv_null_liver, "field 'mTvNullLiver'", TextView.class);
    // The last two text views belong to no numbered section. They are bound like the rest and
    // cleared last in unbind().
    target.mTvHealthSuggest = Utils.findRequiredViewAsType(source, R.id.tv_health_suggest, "field 'mTvHealthSuggest'", TextView.class);
    target.mTvInputHealth = Utils.findRequiredViewAsType(source, R.id.tv_input_health, "field 'mTvInputHealth'", TextView.class);

    // The context comes from source, so the three colours resolve against that view tree's
    // configuration at bind time. They are read once here and never refreshed.
    Context context = source.getContext();
    target.c8 = ContextCompat.getColor(context, R.color.c8);
    target.c6 = ContextCompat.getColor(context, R.color.c6);
    target.c1 = ContextCompat.getColor(context, R.color.c1);
  }

  /**
   * Drops every view reference the constructor set, so the fragment no longer holds views once its
   * view is gone.
   */
  @Override
  public void unbind() {
    AFTAFragment target = this.target;
    // A second call throws, because the first call set this.target to null. Callers must unbind
    // each binding at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call reports the binding as cleared even if
    // a later line here had failed.
    this.target = null;

    // The fields cleared here mirror the constructor's lookups one for one. A field bound above
    // but left out here would keep its view alive after unbind().
    target.mNestedScrollView = null;
    target.mLinechartBleedingrisk = null;
    target.mTvRemindBleedingrisk = null;
    target.mTvNullBleedingrisk = null;
    target.mTvTimeBleeding = null;
    target.mTvLookEntryBleeding = null;
    target.mTvUpEntryBleeding = null;
    target.mTvTimeThrombus = null;
    target.mTvLookEntryThrombus = null;
    target.mTvUpEntryThrombus = null;
    target.mTvH5TTR = null;
    target.mTvH5Cockcroft = null;
    target.mTvTimeBleedingrisk = null;
    target.mTvScoreBleedingrisk = null;
    target.mLl100 = null;
    target.mLl101 = null;
    target.mLl102 = null;
    target.mLl103 = null;
    target.mLl104 = null;
    target.mTvDrugs = null;
    target.mTvUpdateDrugs = null;
    target.mLl20 = null;
    target.mLl200 = null;
    target.mTvVisiableChartTtr = null;
    target.mIvVisiableChartTtr = null;
    target.mLlVisiableChartTtr = null;
    target.mLinechartBodyTtr = null;
    target.mTvScoreBodyTtr2 = null;
    target.mTvScoreBodyTtr3 = null;
    target.mTvRemindTtr = null;
    target.mTvTimeBodyTtr = null;
    target.mTvScoreBodyTtr = null;
    target.mTvTimeBodyTtr2 = null;
    target.mTvTimeBodyTtr3 = null;
    target.mTvDrugSafety = null;
    target.mTvNullTtr = null;
    target.mRl21 = null;
    target.mTvTimeBodyWeight = null;
    target.mTvScoreBodyWeight = null;
    target.mTvNullWeight = null;
    target.mLl22 = null;
    target.mLl220 = null;
    target.mTvVisiableChartCockcroft = null;
    target.mIvVisiableChartCockcroft = null;
    target.mLlVisiableChartCockcroft = null;
    target.mLinechartBodyCockcroft = null;
    target.mTvTimeBodyCockcroft = null;
    target.mTvScoreBodyCockcroft = null;
    target.mTvRemindCockcroft = null;
    target.mTvNullCockcroft = null;
    target.mLl23 = null;
    target.mLl230 = null;
    target.mLl231 = null;
    target.mLl232 = null;
    target.mTvVisiableChartLiver1 = null;
    target.mIvVisiableChartLiver1 = null;
    target.mLlVisiableChartLiver1 = null;
    target.mTvScoreRuleLiver = null;
    target.mTvVisiableChartLiver = null;
    target.mIvVisiableChartLiver = null;
    target.mLlVisiableChartLiver = null;
    target.mLinechartBodyLiver = null;
    target.mTvTimeBodyLiver = null;
    target.mTvScoreBodyLiver = null;
    target.mLlScoreLiver1 = null;
    target.mLlScoreLiver2 = null;
    target.mTvScoreLiver2 = null;
    target.mLlScoreLiver3 = null;
    target.mTvScoreLiver3 = null;
    target.mLlScoreLiver4 = null;
    target.mTvScoreLiver4 = null;
    target.mLlScoreLiver5 = null;
    target.mTvScoreLiver5 = null;
    target.mTvScoreLiver1 = null;
    target.mTvRemindLiver = null;
    target.mTvNullLiver = null;
    target.mTvHealthSuggest = null;
    // After this last view field, the colour ints set in the constructor are left as they are.
    // They are primitives and hold no reference to the view tree.
    target.mTvInputHealth = null;
  }
}

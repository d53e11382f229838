/*
 * Binds views from an inflated layout into the fields of an AFTCFragment and releases them again,
 * as a ButterKnife Unbinder. The constructor finds each view by resource id under the source view,
 * checks its widget type and stores it in the matching fragment field. It then resolves four color
 * resources into int fields. unbind nulls the same view fields and clears its own reference, so it
 * works once per binding.
 */
package com.drasavia.doctor.fragment.aft;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.drasavia.doctor.R;

public class AFTCFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards; the null serves as the
   * already-cleared flag.
   */
  private AFTCFragment target;

  /**
   * Any id that is absent under source, or that names a view of another class, makes
   * findRequiredViewAsType throw IllegalStateException with the quoted field text in its message.
   * Fields assigned before the throw remain set on the fragment.
   */
  public AFTCFragment_ViewBinding(AFTCFragment target, View source) {
    this.target = target;

    target.mTvTimeBodyDizziness = Utils.findRequiredViewAsType(source, R.id.tv_time_body_dizziness, "field 'mTvTimeBodyDizziness'", TextView.class);
    target.mLinechartBodyDizziness = Utils.findRequiredViewAsType(source, R.id.linechart_body_dizziness, "field 'mLinechartBodyDizziness'", LineChart.class);
    target.mIvVisiableChartDizziness = Utils.findRequiredViewAsType(source, R.id.iv_visiable_chart_dizziness, "field 'mIvVisiableChartDizziness'", ImageView.class);
    target.mTvVisiableChartDizziness = Utils.findRequiredViewAsType(source, R.id.tv_visiable_chart_dizziness, "field 'mTvVisiableChartDizziness'", TextView.class);
    target.mLlVisiableChartDizziness = Utils.findRequiredViewAsType(source, R.id.ll_visiable_chart_dizziness, "field 'mLlVisiableChartDizziness'", LinearLayout.class);
    target.mLl11 = Utils.findRequiredViewAsType(source, R.id.ll_1_1, "field 'mLl11'", LinearLayout.class);
    target.mLl110 = Utils.findRequiredViewAsType(source, R.id.ll_1_1_0, "field 'mLl110'", LinearLayout.class);
    target.mTvUpEntryDizziness = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_dizziness, "field 'mTvUpEntryDizziness'", TextView.class);
    target.mTvTimeBodyEchocardiography = Utils.findRequiredViewAsType(source, R.id.tv_time_body_echocardiography, "field 'mTvTimeBodyEchocardiography'", TextView.class);
    target.mTvScoreBodyEchocardiography = Utils.findRequiredViewAsType(source, R.id.tv_score_body_echocardiography, "field 'mTvScoreBodyEchocardiography'", TextView.class);
    target.mLinechartBodyEchocardiography = Utils.findRequiredViewAsType(source, R.id.linechart_body_echocardiography, "field 'mLinechartBodyEchocardiography'", LineChart.class);
    target.mTvRemindEchocardiography = Utils.findRequiredViewAsType(source, R.id.tv_remind_echocardiography, "field 'mTvRemindEchocardiography'", TextView.class);
    target.mIvVisiableChartEchocardiography = Utils.findRequiredViewAsType(source, R.id.iv_visiable_chart_echocardiography, "field 'mIvVisiableChartEchocardiography'", ImageView.class);
    target.mTvVisiableChartEchocardiography = Utils.findRequiredViewAsType(source, R.id.tv_visiable_chart_echocardiography, "field 'mTvVisiableChartEchocardiography'", TextView.class);
    target.mLlVisiableChartEchocardiography = Utils.findRequiredViewAsType(source, R.id.ll_visiable_chart_echocardiography, "field 'mLlVisiableChartEchocardiography'", LinearLayout.class);
    target.mLl21 = Utils.findRequiredViewAsType(source, R.id.ll_2_1, "field 'mLl21'", LinearLayout.class);
    // mLl210 reads ll_2_1_1_0 and mTvUpEntryDiabetes reads tv_up_entry_danger_factors. The id, not
    // the field name, picks the view, so search the layout by id when tracing one of these.
    target.mLl210 = Utils.findRequiredViewAsType(source, R.id.ll_2_1_1_0, "field 'mLl210'", LinearLayout.class);
    target.mTvUpEntryEchocardiography = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_echocardiography, "field 'mTvUpEntryEchocardiography'", TextView.class);
    target.mTvTimeHeat = Utils.findRequiredViewAsType(source, R.id.tv_time_heat, "field 'mTvTimeHeat'", TextView.class);
    target.mTvLookEntryHeat = Utils.findRequiredViewAsType(source, R.id.tv_look_entry_heat, "field 'mTvLookEntryHeat'", TextView.class);
    target.mTvUpEntryHeat = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_heat, "field 'mTvUpEntryHeat'", TextView.class);
    target.mTvTimeWeak = Utils.findRequiredViewAsType(source, R.id.tv_time_weak, "field 'mTvTimeWeak'", TextView.class);
    target.mTvLookEntryWeak = Utils.findRequiredViewAsType(source, R.id.tv_look_entry_weak, "field 'mTvLookEntryWeak'", TextView.class);
    target.mTvUpEntryWeak = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_weak, "field 'mTvUpEntryWeak'", TextView.class);
    target.mTvUpEntryDiabetes = Utils.findRequiredViewAsType(source, R.id.tv_up_entry_danger_factors, "field 'mTvUpEntryDiabetes'", TextView.class);
    target.mTvFactors = Utils.findRequiredViewAsType(source, R.id.tv_factors, "field 'mTvFactors'", TextView.class);
    // The ids tv_input_health and tv_health_suggest are also bound by AFTBFragment_ViewBinding.
    // Each binding looks them up under its own source view, so the two fragments get separate
    // widgets when their source views are separate trees.
    target.mTvInputHealth = Utils.findRequiredViewAsType(source, R.id.tv_input_health, "field 'mTvInputHealth'", TextView.class);
    target.mTvHealthSuggest = Utils.findRequiredViewAsType(source, R.id.tv_health_suggest, "field 'mTvHealthSuggest'", TextView.class);
    target.mTvDizzinessMore = Utils.findRequiredViewAsType(source, R.id.tv_dizziness_more, "field 'mTvDizzinessMore'", TextView.class);
    // These underscore-named fields bind like the rest. Renaming one means changing the fragment
    // field, this line, its quoted label and its null in unbind.
    target.tv_value_sbp = Utils.findRequiredViewAsType(source, R.id.tv_value_sbp, "field 'tv_value_sbp'", TextView.class);
    target.tv_value_dbp = Utils.findRequiredViewAsType(source, R.id.tv_value_dbp, "field 'tv_value_dbp'", TextView.class);

    // The four colors are read once from the source view's context. unbind leaves these int fields
    // alone because they are primitives that hold no view reference.
    Context context = source.getContext();
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c6 = ContextCompat.getColor(context, R.color.c6);
    target.c8 = ContextCompat.getColor(context, R.color.c8);
    target.cFF6A3E = ContextCompat.getColor(context, R.color.cFF6A3E);
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields, so a repeat call fails at the null check rather
    // than clearing an already released fragment.
    AFTCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled here in the same order. A binding added
    // above needs its own null line below, or the fragment keeps holding that view after unbind.
    target.mTvTimeBodyDizziness = null;
    target.mLinechartBodyDizziness = null;
    target.mIvVisiableChartDizziness = null;
    target.mTvVisiableChartDizziness = null;
    target.mLlVisiableChartDizziness = null;
    target.mLl11 = null;
    target.mLl110 = null;
    target.mTvUpEntryDizziness = null;
    target.mTvTimeBodyEchocardiography = null;
    target.mTvScoreBodyEchocardiography = null;
    target.mLinechartBodyEchocardiography = null;
    target.mTvRemindEchocardiography = null;
    target.mIvVisiableChartEchocardiography = null;
    target.mTvVisiableChartEchocardiography = null;
    target.mLlVisiableChartEchocardiography = null;
    target.mLl21 = null;
    target.mLl210 = null;
    target.mTvUpEntryEchocardiography = null;
    target.mTvTimeHeat = null;
    target.mTvLookEntryHeat = null;
    target.mTvUpEntryHeat = null;
    target.mTvTimeWeak = null;
    target.mTvLookEntryWeak = null;
    target.mTvUpEntryWeak = null;
    target.mTvUpEntryDiabetes = null;
    target.mTvFactors = null;
    target.mTvInputHealth = null;
    target.mTvHealthSuggest = null;
    target.mTvDizzinessMore = null;
    target.tv_value_sbp = null;
    target.tv_value_dbp = null;
  }
}

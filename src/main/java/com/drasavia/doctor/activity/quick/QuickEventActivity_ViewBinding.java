/*
 * Wires QuickEventActivity's views and colour values to its fields from a view hierarchy, and
 * clears the view fields again on request. A caller builds one binding per activity instance. It
 * can pass the activity alone, which searches the window's decor view, or an explicit root view.
 * The constructor fills the fields in one pass. unbind nulls the view fields so the activity stops
 * holding its views, and it may be called only once per binding.
 */
package com.drasavia.doctor.activity.quick;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class QuickEventActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as spent.
   */
  private QuickEventActivity target;

  /**
   * Needs the activity's content view to be set already, because the lookup starts at the window's
   * decor view and finds none of these ids before setContentView.
   */
  public QuickEventActivity_ViewBinding(QuickEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickEventActivity_ViewBinding(QuickEventActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception carrying the quoted field description if the id is absent
    // from the layout or names a view of another type, so a layout change that drops or retypes
    // one of these ids fails at bind time rather than later.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mBarIvMenu2 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu2, "field 'mBarIvMenu2'", ImageView.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mEtNote'", EditText.class);
    target.mTvBloodRoutine = Utils.findRequiredViewAsType(source, R.id.tv_blood_routine, "field 'mTvBloodRoutine'", TextView.class);
    target.mTvCoagulationRoutine = Utils.findRequiredViewAsType(source, R.id.tv_coagulation_routine, "field 'mTvCoagulationRoutine'", TextView.class);
    target.mTvRenalFunction = Utils.findRequiredViewAsType(source, R.id.tv_renal_function, "field 'mTvRenalFunction'", TextView.class);
    target.mTvBloodLipid = Utils.findRequiredViewAsType(source, R.id.tv_blood_lipid, "field 'mTvBloodLipid'", TextView.class);
    target.mTvLiverFunction = Utils.findRequiredViewAsType(source, R.id.tv_liver_function, "field 'mTvLiverFunction'", TextView.class);
    target.mTvEcgMonitoring = Utils.findRequiredViewAsType(source, R.id.tv_ecg_monitoring, "field 'mTvEcgMonitoring'", TextView.class);
    target.mTvEchocardiography = Utils.findRequiredViewAsType(source, R.id.tv_echocardiography, "field 'mTvEchocardiography'", TextView.class);
    target.mTvShortRangeElectrocardiogram = Utils.findRequiredViewAsType(source, R.id.tv_short_range_electrocardiogram, "field 'mTvShortRangeElectrocardiogram'", TextView.class);
    target.mTvHour24Ecg = Utils.findRequiredViewAsType(source, R.id.tv_hour_24_ecg, "field 'mTvHour24Ecg'", TextView.class);
    target.mTvPainfulHeart = Utils.findRequiredViewAsType(source, R.id.tv_painful_heart, "field 'mTvPainfulHeart'", TextView.class);
    target.mTvHeartTiredAndShort = Utils.findRequiredViewAsType(source, R.id.tv_heart_tired_and_short, "field 'mTvHeartTiredAndShort'", TextView.class);
    target.mTvThrombus = Utils.findRequiredViewAsType(source, R.id.tv_thrombus, "field 'mTvThrombus'", TextView.class);
    target.mTvBleeding = Utils.findRequiredViewAsType(source, R.id.tv_bleeding, "field 'mTvBleeding'", TextView.class);
    target.mTvPreCardiacCrushingFeelingChestTightnessChestPain = Utils.findRequiredViewAsType(source, R.id.tv_pre_cardiac_crushing_feeling_chest_tightness_chest_pain, "field 'mTvPreCardiacCrushingFeelingChestTightnessChestPain'", TextView.class);
    target.mTvOxygenSaturation = Utils.findRequiredViewAsType(source, R.id.tv_oxygen_saturation, "field 'mTvOxygenSaturation'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);

    // Colour values are resolved through the source view's context, the same one whose theme
    // inflated the layout.
    Context context = source.getContext();
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c5 = ContextCompat.getColor(context, R.color.c5);
    target.c7 = ContextCompat.getColor(context, R.color.c7);
  }

  @Override
  public void unbind() {
    QuickEventActivity target = this.target;
    // A second call throws instead of doing nothing, which exposes double unbinding in the
    // lifecycle.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding drops its own reference even though the
    // activity object lives on.
    this.target = null;

    // Only view fields are reset here; the three colour ints assigned in the constructor keep
    // their values after unbind.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mBarIvMenu2 = null;
    target.mRvPic = null;
    target.mEtNote = null;
    target.mTvBloodRoutine = null;
    target.mTvCoagulationRoutine = null;
    target.mTvRenalFunction = null;
    target.mTvBloodLipid = null;
    target.mTvLiverFunction = null;
    target.mTvEcgMonitoring = null;
    target.mTvEchocardiography = null;
    target.mTvShortRangeElectrocardiogram = null;
    target.mTvHour24Ecg = null;
    target.mTvPainfulHeart = null;
    target.mTvHeartTiredAndShort = null;
    target.mTvThrombus = null;
    target.mTvBleeding = null;
    target.mTvPreCardiacCrushingFeelingChestTightnessChestPain = null;
    target.mTvOxygenSaturation = null;
    target.mTvTime = null;
    target.mTvSubmit = null;
  }
}

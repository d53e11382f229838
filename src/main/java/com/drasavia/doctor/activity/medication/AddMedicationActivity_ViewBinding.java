/*
 * Wires the medication-entry screen's views and colors into an AddMedicationActivity. The
 * constructor looks up each required view under a root view by id, checks its class and assigns it
 * to the matching activity field. It then resolves three color resources into int fields. unbind()
 * clears the view fields again and works only once per binding.
 */
package com.drasavia.doctor.activity.medication;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class AddMedicationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind() sets it back to null, and that null is how the
   * binding knows it has already been cleared.
   */
  private AddMedicationActivity target;

  /**
   * This form binds against the window's decor view, so the whole activity layout is searched. The
   * content view must already be set, or the required lookups below find nothing and throw.
   */
  public AddMedicationActivity_ViewBinding(AddMedicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMedicationActivity_ViewBinding(AddMedicationActivity target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing from source, or the view has a different
    // class, the call throws instead of leaving the field null. The quoted string names the field
    // in that error.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mEtDrugsName = Utils.findRequiredViewAsType(source, R.id.et_drugs_name, "field 'mEtDrugsName'", EditText.class);
    target.mTvDrugLibrary = Utils.findRequiredViewAsType(source, R.id.tv_drug_library, "field 'mTvDrugLibrary'", TextView.class);
    target.mTvUnitAllNumber = Utils.findRequiredViewAsType(source, R.id.tv_unit_all_number, "field 'mTvUnitAllNumber'", TextView.class);
    target.mEtDrugAllNumber = Utils.findRequiredViewAsType(source, R.id.et_drug_all_number, "field 'mEtDrugAllNumber'", EditText.class);
    target.mSpnUnit = Utils.findRequiredViewAsType(source, R.id.spn_unit, "field 'mSpnUnit'", Spinner.class);
    target.mUnitSelector = Utils.findRequiredViewAsType(source, R.id.unit_selector, "field 'mUnitSelector'", Spinner.class);
    target.mTvUnitEverytimeNumber = Utils.findRequiredViewAsType(source, R.id.tv_unit_everytime_number, "field 'mTvUnitEverytimeNumber'", TextView.class);
    target.mEtFrequencyEveryday = Utils.findRequiredViewAsType(source, R.id.et_frequency_everyday, "field 'mEtFrequencyEveryday'", EditText.class);
    target.mRlChooseDrugTime = Utils.findRequiredViewAsType(source, R.id.rl_choose_drug_time, "field 'mRlChooseDrugTime'", RelativeLayout.class);
    target.mEtEverytimeNumber = Utils.findRequiredViewAsType(source, R.id.et_everytime_number, "field 'mEtEverytimeNumber'", EditText.class);
    target.mTvMedicationTime = Utils.findRequiredViewAsType(source, R.id.tv_medication_time, "field 'mTvMedicationTime'", TextView.class);
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    target.mBtUp = Utils.findRequiredViewAsType(source, R.id.bt_up, "field 'mBtUp'", Button.class);
    target.mRlUnitAllNumber = Utils.findRequiredViewAsType(source, R.id.rl_unit_all_number, "field 'mRlUnitAllNumber'", RelativeLayout.class);
    target.mTvUnitAllNumberUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_all_number_unit, "field 'mTvUnitAllNumberUnit'", TextView.class);
    target.mTvPicRemarks = Utils.findRequiredViewAsType(source, R.id.tv_pic_remarks, "field 'mTvPicRemarks'", TextView.class);
    // Colors are resolved through the source view's context, so ContextCompat reads them from that
    // context's resources as packed ARGB ints.
    Context context = source.getContext();
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c5 = ContextCompat.getColor(context, R.color.c5);
    target.c7 = ContextCompat.getColor(context, R.color.c7);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before the fields are cleared. A
    // second unbind() then hits the exception instead of repeating the work.
    AddMedicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared. c1, c5 and c7 are plain ints and keep their values.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mIvImg = null;
    target.mEtDrugsName = null;
    target.mTvDrugLibrary = null;
    target.mTvUnitAllNumber = null;
    target.mEtDrugAllNumber = null;
    target.mSpnUnit = null;
    target.mUnitSelector = null;
    target.mTvUnitEverytimeNumber = null;
    target.mEtFrequencyEveryday = null;
    target.mRlChooseDrugTime = null;
    target.mEtEverytimeNumber = null;
    target.mTvMedicationTime = null;
    target.mEtRemarks = null;
    target.mBtUp = null;
    target.mRlUnitAllNumber = null;
    target.mTvUnitAllNumberUnit = null;
    target.mTvPicRemarks = null;
  }
}

/*
 * Binds the views and colours of PatientInfoActivity onto its fields, and releases the view fields
 * again when unbound. One constructor looks up every view under a root, and `unbind` later nulls
 * those same view fields. The resolved colours are plain ints and are left set after unbinding.
 * `target` is the only state: it is set at construction and cleared by the first `unbind` call.
 */
package com.drasavia.doctor.activity.patient;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.StreamingViewGroup;

public class PatientInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; `unbind` uses a null value to detect
   * a second call.
   */
  private PatientInfoActivity target;

  public PatientInfoActivity_ViewBinding(PatientInfoActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public PatientInfoActivity_ViewBinding(PatientInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // is not of the given class, so a layout change that drops one of these ids stops binding
    // here.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mRlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'mRlImg'", RelativeLayout.class);
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.include_name, "field 'rl_name'", RelativeLayout.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.include_sex, "field 'rl_sex'", RelativeLayout.class);
    target.rl_birthday = Utils.findRequiredViewAsType(source, R.id.include_birthday, "field 'rl_birthday'", RelativeLayout.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.include_phone, "field 'rl_phone'", RelativeLayout.class);
    target.rl_height = Utils.findRequiredViewAsType(source, R.id.include_height, "field 'rl_height'", RelativeLayout.class);
    target.rl_outpatientnumber = Utils.findRequiredViewAsType(source, R.id.include_outpatientnumber, "field 'rl_outpatientnumber'", RelativeLayout.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mRlRemarks = Utils.findRequiredViewAsType(source, R.id.rl_remarks, "field 'mRlRemarks'", RelativeLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mStreamingviewgroup = Utils.findRequiredViewAsType(source, R.id.streamingviewgroup, "field 'mStreamingviewgroup'", StreamingViewGroup.class);
    target.mRlLabel = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'mRlLabel'", RelativeLayout.class);
    target.mTvUnbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'mTvUnbind'", TextView.class);
    // Colours are resolved once at bind time from the view's context. They are ints, so `unbind`
    // has nothing to clear for them.
    Context context = source.getContext();
    target.primaryColor = ContextCompat.getColor(context, R.color.c1);
    target.secondaryColor = ContextCompat.getColor(context, R.color.c5);
    target.toolbarColor = ContextCompat.getColor(context, R.color.c7);
  }

  @Override
  public void unbind() {
    PatientInfoActivity target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected even if the activity object outlives its
    // layout.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mIvImg = null;
    target.mRlImg = null;
    target.rl_name = null;
    target.rl_sex = null;
    target.rl_birthday = null;
    target.rl_phone = null;
    target.rl_height = null;
    target.rl_outpatientnumber = null;
    target.mRlAddress = null;
    target.mRlRemarks = null;
    target.mTvAddress = null;
    target.mTvRemarks = null;
    target.mTvLabel = null;
    target.mStreamingviewgroup = null;
    target.mRlLabel = null;
    target.mTvUnbind = null;
  }
}

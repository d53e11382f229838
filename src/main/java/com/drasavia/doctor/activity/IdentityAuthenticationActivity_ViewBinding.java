/*
 * Binds the activity's annotated view fields: the constructor looks up each required view by id in
 * the source view and assigns it, and unbind sets them all back to null. Unbind is allowed once,
 * because it clears the target first and any later call throws.
 */
package com.drasavia.doctor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class IdentityAuthenticationActivity_ViewBinding implements Unbinder {
  private IdentityAuthenticationActivity target;

  public IdentityAuthenticationActivity_ViewBinding(IdentityAuthenticationActivity target) {
    // With no source given, lookups run against the window's decor view, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityAuthenticationActivity_ViewBinding(IdentityAuthenticationActivity target,
      View source) {
    this.target = target;

    // A view that is absent or of the wrong type makes the lookup throw, and the quoted field name
    // is used in that error.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'mTvHospitalName'", TextView.class);
    target.mEtDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'mEtDepartment'", EditText.class);
    target.mTvJobtitle = Utils.findRequiredViewAsType(source, R.id.tv_jobtitle, "field 'mTvJobtitle'", TextView.class);
    target.mIvDocQualification = Utils.findRequiredViewAsType(source, R.id.iv_doc_qualification, "field 'mIvDocQualification'", ImageView.class);
    target.mBtUp = Utils.findRequiredViewAsType(source, R.id.bt_up, "field 'mBtUp'", Button.class);
  }

  @Override
  public void unbind() {
    IdentityAuthenticationActivity target = this.target;
    // A null target means unbind has already run, so a second call fails instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mEtName = null;
    target.mTvHospitalName = null;
    target.mEtDepartment = null;
    target.mTvJobtitle = null;
    target.mIvDocQualification = null;
    target.mBtUp = null;
  }
}

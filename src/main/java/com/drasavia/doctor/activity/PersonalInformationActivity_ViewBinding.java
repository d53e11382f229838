/*
 * Connects a PersonalInformationActivity to its layout. The constructor looks up each required
 * view by ID under the given root and stores it in the matching activity field. It then resolves a
 * set of colour resources into int fields on the same activity. unbind clears the view fields and
 * drops the activity reference, so one binder serves one bind and unbind cycle. Binding has to
 * happen on the UI thread after the activity's content view is set, or the lookups cannot find the
 * views.
 */
package com.drasavia.doctor.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private PersonalInformationActivity target;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // With no explicit root, the window's decor view is searched, so any view in the whole window
    // can match.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the ID is absent or the view has another
    // type, so a layout mismatch fails at bind time instead of leaving a null field.
    target.barIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
    target.barIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'barIvMenu1'", ImageView.class);
    target.barIvMenu2 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu2, "field 'barIvMenu2'", ImageView.class);
    target.mRl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'mRl_img'", RelativeLayout.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.include_name, "field 'mName'", RelativeLayout.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.include_phone, "field 'mPhone'", RelativeLayout.class);
    target.mHospital = Utils.findRequiredViewAsType(source, R.id.include_hospital, "field 'mHospital'", RelativeLayout.class);
    target.mDepartment = Utils.findRequiredViewAsType(source, R.id.include_department, "field 'mDepartment'", RelativeLayout.class);
    target.mJobTitle = Utils.findRequiredViewAsType(source, R.id.include_job_title, "field 'mJobTitle'", RelativeLayout.class);
    target.mPositon = Utils.findRequiredViewAsType(source, R.id.include_position, "field 'mPositon'", RelativeLayout.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.include_gender, "field 'mGender'", RelativeLayout.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.include_birthday, "field 'mBirthday'", RelativeLayout.class);
    target.mCertification = Utils.findRequiredViewAsType(source, R.id.include_certification, "field 'mCertification'", RelativeLayout.class);
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.include_qrqcode, "field 'mQrCode'", RelativeLayout.class);
    // ContextCompat.getColor returns the resolved colour as an int from the source view's context,
    // so these fields hold values, not view references.
    Context context = source.getContext();
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c5 = ContextCompat.getColor(context, R.color.c5);
    target.c7 = ContextCompat.getColor(context, R.color.c7);
    target.c8 = ContextCompat.getColor(context, R.color.c8);
    target.red2 = ContextCompat.getColor(context, R.color.red2);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colour fields set in the constructor are left as they are.
    target.barIvBack = null;
    target.barTvTitle = null;
    target.barIvMenu1 = null;
    target.barIvMenu2 = null;
    target.mRl_img = null;
    target.mIvImg = null;
    target.mName = null;
    target.mPhone = null;
    target.mHospital = null;
    target.mDepartment = null;
    target.mJobTitle = null;
    target.mPositon = null;
    target.mGender = null;
    target.mBirthday = null;
    target.mCertification = null;
    target.mQrCode = null;
  }
}

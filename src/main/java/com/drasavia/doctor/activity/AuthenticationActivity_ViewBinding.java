/*
 * Binds AuthenticationActivity's six view fields to views found by id under a source view, and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing or has the wrong
 * type, and the quoted field name goes into that error message.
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

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be set when
   * this runs.
   */
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mBtUp = Utils.findRequiredViewAsType(source, R.id.bt_up, "field 'mBtUp'", Button.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  /**
   * Can run only once: the first call nulls target, and a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity stops referring to its views.
    target.mBarIvBack = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.mBtUp = null;
    target.mTvTitle = null;
  }
}

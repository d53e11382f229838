/*
 * Connects ForgetPwActivity's annotated fields and its click handler to views in its layout, then
 * undoes that on unbind. The constructor looks up each view by id and stores it in the activity's
 * field. For the back, code and register views it also installs a listener that forwards clicks to
 * onViewClicked. unbind clears the fields and removes those listeners.
 */
package com.drasavia.doctor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class ForgetPwActivity_ViewBinding implements Unbinder {
  private ForgetPwActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view; the next two fields do
   * the same for the code and register views.
   */
  private View view2131297205;

  private View view2131297228;

  private View view2131296384;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before this runs.
   */
  public ForgetPwActivity_ViewBinding(ForgetPwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwActivity_ViewBinding(final ForgetPwActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView fails with an error naming the field
    // and method instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131297205 = view;
    // DebouncingOnClickListener drops extra clicks made in quick succession before forwarding one
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131297228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPw2 = Utils.findRequiredViewAsType(source, R.id.et_pw2, "field 'etPw2'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPwActivity target = this.target;
    // A second unbind is rejected, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPw = null;
    target.btRegister = null;
    target.etPw2 = null;

    view2131297205.setOnClickListener(null);
    view2131297205 = null;
    view2131297228.setOnClickListener(null);
    view2131297228 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}

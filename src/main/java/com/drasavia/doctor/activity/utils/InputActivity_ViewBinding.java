/*
 * Binds InputActivity's seven view fields by id and nulls them again on unbind. The one-argument
 * constructor searches the activity's decor view. Each lookup uses findRequiredViewAsType, which
 * checks that the view exists in the layout and has the expected type, and names the field in its
 * error. After unbind, target is null, so a second call throws IllegalStateException instead of
 * repeating the clearing. mTvUnit is bound here although InputActivity never reads it.
 */
package com.drasavia.doctor.activity.utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class InputActivity_ViewBinding implements Unbinder {
  private InputActivity target;

  public InputActivity_ViewBinding(InputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputActivity_ViewBinding(InputActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarTvRight = Utils.findRequiredViewAsType(source, R.id.bar_tv_right, "field 'mBarTvRight'", TextView.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    target.mBtUp = Utils.findRequiredViewAsType(source, R.id.bt_up, "field 'mBtUp'", Button.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mIvClearEt = Utils.findRequiredViewAsType(source, R.id.iv_clear_et, "field 'mIvClearEt'", ImageView.class);
  }

  @Override
  public void unbind() {
    InputActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarTvRight = null;
    target.mEtText = null;
    target.mBtUp = null;
    target.mTvUnit = null;
    target.mIvClearEt = null;
  }
}

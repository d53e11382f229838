/*
 * Fills AddLabelActivity's four view fields by id and clears them again. The one-argument
 * constructor searches the activity's window decor view, and the two-argument one searches any
 * given root. Each lookup fails if the id is missing or the view has another type. unbind nulls
 * the fields and may run only once.
 */
package com.drasavia.doctor.activity.label;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class AddLabelActivity_ViewBinding implements Unbinder {
  private AddLabelActivity target;

  public AddLabelActivity_ViewBinding(AddLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddLabelActivity_ViewBinding(AddLabelActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mEtLabel = Utils.findRequiredViewAsType(source, R.id.et_label, "field 'mEtLabel'", EditText.class);
    target.mBtUp = Utils.findRequiredViewAsType(source, R.id.bt_up, "field 'mBtUp'", Button.class);
  }

  @Override
  public void unbind() {
    AddLabelActivity target = this.target;
    // A second unbind call reaches this throw because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mEtLabel = null;
    target.mBtUp = null;
  }
}

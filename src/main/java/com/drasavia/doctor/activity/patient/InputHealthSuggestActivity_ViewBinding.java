/*
 * Binds the four @BindView fields of InputHealthSuggestActivity to views found by id, and sets
 * them back to null on unbind.
 */
package com.drasavia.doctor.activity.patient;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class InputHealthSuggestActivity_ViewBinding implements Unbinder {
  private InputHealthSuggestActivity target;

  /**
   * Looks up views under the decor view, so the layout must already be set.
   */
  @UiThread
  public InputHealthSuggestActivity_ViewBinding(InputHealthSuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputHealthSuggestActivity_ViewBinding(InputHealthSuggestActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    target.mBtUp = Utils.findRequiredViewAsType(source, R.id.bt_up, "field 'mBtUp'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputHealthSuggestActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be released while the activity object is still
    // referenced.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mEtText = null;
    target.mBtUp = null;
  }
}

/*
 * Finds the three views that GuideWelcomeActivity declares with BindView and writes them into its
 * fields, then sets them back to null on unbind. Each lookup throws an exception naming the field
 * if the id is missing or the view has another type.
 */
package com.drasavia.doctor.activity.setting;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

import me.relex.circleindicator.CircleIndicator;

public class GuideWelcomeActivity_ViewBinding implements Unbinder {
  private GuideWelcomeActivity target;

  @UiThread
  public GuideWelcomeActivity_ViewBinding(GuideWelcomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideWelcomeActivity_ViewBinding(GuideWelcomeActivity target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mBtOk = Utils.findRequiredViewAsType(source, R.id.bt_ok, "field 'mBtOk'", Button.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideWelcomeActivity target = this.target;
    // target is cleared before the fields, so a second unbind call finds it null and throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mBtOk = null;
    target.mCircleIndicator = null;
  }
}

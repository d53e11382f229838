/*
 * Binds ADActivity's three view fields by id and clears them again on unbind. The one-argument
 * constructor searches the activity's whole decor view.
 */
package com.drasavia.doctor.activity.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class ADActivity_ViewBinding implements Unbinder {
  private ADActivity target;

  public ADActivity_ViewBinding(ADActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ADActivity_ViewBinding(ADActivity target, View source) {
    this.target = target;

    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLeapfrog = Utils.findRequiredViewAsType(source, R.id.tv_leapfrog, "field 'mTvLeapfrog'", TextView.class);
  }

  @Override
  public void unbind() {
    ADActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAd = null;
    target.mTvTitle = null;
    target.mTvLeapfrog = null;
  }
}

/*
 * Assigns AFTreatment2Activity's back button, title, tab layout and pager fields from views found
 * by resource id, and nulls them in unbind. The one-argument constructor searches the window's
 * decor view, so the content view must be set before binding. unbind drops its target reference
 * first, so calling it twice throws.
 */
package com.drasavia.doctor.activity.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.viewpager.NoTouchViewPager;

/**
 * activity_af_treatment2_ViewBinding
 */

public class AFTreatment2Activity_ViewBinding implements Unbinder {
  private AFTreatment2Activity target;

  public AFTreatment2Activity_ViewBinding(AFTreatment2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AFTreatment2Activity_ViewBinding(AFTreatment2Activity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail; the quoted field name only
    // labels the error.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoTouchViewPager.class);
  }

  @Override
  public void unbind() {
    AFTreatment2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mTablayout = null;
    target.mViewpager = null;
  }
}

/*
 * Binds EducationActivity's seven @BindView fields to their views by id and clears them again on
 * unbind. Each lookup throws if the id is missing from the layout or the view has another type, so
 * the layout must contain all seven.
 */
package com.drasavia.doctor.activity.education;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.mytablayout.SlidingTabLayout;

public class EducationActivity_ViewBinding implements Unbinder {
  private EducationActivity target;

  /**
   * With no source view given, the lookups start from the activity window's decor view. This means
   * it must run after the content view is set.
   */
  public EducationActivity_ViewBinding(EducationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns directly to the activity's package-visible fields, which is why this class lives in
   * the same package.
   */
  public EducationActivity_ViewBinding(EducationActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu_1, "field 'mBarIvMenu1'", ImageView.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
    target.mSlidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'mSlidingtablayout'", SlidingTabLayout.class);
    target.mIvControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'mIvControl'", ImageView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EducationActivity target = this.target;
    // A second unbind throws, because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. Any later use of these
    // fields sees null.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mLoadingFrameLayout = null;
    target.mSlidingtablayout = null;
    target.mIvControl = null;
    target.mViewpager = null;
  }
}

/*
 * Binds the five @BindView fields of AssessmentOfScoresActivity to views found by id under a root
 * view, and sets them back to null on unbind.
 */
package com.drasavia.doctor.activity.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

public class AssessmentOfScoresActivity_ViewBinding implements Unbinder {
  private AssessmentOfScoresActivity target;

  /**
   * Uses the window's decor view as the root, so it can only find the views after setContentView
   * has inflated the layout.
   */
  @UiThread
  public AssessmentOfScoresActivity_ViewBinding(AssessmentOfScoresActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessmentOfScoresActivity_ViewBinding(AssessmentOfScoresActivity target, View source) {
    this.target = target;

    // Butter Knife throws when a required id is missing or the view has another type, and the
    // field name in the text identifies which binding failed.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingFrameLayout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentOfScoresActivity target = this.target;
    // An unbinder works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeat call hit the check above.
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mRv = null;
    target.mLoadingFrameLayout = null;
    target.mBarIvMenu1 = null;
  }
}

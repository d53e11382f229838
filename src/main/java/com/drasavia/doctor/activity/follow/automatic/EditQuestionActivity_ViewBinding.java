/*
 * Puts five views from an EditQuestionActivity layout into that activity's fields, and clears them
 * again on unbind. The one-argument constructor searches under the activity window's decor view,
 * while the two-argument constructor searches under any root it is given. Each lookup is required,
 * so a missing id or a view of the wrong class fails during construction. Unbind works only once,
 * because a second call finds the stored target already null and throws.
 */
package com.drasavia.doctor.activity.follow.automatic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

public class EditQuestionActivity_ViewBinding implements Unbinder {
  private EditQuestionActivity target;

  /**
   * Uses the decor view as the root, so setContentView must already have run or the lookups find
   * nothing.
   */
  public EditQuestionActivity_ViewBinding(EditQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditQuestionActivity_ViewBinding(EditQuestionActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    EditQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if a later step failed, a repeat call would
    // still be rejected.
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mLoadingFrameLayout = null;
    target.mRecyclerview = null;
    target.mTvStatus = null;
  }
}

/*
 * Puts the back button, title, loading layout and RecyclerView of FLQuestionTitleActivity into its
 * fields, and clears them on unbind. Each lookup is required, so a missing id or a view of the
 * wrong class throws during construction.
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

public class FLQuestionTitleActivity_ViewBinding implements Unbinder {
  private FLQuestionTitleActivity target;

  public FLQuestionTitleActivity_ViewBinding(FLQuestionTitleActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FLQuestionTitleActivity_ViewBinding(FLQuestionTitleActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FLQuestionTitleActivity target = this.target;
    // A second unbind throws, because the first one cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mLoadingframelayout = null;
    target.mRecyclerview = null;
  }
}

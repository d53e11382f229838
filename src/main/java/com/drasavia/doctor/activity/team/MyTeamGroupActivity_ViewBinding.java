/*
 * Fills the five @BindView fields of MyTeamGroupActivity from a view tree and nulls them again in
 * unbind, so those fields hold views only between the two calls.
 */
package com.drasavia.doctor.activity.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTeamGroupActivity_ViewBinding implements Unbinder {
  private MyTeamGroupActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this runs.
   */
  public MyTeamGroupActivity_ViewBinding(MyTeamGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamGroupActivity_ViewBinding(MyTeamGroupActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the tree or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingFrameLayout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTeamGroupActivity target = this.target;
    // Unbinding works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mLoadingFrameLayout = null;
    target.mRecyclerview = null;
    target.mSmartrefreshlayout = null;
  }
}

/*
 * Binds the six views TeamPatientListSelectActivity uses (back and search icons, title, loading
 * frame, list and refresh layout) from a root view into the activity's fields, and nulls them on
 * unbind. Every lookup is mandatory, so a layout that lacks any of these IDs, or holds a different
 * view type under one, makes construction throw.
 */
package com.drasavia.doctor.activity.team;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamPatientListSelectActivity_ViewBinding implements Unbinder {
  private TeamPatientListSelectActivity target;

  @UiThread
  public TeamPatientListSelectActivity_ViewBinding(TeamPatientListSelectActivity target) {
    // The activity window's decor view is the root; it holds the content view once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamPatientListSelectActivity_ViewBinding(TeamPatientListSelectActivity target,
      View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPatientListSelectActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already happened, so a
    // repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mLoadingframelayout = null;
    target.mRecyclerview = null;
    target.mSmartrefreshlayout = null;
  }
}

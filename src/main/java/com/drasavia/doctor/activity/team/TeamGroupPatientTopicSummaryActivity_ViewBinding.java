/*
 * Looks up the views of TeamGroupPatientTopicSummaryActivity by resource ID, stores them in the
 * activity's fields, and clears those fields again on unbind. Each lookup is required:
 * ButterKnife's findRequiredViewAsType throws if the source view lacks the ID or holds a view of
 * another type there, and the field description goes into the message.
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

public class TeamGroupPatientTopicSummaryActivity_ViewBinding implements Unbinder {
  private TeamGroupPatientTopicSummaryActivity target;

  @UiThread
  public TeamGroupPatientTopicSummaryActivity_ViewBinding(TeamGroupPatientTopicSummaryActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamGroupPatientTopicSummaryActivity_ViewBinding(TeamGroupPatientTopicSummaryActivity target,
      View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamGroupPatientTopicSummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the views are cleared makes a second unbind call fail at the check
    // above instead of running twice.
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mLoadingFrameLayout = null;
    target.mRv = null;
    target.mSmartrefreshlayout = null;
  }
}

/*
 * Finds each view field of TeamGroupNoticeActivity by id under a root view, assigns it, and clears
 * those fields again on unbind.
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

public class TeamGroupNoticeActivity_ViewBinding implements Unbinder {
  private TeamGroupNoticeActivity target;

  public TeamGroupNoticeActivity_ViewBinding(TeamGroupNoticeActivity target) {
    // Binds against the window's decor view, which requires the layout to be inflated already.
    this(target, target.getWindow().getDecorView());
  }

  public TeamGroupNoticeActivity_ViewBinding(TeamGroupNoticeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view class, naming the field in the
    // message.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_frame_layout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mBarTvRight = Utils.findRequiredViewAsType(source, R.id.bar_tv_right, "field 'mBarTvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamGroupNoticeActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mLoadingFrameLayout = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBarTvRight = null;
  }
}

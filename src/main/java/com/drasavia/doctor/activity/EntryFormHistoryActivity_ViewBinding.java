/*
 * Binds EntryFormHistoryActivity's five view fields, including the SmartRefreshLayout and
 * LoadingFrameLayout, to views found by id under a source view, and nulls them on unbind.
 * findRequiredViewAsType throws if a view is missing or of another type.
 */
package com.drasavia.doctor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EntryFormHistoryActivity_ViewBinding implements Unbinder {
  private EntryFormHistoryActivity target;

  /**
   * Searches from the window's decor view, so the layout must be set first.
   */
  public EntryFormHistoryActivity_ViewBinding(EntryFormHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EntryFormHistoryActivity_ViewBinding(EntryFormHistoryActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrflayout = Utils.findRequiredViewAsType(source, R.id.srflayout, "field 'mSrflayout'", SmartRefreshLayout.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
  }

  /**
   * The first call clears target, and a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    EntryFormHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity's later callbacks with nulls instead of stale views.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mRv = null;
    target.mSrflayout = null;
    target.mLoadingframelayout = null;
  }
}

/*
 * Attaches HealthDiaryActivity's seven annotated view fields to views found by id in its layout,
 * and clears them again in unbind. No click listeners are installed here; the activity sets its
 * own in bindEvent. Each lookup fails with an error naming the field if the id is missing or the
 * view has another type.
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

public class HealthDiaryActivity_ViewBinding implements Unbinder {
  private HealthDiaryActivity target;

  public HealthDiaryActivity_ViewBinding(HealthDiaryActivity target) {
    // The window's decor view is the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public HealthDiaryActivity_ViewBinding(HealthDiaryActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mBarTvRight = Utils.findRequiredViewAsType(source, R.id.bar_tv_right, "field 'mBarTvRight'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrflayout = Utils.findRequiredViewAsType(source, R.id.srflayout, "field 'mSrflayout'", SmartRefreshLayout.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_frame_layout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
  }

  @Override
  public void unbind() {
    HealthDiaryActivity target = this.target;
    // Unbinding twice is rejected, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mBarTvRight = null;
    target.mRv = null;
    target.mSrflayout = null;
    target.mLoadingFrameLayout = null;
  }
}

/*
 * Connects TeamFragment's @BindView fields to views in the inflated layout and clears them again.
 * The constructor looks up each id under source and casts the view to the field's type, throwing
 * with the quoted field name when a view is missing or of another type. unbind sets the same six
 * fields back to null so the fragment no longer holds its views.
 */
package com.drasavia.doctor.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

public class TeamFragment_ViewBinding implements Unbinder {
  private TeamFragment target;

  public TeamFragment_ViewBinding(TeamFragment target, View source) {
    this.target = target;

    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mTvAb = Utils.findRequiredViewAsType(source, R.id.tv_ab, "field 'mTvAb'", TextView.class);
    target.mTvMetting = Utils.findRequiredViewAsType(source, R.id.tv_metting, "field 'mTvMetting'", TextView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
  }

  @Override
  public void unbind() {
    TeamFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAdd = null;
    target.mContent = null;
    target.mFrameLayout = null;
    target.mTvAb = null;
    target.mTvMetting = null;
    target.mLoadingframelayout = null;
  }
}

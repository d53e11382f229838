/*
 * Binds eleven views and five colours of a PatientFollowActivity to its fields, and later clears
 * the view fields. The constructor looks up each view by id under a source view, and ButterKnife's
 * findRequiredViewAsType throws if a view is absent or has another type. It then resolves each
 * colour resource through the source view's context. unbind releases the target and nulls the view
 * fields only.
 */
package com.drasavia.doctor.activity.follow.patient;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

public class PatientFollowActivity_ViewBinding implements Unbinder {
  private PatientFollowActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public PatientFollowActivity_ViewBinding(PatientFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatientFollowActivity_ViewBinding(PatientFollowActivity target, View source) {
    this.target = target;

    target.mTvNumAllPush = Utils.findRequiredViewAsType(source, R.id.tv_num_all_push, "field 'mTvNumAllPush'", TextView.class);
    target.mTvNumFilledIn = Utils.findRequiredViewAsType(source, R.id.tv_num_filled_in, "field 'mTvNumFilledIn'", TextView.class);
    target.mRvPending = Utils.findRequiredViewAsType(source, R.id.rv_pending, "field 'mRvPending'", RecyclerView.class);
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    target.mTvPending = Utils.findRequiredViewAsType(source, R.id.tv_pending, "field 'mTvPending'", TextView.class);
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    target.mNestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'mNestedscrollview'", NestedScrollView.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);

    // Colours are read from the source view's context, so they follow that context's resources and
    // theme.
    Context context = source.getContext();
    target.c2 = ContextCompat.getColor(context, R.color.c2);
    target.c6 = ContextCompat.getColor(context, R.color.c6);
    target.c5 = ContextCompat.getColor(context, R.color.c5);
    target.c7 = ContextCompat.getColor(context, R.color.c7);
    target.cn = ContextCompat.getColor(context, R.color.cn);
  }

  @Override
  public void unbind() {
    PatientFollowActivity target = this.target;
    // A second unbind call throws here instead of silently doing nothing, because target was
    // nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. The int colour fields keep their values because they hold
    // no view or context.
    target.mTvNumAllPush = null;
    target.mTvNumFilledIn = null;
    target.mRvPending = null;
    target.mRvHistory = null;
    target.mTvPending = null;
    target.mTvHistory = null;
    target.mNestedscrollview = null;
    target.mLoadingFrameLayout = null;
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mRlBar = null;
  }
}

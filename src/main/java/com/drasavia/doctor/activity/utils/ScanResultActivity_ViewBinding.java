/*
 * Assigns ScanResultActivity's view fields and three colour ints from the inflated layout, and
 * clears the views again on unbind. When only the activity is given, lookups run against its decor
 * view, so binding must follow setContentView. Colours are resolved once at bind time through
 * ContextCompat and are not refreshed afterwards.
 */
package com.drasavia.doctor.activity.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class ScanResultActivity_ViewBinding implements Unbinder {
  private ScanResultActivity target;

  @UiThread
  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    // Using the decor view as the source covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanResultActivity_ViewBinding(ScanResultActivity target, View source) {
    this.target = target;

    // Each required lookup finds the view by id and casts it to the field type. A missing or
    // mismatched view throws an error that names the field.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIfno = Utils.findRequiredViewAsType(source, R.id.tv_ifno, "field 'mTvIfno'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mRl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'mRl1'", RelativeLayout.class);
    target.mBtClaim = Utils.findRequiredViewAsType(source, R.id.bt_claim, "field 'mBtClaim'", Button.class);
    target.mBtClaim2 = Utils.findRequiredViewAsType(source, R.id.bt_claim2, "field 'mBtClaim2'", Button.class);
    target.mTvUnbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'mTvUnbind'", TextView.class);
    target.mTvBindOver = Utils.findRequiredViewAsType(source, R.id.tv_bind_over, "field 'mTvBindOver'", TextView.class);
    // Colours are read through the source view's context, so they follow that context's resources
    // and theme.
    Context context = source.getContext();
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c2 = ContextCompat.getColor(context, R.color.c2);
    target.cant_click = ContextCompat.getColor(context, R.color.cant_click);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw instead of clearing the fields twice.
    this.target = null;

    // Only the view fields are cleared. The colour ints are plain values and stay set.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvIfno = null;
    target.mTvMsg = null;
    target.mRl1 = null;
    target.mBtClaim = null;
    target.mBtClaim2 = null;
    target.mTvUnbind = null;
    target.mTvBindOver = null;
  }
}

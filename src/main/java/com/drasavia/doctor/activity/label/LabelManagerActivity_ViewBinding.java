/*
 * Connects LabelManagerActivity's annotated fields to its layout. The constructor looks up each
 * view by id, checks it against the field's type, fails with a message naming the field when a
 * view is absent or mismatched, and resolves the c1 color. unbind nulls every view field, and a
 * second call throws. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set.
 */
package com.drasavia.doctor.activity.label;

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
import com.drasavia.doctor.utils.view.StreamingViewGroup;

public class LabelManagerActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, which sets it to null; that null is how a repeated unbind
   * is detected.
   */
  private LabelManagerActivity target;

  @UiThread
  public LabelManagerActivity_ViewBinding(LabelManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelManagerActivity_ViewBinding(LabelManagerActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mTvLabelSelected = Utils.findRequiredViewAsType(source, R.id.tv_label_selected, "field 'mTvLabelSelected'", TextView.class);
    target.mSteamingLabelSelected = Utils.findRequiredViewAsType(source, R.id.steaming_label_selected, "field 'mSteamingLabelSelected'", StreamingViewGroup.class);
    target.mRlLabelSelected = Utils.findRequiredViewAsType(source, R.id.rl_label_selected, "field 'mRlLabelSelected'", RelativeLayout.class);
    target.mTvLabelAdd = Utils.findRequiredViewAsType(source, R.id.tv_label_add, "field 'mTvLabelAdd'", TextView.class);
    target.mTvLabelAll = Utils.findRequiredViewAsType(source, R.id.tv_label_all, "field 'mTvLabelAll'", TextView.class);
    target.mSteamingLabelAll = Utils.findRequiredViewAsType(source, R.id.steaming_label_all, "field 'mSteamingLabelAll'", StreamingViewGroup.class);
    target.mRlLabelAll = Utils.findRequiredViewAsType(source, R.id.rl_label_all, "field 'mRlLabelAll'", RelativeLayout.class);
    target.mBtSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'mBtSave'", Button.class);

    Context context = source.getContext();
    // Resolved once against the source view's context; unbind leaves this int as it is and clears
    // only the view references.
    target.c1 = ContextCompat.getColor(context, R.color.c1);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call throws instead of clearing
    // again.
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mTvLabelSelected = null;
    target.mSteamingLabelSelected = null;
    target.mRlLabelSelected = null;
    target.mTvLabelAdd = null;
    target.mTvLabelAll = null;
    target.mSteamingLabelAll = null;
    target.mRlLabelAll = null;
    target.mBtSave = null;
  }
}

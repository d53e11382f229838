/*
 * Binds DoctorInfoActivity's view fields to views in its layout by id, and releases them again.
 * The constructor looks up each id under a root view, casts it to the field's type and stores it
 * on the activity. unbind clears those same fields and the stored activity, and may be called only
 * once per binding.
 */
package com.drasavia.doctor.activity.team;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class DoctorInfoActivity_ViewBinding implements Unbinder {
  private DoctorInfoActivity target;

  /**
   * With no root given, the search starts from the window's decor view, so the layout must already
   * be set on the activity.
   */
  public DoctorInfoActivity_ViewBinding(DoctorInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorInfoActivity_ViewBinding(DoctorInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of another type; the
    // quoted field name only labels that failure message.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvWorkUnit = Utils.findRequiredViewAsType(source, R.id.tv_work_unit, "field 'mTvWorkUnit'", TextView.class);
    target.mLlWorkUnit = Utils.findRequiredViewAsType(source, R.id.ll_work_unit, "field 'mLlWorkUnit'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mBtAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'mBtAdd'", Button.class);
  }

  @Override
  public void unbind() {
    DoctorInfoActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference before clearing fields, so it no longer holds the activity.
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mIvImg = null;
    target.mTvName = null;
    target.mTvInfo = null;
    target.mTvWorkUnit = null;
    target.mLlWorkUnit = null;
    target.mTvTitle = null;
    target.mLlTitle = null;
    target.mBtAdd = null;
  }
}

/*
 * Connects PatientTimingPushActivity's annotated fields to its layout. The constructor finds each
 * required view by id, casts it to the field's type and stores it, then resolves three colors from
 * the view's context. unbind clears the target and its view fields. Calling it again throws,
 * because the target is already null.
 */
package com.drasavia.doctor.activity.follow.patient;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.StreamingViewGroup;

public class PatientTimingPushActivity_ViewBinding implements Unbinder {
  private PatientTimingPushActivity target;

  public PatientTimingPushActivity_ViewBinding(PatientTimingPushActivity target) {
    // With no source view, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PatientTimingPushActivity_ViewBinding(PatientTimingPushActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
    // the wrong type.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_follow, "field 'mSwitch'", Switch.class);
    target.mRlOpenStatus = Utils.findRequiredViewAsType(source, R.id.rl_open_status, "field 'mRlOpenStatus'", RelativeLayout.class);
    target.mStreamingViewGroup = Utils.findRequiredViewAsType(source, R.id.streamingviewgroup, "field 'mStreamingViewGroup'", StreamingViewGroup.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);

    Context context = source.getContext();
    // Colors are resolved once, at bind time, through ContextCompat.
    target.red3 = ContextCompat.getColor(context, R.color.red3);
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c2 = ContextCompat.getColor(context, R.color.c2);
  }

  @Override
  public void unbind() {
    PatientTimingPushActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the color ints keep their values.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mSwitch = null;
    target.mRlOpenStatus = null;
    target.mStreamingViewGroup = null;
    target.mLoadingFrameLayout = null;
    target.mRecyclerview = null;
  }
}

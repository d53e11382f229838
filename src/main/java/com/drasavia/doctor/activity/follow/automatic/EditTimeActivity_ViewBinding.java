/*
 * Puts nine views and two colors for EditTimeActivity into that activity's fields, and clears the
 * views again on unbind. The one-argument constructor roots the search at the window's decor view.
 * Each required lookup throws if its id is missing or if the view has a different class.
 */
package com.drasavia.doctor.activity.follow.automatic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.StreamingViewGroup;

public class EditTimeActivity_ViewBinding implements Unbinder {
  private EditTimeActivity target;

  public EditTimeActivity_ViewBinding(EditTimeActivity target) {
    // The activity's content view must be set before this runs, since the views are searched for
    // under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditTimeActivity_ViewBinding(EditTimeActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvTimeSelector1 = Utils.findRequiredViewAsType(source, R.id.iv_time_selector1, "field 'mIvTimeSelector1'", ImageView.class);
    target.mRlCustomTime = Utils.findRequiredViewAsType(source, R.id.rl_custom_time, "field 'mRlCustomTime'", RelativeLayout.class);
    target.mStreamingviewgroup = Utils.findRequiredViewAsType(source, R.id.streamingviewgroup, "field 'mStreamingviewgroup'", StreamingViewGroup.class);
    target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
    target.mIvTimeSelector2 = Utils.findRequiredViewAsType(source, R.id.iv_time_selector2, "field 'mIvTimeSelector2'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // The colors are resolved through the source view's context, so they follow that context's
    // theme and configuration.
    Context context = source.getContext();
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c2 = ContextCompat.getColor(context, R.color.c2);
  }

  @Override
  public void unbind() {
    EditTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbind nulls only the view fields. The c1 and c2 colors are primitive ints and keep their
    // values.
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mTvTime = null;
    target.mIvTimeSelector1 = null;
    target.mRlCustomTime = null;
    target.mStreamingviewgroup = null;
    target.mTvTime2 = null;
    target.mIvTimeSelector2 = null;
    target.mTvStatus = null;
  }
}

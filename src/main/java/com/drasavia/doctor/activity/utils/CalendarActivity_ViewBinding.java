/*
 * Binds CalendarActivity's six view fields by id and resolves its two colour fields from the
 * source view's context with ContextCompat, which reads theme-aware colours on every API level.
 * The one-argument constructor uses the activity's decor view as the source. unbind nulls the view
 * fields and throws if run twice. The colour ints are plain values, so they are left as they are.
 */
package com.drasavia.doctor.activity.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.StreamingViewGroup;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  public CalendarActivity_ViewBinding(CalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvRight = Utils.findRequiredViewAsType(source, R.id.bar_tv_right, "field 'mBarTvRight'", TextView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mStreamingViewGroup = Utils.findRequiredViewAsType(source, R.id.streamingviewgroup, "field 'mStreamingViewGroup'", StreamingViewGroup.class);
    target.mCalendarview = Utils.findRequiredViewAsType(source, R.id.calendarview, "field 'mCalendarview'", CalendarView.class);
    Context context = source.getContext();
    // Colours are read once at bind time, so later theme changes do not update c1 and c2.
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c2 = ContextCompat.getColor(context, R.color.c2);
  }

  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    // Clearing target first makes any second unbind fail fast instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvRight = null;
    target.mBarTvTitle = null;
    target.mTvTime = null;
    target.mStreamingViewGroup = null;
    target.mCalendarview = null;
  }
}

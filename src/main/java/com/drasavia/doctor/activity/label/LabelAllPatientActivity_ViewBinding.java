/*
 * Binds the views and colors of LabelAllPatientActivity. The two-argument constructor looks up
 * each required view by id under the source view and assigns it to the activity's fields, then
 * resolves three color resources into int fields. unbind releases the view references once, and a
 * second call throws.
 */
package com.drasavia.doctor.activity.label;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

public class LabelAllPatientActivity_ViewBinding implements Unbinder {
  private LabelAllPatientActivity target;

  @UiThread
  public LabelAllPatientActivity_ViewBinding(LabelAllPatientActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelAllPatientActivity_ViewBinding(LabelAllPatientActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // quoted field name goes into that error message.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarTvRight = Utils.findRequiredViewAsType(source, R.id.bar_tv_right, "field 'mBarTvRight'", TextView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTvLabelsAdd = Utils.findRequiredViewAsType(source, R.id.tv_labels_add, "field 'mTvLabelsAdd'", TextView.class);
    // Colors are resolved through the view's context so that ContextCompat applies the current
    // theme; the results are plain ints.
    Context context = source.getContext();
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c2 = ContextCompat.getColor(context, R.color.c2);
    target.cant_click = ContextCompat.getColor(context, R.color.cant_click);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelAllPatientActivity target = this.target;
    // Clearing target on the first call makes a second unbind fail loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the three color ints are primitives that hold no reference to
    // the layout.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarTvRight = null;
    target.mLoadingframelayout = null;
    target.mRecyclerview = null;
    target.mTvLabelsAdd = null;
  }
}

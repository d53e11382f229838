/*
 * Binds the views and colours of SearchPatientByLabelActivity through ButterKnife and nulls the
 * view fields on unbind. The constructor fills six view fields, including the title bar and the
 * loading frame, plus three colour ints. unbind may be called once.
 */
package com.drasavia.doctor.activity.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

public class SearchPatientByLabelActivity_ViewBinding implements Unbinder {
  private SearchPatientByLabelActivity target;

  public SearchPatientByLabelActivity_ViewBinding(SearchPatientByLabelActivity target) {
    // With no root given, the window's decor view is the search root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SearchPatientByLabelActivity_ViewBinding(SearchPatientByLabelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, so a mismatch between
    // layout and field types fails when the activity binds.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.iv_bar_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarTvRight = Utils.findRequiredViewAsType(source, R.id.bar_tv_right, "field 'mBarTvRight'", TextView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTvLabelsAdd = Utils.findRequiredViewAsType(source, R.id.tv_labels_add, "field 'mTvLabelsAdd'", TextView.class);

    // The three colours are read once from the source view's context and stored as ints on the
    // activity.
    Context context = source.getContext();
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c2 = ContextCompat.getColor(context, R.color.c2);
    target.cant_click = ContextCompat.getColor(context, R.color.cant_click);
  }

  @Override
  public void unbind() {
    SearchPatientByLabelActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The colour ints are primitives and are not reset here.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarTvRight = null;
    target.mLoadingframelayout = null;
    target.mRecyclerview = null;
    target.mTvLabelsAdd = null;
  }
}

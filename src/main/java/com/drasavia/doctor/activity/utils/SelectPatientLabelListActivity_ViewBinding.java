/*
 * Binds four views of SelectPatientLabelListActivity through ButterKnife and nulls them again on
 * unbind. No colours are bound for this screen.
 */
package com.drasavia.doctor.activity.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

public class SelectPatientLabelListActivity_ViewBinding implements Unbinder {
  private SelectPatientLabelListActivity target;

  public SelectPatientLabelListActivity_ViewBinding(SelectPatientLabelListActivity target) {
    // With no root given, views are found under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPatientLabelListActivity_ViewBinding(SelectPatientLabelListActivity target,
      View source) {
    this.target = target;

    // Lookups throw if an id is missing or the view type does not match the field.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.iv_bar_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mBarTvTitle'", TextView.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectPatientLabelListActivity target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mLoadingFrameLayout = null;
    target.mRv = null;
  }
}

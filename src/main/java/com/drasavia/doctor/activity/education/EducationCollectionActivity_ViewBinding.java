/*
 * Binds EducationCollectionActivity's five @BindView fields to views found by id and releases them
 * again on unbind. Each lookup throws if the id is absent from the layout or the view is not of
 * the expected type.
 */
package com.drasavia.doctor.activity.education;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EducationCollectionActivity_ViewBinding implements Unbinder {
  private EducationCollectionActivity target;

  /**
   * Looks the views up from the window's decor view, so the activity's content view must be set
   * first.
   */
  public EducationCollectionActivity_ViewBinding(EducationCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns directly to the activity's package-visible fields, which is why the binding shares the
   * activity's package.
   */
  public EducationCollectionActivity_ViewBinding(EducationCollectionActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EducationCollectionActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, and each bound field reads as null.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mLoadingframelayout = null;
    target.mRecyclerview = null;
    target.mSmartrefreshlayout = null;
  }
}

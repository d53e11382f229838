/*
 * Binds the five views of LabelListActivity by id under the source view into the activity's
 * fields, and unbind nulls them once.
 */
package com.drasavia.doctor.activity.label;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

public class LabelListActivity_ViewBinding implements Unbinder {
  private LabelListActivity target;

  @UiThread
  public LabelListActivity_ViewBinding(LabelListActivity target) {
    // Uses the decor view as the root, so ids anywhere in the window's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelListActivity_ViewBinding(LabelListActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the named field appears in the message.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to the layout's views.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mLoadingFrameLayout = null;
    target.mRv = null;
  }
}

/*
 * Binds AFUpdateEventActivity's seven views and its `c1` colour, and nulls the view fields again
 * on unbind. Lookups start from a root view, the window decor view by default. A missing or
 * mistyped view fails with an exception naming the field. `target` is held only until the first
 * `unbind`.
 */
package com.drasavia.doctor.activity.quick;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AFUpdateEventActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by `unbind`; a null value makes a second `unbind` call throw.
   */
  private AFUpdateEventActivity target;

  public AFUpdateEventActivity_ViewBinding(AFUpdateEventActivity target) {
    // Searches the whole window hierarchy, so each bound id may be anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AFUpdateEventActivity_ViewBinding(AFUpdateEventActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarTvRight = Utils.findRequiredViewAsType(source, R.id.bar_tv_right, "field 'mBarTvRight'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    // Resolved once from the root view's context. It is an int, so `unbind` leaves it in place.
    target.c1 = ContextCompat.getColor(source.getContext(), R.color.c1);
  }

  @Override
  public void unbind() {
    AFUpdateEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later `unbind` call throws instead of repeating
    // the work.
    this.target = null;

    // Only the view references are released. The activity's other state, such as its adapter and
    // presenter, is not touched.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarTvRight = null;
    target.mRecyclerview = null;
    target.mSmartrefreshlayout = null;
    target.mLoadingframelayout = null;
    target.mLl = null;
  }
}

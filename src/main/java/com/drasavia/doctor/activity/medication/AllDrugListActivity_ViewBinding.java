/*
 * Assigns AllDrugListActivity's five annotated view fields by looking up each id under a root
 * view, and clears them again on unbind. The one-argument constructor searches the activity's
 * decor view. unbind may run only once; a second call throws because the bindings are already
 * cleared.
 */
package com.drasavia.doctor.activity.medication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllDrugListActivity_ViewBinding implements Unbinder {
  private AllDrugListActivity target;

  public AllDrugListActivity_ViewBinding(AllDrugListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllDrugListActivity_ViewBinding(AllDrugListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class. The quoted field name
    // appears in that error message.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // target is nulled first, and that is what makes a repeated unbind() fail at once.
    AllDrugListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mLoadingframelayout = null;
    target.mRecyclerview = null;
    target.mSmartrefreshlayout = null;
  }
}

/*
 * Binds ChooseMedicationActivity's eight view fields by id under a root view: title bar, the two
 * list tabs, the list, the loading layout and the refresh layout. unbind clears them again. The
 * single-argument constructor searches the window's decor view, so binding has to run after the
 * layout is set.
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

public class ChooseMedicationActivity_ViewBinding implements Unbinder {
  private ChooseMedicationActivity target;

  public ChooseMedicationActivity_ViewBinding(ChooseMedicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseMedicationActivity_ViewBinding(ChooseMedicationActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the view is missing or has the wrong class. The quoted text
    // names the field in that error.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mTvDrugUsed = Utils.findRequiredViewAsType(source, R.id.tv_drug_used, "field 'mTvDrugUsed'", TextView.class);
    target.mTvDrugAll = Utils.findRequiredViewAsType(source, R.id.tv_drug_all, "field 'mTvDrugAll'", TextView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // unbind works only once. The saved target is nulled first, so a second call throws
    // IllegalStateException.
    ChooseMedicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field in the activity reads as null.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mTvDrugUsed = null;
    target.mTvDrugAll = null;
    target.mLoadingframelayout = null;
    target.mRecyclerview = null;
    target.mSmartrefreshlayout = null;
  }
}

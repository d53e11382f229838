/*
 * Binds PatientMessageListActivity's back button, title, loading layout, list and refresh layout
 * fields to views found by resource id, and nulls them again in unbind. The one-argument
 * constructor searches the activity window's decor view, so the content view must already be set.
 * The two-argument constructor takes any root view. unbind can run once only: it drops its target
 * reference first, so a second call throws.
 */
package com.drasavia.doctor.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatientMessageListActivity_ViewBinding implements Unbinder {
  private PatientMessageListActivity target;

  public PatientMessageListActivity_ViewBinding(PatientMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatientMessageListActivity_ViewBinding(PatientMessageListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the source view or the view has
    // another type; the quoted field name only labels that error.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    // The refresh layout is looked up under R.id.refresh here, so the activity's layout must
    // contain a SmartRefreshLayout with that id.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PatientMessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind hits the check above instead
    // of clearing twice.
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mLoadingframelayout = null;
    target.mRecyclerview = null;
    target.mRefresh = null;
  }
}

/*
 * Binds ten views, covering the title bar, two function rows, the list, its scroll and refresh
 * containers, and the loading frame, onto package-visible fields of MedicationPlanActivity, and
 * clears them again on unbind. The instance holds the activity as its target from construction
 * until unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. Every lookup goes through Butter Knife's Utils, so a
 * missing id or a mismatched view type throws during construction. Each bound field is therefore
 * non-null once construction returns.
 */
package com.drasavia.doctor.activity.medication;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MedicationPlanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null here marks the bindings as cleared.
   */
  private MedicationPlanActivity target;

  @UiThread
  public MedicationPlanActivity_ViewBinding(MedicationPlanActivity target) {
    // The decor view holds these ids only after the activity's content view is set, so this must
    // run after layout inflation.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicationPlanActivity_ViewBinding(MedicationPlanActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarTvRight = Utils.findRequiredViewAsType(source, R.id.bar_tv_right, "field 'mBarTvRight'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mLlFnc1 = Utils.findRequiredViewAsType(source, R.id.ll_fnc_1, "field 'mLlFnc1'", LinearLayout.class);
    target.mLlFnc2 = Utils.findRequiredViewAsType(source, R.id.ll_fnc_2, "field 'mLlFnc2'", LinearLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    // This field is also checked for null by the delayed scroll in MedicationPlanActivity, which
    // may run after unbind.
    target.mNestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'mNestedscrollview'", NestedScrollView.class);
    target.mSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationPlanActivity target = this.target;
    // Calling unbind a second time throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarTvRight = null;
    target.mBarIvMenu1 = null;
    target.mLlFnc1 = null;
    target.mLlFnc2 = null;
    target.mRecyclerview = null;
    target.mNestedscrollview = null;
    target.mSmartrefreshlayout = null;
    target.mLoadingframelayout = null;
  }
}

/*
 * Binds the patient-selection screen's views into EditPatientActivity's fields and reads its two
 * button colors, then clears the views again on unbind. The one-argument constructor uses the
 * window's decor view as the root for the two-argument constructor, which does every lookup.
 * unbind works once only: a second call throws IllegalStateException because the stored target is
 * null by then.
 */
package com.drasavia.doctor.activity.follow.automatic;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EditPatientActivity_ViewBinding implements Unbinder {
  private EditPatientActivity target;

  public EditPatientActivity_ViewBinding(EditPatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPatientActivity_ViewBinding(EditPatientActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class. The quoted field name
    // appears in the error message.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
    target.mTvPushByLabel = Utils.findRequiredViewAsType(source, R.id.tv_push_by_label, "field 'mTvPushByLabel'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);

    // cant_click and c1 are resolved once here and later used by showPatientNum to color the
    // status button. unbind leaves them untouched.
    Context context = source.getContext();
    target.cant_click = ContextCompat.getColor(context, R.color.cant_click);
    target.c1 = ContextCompat.getColor(context, R.color.c1);
  }

  @Override
  public void unbind() {
    EditPatientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above, before any field is
    // touched.
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mLoadingframelayout = null;
    target.mRecyclerview = null;
    target.mSmartrefreshlayout = null;
    target.mTvPushByLabel = null;
    target.mTvStatus = null;
  }
}

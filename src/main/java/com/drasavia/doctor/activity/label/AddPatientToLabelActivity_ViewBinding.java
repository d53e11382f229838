/*
 * Connects AddPatientToLabelActivity's eight view fields and three color fields to the layout, and
 * releases them again. Each view lookup requires its id to exist with the declared type. The
 * colors are resolved once from the source view's context with ContextCompat.getColor, so they are
 * plain ints fixed at bind time. unbind nulls only the view fields and throws if called twice.
 */
package com.drasavia.doctor.activity.label;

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

public class AddPatientToLabelActivity_ViewBinding implements Unbinder {
  private AddPatientToLabelActivity target;

  public AddPatientToLabelActivity_ViewBinding(AddPatientToLabelActivity target) {
    // Using the window's decor view as the root lets any id in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddPatientToLabelActivity_ViewBinding(AddPatientToLabelActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'mSrfl'", SmartRefreshLayout.class);
    target.mTvLabelsAdd = Utils.findRequiredViewAsType(source, R.id.tv_labels_add, "field 'mTvLabelsAdd'", TextView.class);
    target.mTvPushByLabel = Utils.findRequiredViewAsType(source, R.id.tv_push_by_label, "field 'mTvPushByLabel'", TextView.class);

    // The colors come from the root view's context, so they follow that context's resources and
    // theme at bind time.
    Context context = source.getContext();
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c2 = ContextCompat.getColor(context, R.color.c2);
    target.cant_click = ContextCompat.getColor(context, R.color.cant_click);
  }

  @Override
  public void unbind() {
    AddPatientToLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The color ints are left as they are; only the view references are dropped.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mLoadingframelayout = null;
    target.mRv = null;
    target.mSrfl = null;
    target.mTvLabelsAdd = null;
    target.mTvPushByLabel = null;
  }
}

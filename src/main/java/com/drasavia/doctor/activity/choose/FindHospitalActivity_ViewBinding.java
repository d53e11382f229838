/*
 * Binds FindHospitalActivity's four @BindView fields to views found by id and clears them again on
 * unbind. A missing id, or a view of another type, makes the lookup throw.
 */
package com.drasavia.doctor.activity.choose;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

public class FindHospitalActivity_ViewBinding implements Unbinder {
  private FindHospitalActivity target;

  public FindHospitalActivity_ViewBinding(FindHospitalActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FindHospitalActivity_ViewBinding(FindHospitalActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FindHospitalActivity target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, and its bound fields read as null.
    target.mBarIvBack = null;
    target.mEtText = null;
    target.mLoadingframelayout = null;
    target.mRecyclerview = null;
  }
}

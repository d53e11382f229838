/*
 * Connects SearchEducationActivity's view fields to the views in its layout and later releases
 * them. The constructor looks each view up by id and casts it to the field's type. unbind sets
 * those fields back to null and may be called only once per binding.
 */
package com.drasavia.doctor.activity.education;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchEducationActivity_ViewBinding implements Unbinder {
  private SearchEducationActivity target;

  /**
   * With no view given, the lookups run over the activity window's decor view, so the content view
   * must already be set.
   */
  public SearchEducationActivity_ViewBinding(SearchEducationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchEducationActivity_ViewBinding(SearchEducationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    target.mIvTextClear = Utils.findRequiredViewAsType(source, R.id.iv_text_clear, "field 'mIvTextClear'", ImageView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchEducationActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later call hit the check above.
    this.target = null;

    target.mBarIvBack = null;
    target.mEtText = null;
    target.mIvTextClear = null;
    target.mLoadingframelayout = null;
    target.mRecyclerview = null;
    target.mSmartRefreshLayout = null;
  }
}

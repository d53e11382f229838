/*
 * Wires SearchLabelPatientActivity's annotated fields to its layout. Each view is found by id and
 * checked against its field type, with a failure message naming the field, and three colors are
 * resolved from the source view's context. unbind nulls the view fields and throws if called
 * twice.
 */
package com.drasavia.doctor.activity.label;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchLabelPatientActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this to reject a
   * second call.
   */
  private SearchLabelPatientActivity target;

  @UiThread
  public SearchLabelPatientActivity_ViewBinding(SearchLabelPatientActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLabelPatientActivity_ViewBinding(SearchLabelPatientActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    target.mIvTextClear = Utils.findRequiredViewAsType(source, R.id.iv_text_clear, "field 'mIvTextClear'", ImageView.class);
    target.mSrfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'mSrfl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvLabelsAdd = Utils.findRequiredViewAsType(source, R.id.tv_labels_add, "field 'mTvLabelsAdd'", TextView.class);

    // The three colors are read once here; unbind leaves them as they are, because it releases
    // only the view references.
    Context context = source.getContext();
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c2 = ContextCompat.getColor(context, R.color.c2);
    target.cant_click = ContextCompat.getColor(context, R.color.cant_click);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLabelPatientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind throws instead of clearing again.
    this.target = null;

    target.mBarIvBack = null;
    target.mEtText = null;
    target.mIvTextClear = null;
    target.mSrfl = null;
    target.mRv = null;
    target.mTvLabelsAdd = null;
  }
}

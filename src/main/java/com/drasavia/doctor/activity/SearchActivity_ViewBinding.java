/*
 * Binds SearchActivity's four annotated views. The constructor finds each one by ID under the
 * source view and checks its type, and unbind clears them along with the activity reference.
 * Binding must happen on the UI thread after the layout is set, and a second unbind throws.
 */
package com.drasavia.doctor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    target.mIvTextClear = Utils.findRequiredViewAsType(source, R.id.iv_text_clear, "field 'mIvTextClear'", ImageView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // One-shot: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mEtText = null;
    target.mIvTextClear = null;
    target.mRecyclerview = null;
  }
}

/*
 * Fills TestActivity's back icon, title and decoding-button fields from a root view by ID and
 * empties them on unbind; a missing or mistyped view makes the constructor throw.
 */
package com.drasavia.doctor.activity.test;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Without an explicit root, the window's decor view is searched, which needs the layout
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBtDecoding = Utils.findRequiredViewAsType(source, R.id.bt_decoding, "field 'mBtDecoding'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call trips the null check and throws.
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBtDecoding = null;
  }
}

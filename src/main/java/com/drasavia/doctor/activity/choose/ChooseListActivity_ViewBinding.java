/*
 * Finds the three views that ChooseListActivity declares with @BindView and assigns them to its
 * fields; unbind clears them.
 */
package com.drasavia.doctor.activity.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class ChooseListActivity_ViewBinding implements Unbinder {
  private ChooseListActivity target;

  public ChooseListActivity_ViewBinding(ChooseListActivity target) {
    // Uses the window's decor view as the root, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseListActivity_ViewBinding(ChooseListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // error.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseListActivity target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mRecyclerview = null;
  }
}

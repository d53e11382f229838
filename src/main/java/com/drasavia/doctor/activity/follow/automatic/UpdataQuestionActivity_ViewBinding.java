/*
 * Binds six views of an UpdataQuestionActivity to its fields and later clears them. The
 * constructor looks up each view by id under a source view, and ButterKnife's
 * findRequiredViewAsType throws if a view is absent or has another type. unbind releases the
 * target and nulls every field. The binding can therefore be used only once.
 */
package com.drasavia.doctor.activity.follow.automatic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

public class UpdataQuestionActivity_ViewBinding implements Unbinder {
  private UpdataQuestionActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public UpdataQuestionActivity_ViewBinding(UpdataQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdataQuestionActivity_ViewBinding(UpdataQuestionActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdataQuestionActivity target = this.target;
    // A second unbind call throws here instead of silently doing nothing, because target was
    // nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mLoadingframelayout = null;
    target.mRecyclerview = null;
    target.mTvStatus = null;
  }
}

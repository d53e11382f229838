/*
 * Binds the views of LabelDetailActivity. The constructor looks up each required view by id under
 * the source view and assigns it to the matching activity field, and unbind nulls those fields
 * once. The activity reads these fields in its own setup methods, so they must be bound before
 * they are used.
 */
package com.drasavia.doctor.activity.label;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LabelDetailActivity_ViewBinding implements Unbinder {
  private LabelDetailActivity target;

  @UiThread
  public LabelDetailActivity_ViewBinding(LabelDetailActivity target) {
    // Searching from the decor view covers the whole window layout of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelDetailActivity_ViewBinding(LabelDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has another view type, and it names the field
    // in the message.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.rlTabelName = Utils.findRequiredViewAsType(source, R.id.rl_tabel_name, "field 'rlTabelName'", RelativeLayout.class);
    target.mTvLabelName = Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'mTvLabelName'", TextView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // mSrfl is bound like the other views; the activity attaches its refresh and load-more
    // listeners to it.
    target.mSrfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'mSrfl'", SmartRefreshLayout.class);
    target.mTvLabelDelect = Utils.findRequiredViewAsType(source, R.id.tv_label_delect, "field 'mTvLabelDelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelDetailActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the inflated views.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.rlTabelName = null;
    target.mTvLabelName = null;
    target.mLoadingframelayout = null;
    target.mRv = null;
    target.mSrfl = null;
    target.mTvLabelDelect = null;
  }
}

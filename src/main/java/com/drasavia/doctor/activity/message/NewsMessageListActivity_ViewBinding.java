/*
 * Looks up each view field of NewsMessageListActivity by id inside a source view and assigns it,
 * and on unbind sets those same fields back to null.
 */
package com.drasavia.doctor.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsMessageListActivity_ViewBinding implements Unbinder {
  private NewsMessageListActivity target;

  /**
   * With no source view given, the activity window's decor view is the root that is searched.
   */
  public NewsMessageListActivity_ViewBinding(NewsMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsMessageListActivity_ViewBinding(NewsMessageListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted field
    // name is used in that error message.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mBarTvRight = Utils.findRequiredViewAsType(source, R.id.bar_tv_right, "field 'mBarTvRight'", TextView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsMessageListActivity target = this.target;
    // unbind works only once; the target is dropped on the first call, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding references to its views after unbinding.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mBarTvRight = null;
    target.mLoadingframelayout = null;
    target.mRecyclerview = null;
    target.mRefresh = null;
  }
}

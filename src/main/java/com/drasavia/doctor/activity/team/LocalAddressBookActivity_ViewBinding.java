/*
 * Binds LocalAddressBookActivity's title, back button, initial letter, list, sidebar and loading
 * layout fields to views by id, and clears them again. Lookups start from the given root or, by
 * default, from the window's decor view. Each lookup must find a view of the field's type. unbind
 * throws if called a second time.
 */
package com.drasavia.doctor.activity.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.rvdecoration.weiget.SideBar;

public class LocalAddressBookActivity_ViewBinding implements Unbinder {
  private LocalAddressBookActivity target;

  public LocalAddressBookActivity_ViewBinding(LocalAddressBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalAddressBookActivity_ViewBinding(LocalAddressBookActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or has another type; the quoted field name only
    // labels that failure.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mTvInitial = Utils.findRequiredViewAsType(source, R.id.tv_initial, "field 'mTvInitial'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSidebar'", SideBar.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingFrameLayout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
  }

  @Override
  public void unbind() {
    LocalAddressBookActivity target = this.target;
    // Bindings can be released once; after that target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's hold on the views it bound.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mTvInitial = null;
    target.mRecyclerview = null;
    target.mSidebar = null;
    target.mLoadingFrameLayout = null;
  }
}

/*
 * Connects ShowH5FollowActivity's view fields to views in its layout. The one-argument constructor
 * searches the window's decor view. Each field is looked up by id and cast to its expected type,
 * and the lookup fails with a message naming the field if the view is absent or of another type.
 * unbind nulls every field and drops the target, so a second unbind throws.
 */
package com.drasavia.doctor.activity.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.tencent.smtt.sdk.WebView;

public class ShowH5FollowActivity_ViewBinding implements Unbinder {
  private ShowH5FollowActivity target;

  @UiThread
  public ShowH5FollowActivity_ViewBinding(ShowH5FollowActivity target) {
    // Uses the whole window as the search root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowH5FollowActivity_ViewBinding(ShowH5FollowActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ShowH5FollowActivity target = this.target;
    // A null target means unbind already ran once; calling it again is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mWebview = null;
    target.mProgressbar = null;
  }
}

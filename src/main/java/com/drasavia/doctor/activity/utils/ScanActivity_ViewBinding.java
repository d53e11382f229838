/*
 * Assigns ScanActivity's four view fields from the inflated layout and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, so it can only run
 * after the content view has been set.
 */
package com.drasavia.doctor.activity.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type, failing with an error
    // that names the field when the view is absent.
    target.barIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id.zxing, "field 'scanView'", ZXingScannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barIvBack = null;
    target.barTvTitle = null;
    target.rlBar = null;
    target.scanView = null;
  }
}

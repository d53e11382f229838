/*
 * Connects ShowImgActivity's view fields to views in its layout. The one-argument constructor
 * searches the window's decor view. Each field is found by id and cast to its expected type, and
 * the lookup fails with a message naming the field if the view is absent or of another type.
 * unbind nulls all fields and clears the target, so a second unbind throws.
 */
package com.drasavia.doctor.activity.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.viewpager.PhotoViewPager;

public class ShowImgActivity_ViewBinding implements Unbinder {
  private ShowImgActivity target;

  @UiThread
  public ShowImgActivity_ViewBinding(ShowImgActivity target) {
    // Searches the whole window, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowImgActivity_ViewBinding(ShowImgActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.seeimg_vp, "field 'viewPager'", PhotoViewPager.class);
    target.tv_song = Utils.findRequiredViewAsType(source, R.id.seeimg_tv_song, "field 'tv_song'", TextView.class);
    target.tv_mother = Utils.findRequiredViewAsType(source, R.id.seeimg_tv_mother, "field 'tv_mother'", TextView.class);
    target.layout_position = Utils.findRequiredViewAsType(source, R.id.seeimg_tv_position, "field 'layout_position'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.seeimg_iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowImgActivity target = this.target;
    // A null target means unbind already ran; repeating it is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tv_song = null;
    target.tv_mother = null;
    target.layout_position = null;
    target.iv_back = null;
  }
}

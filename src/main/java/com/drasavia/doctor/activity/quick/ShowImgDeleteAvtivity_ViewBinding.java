/*
 * Assigns ShowImgDeleteAvtivity's pager, icons, counter labels and function bar from a root view,
 * and nulls them on unbind. Building it from the activity alone searches the window's decor view,
 * so the content view must be set first. Each lookup throws if its id is missing or names a view
 * of another type.
 */
package com.drasavia.doctor.activity.quick;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.viewpager.PhotoViewPager;

public class ShowImgDeleteAvtivity_ViewBinding implements Unbinder {
  private ShowImgDeleteAvtivity target;

  public ShowImgDeleteAvtivity_ViewBinding(ShowImgDeleteAvtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowImgDeleteAvtivity_ViewBinding(ShowImgDeleteAvtivity target, View source) {
    this.target = target;

    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", PhotoViewPager.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mTvNumberSong = Utils.findRequiredViewAsType(source, R.id.tv_number_song, "field 'mTvNumberSong'", TextView.class);
    target.mTvNumberAll = Utils.findRequiredViewAsType(source, R.id.tv_number_all, "field 'mTvNumberAll'", TextView.class);
    target.mRlFun = Utils.findRequiredViewAsType(source, R.id.rl_fun, "field 'mRlFun'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShowImgDeleteAvtivity target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; the binding cannot be reused
    // afterwards.
    target.mVp = null;
    target.mIvBack = null;
    target.mIvDelete = null;
    target.mTvNumberSong = null;
    target.mTvNumberAll = null;
    target.mRlFun = null;
  }
}

/*
 * Fills the six @BindView fields of TeamAddActivity from a view tree and nulls them again in
 * unbind, so the activity's views are valid only between those calls.
 */
package com.drasavia.doctor.activity.team;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class TeamAddActivity_ViewBinding implements Unbinder {
  private TeamAddActivity target;

  public TeamAddActivity_ViewBinding(TeamAddActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TeamAddActivity_ViewBinding(TeamAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, naming the quoted
    // field in the error.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mLlDiscuss = Utils.findRequiredViewAsType(source, R.id.ll_discuss, "field 'mLlDiscuss'", LinearLayout.class);
    target.mLlCooperation = Utils.findRequiredViewAsType(source, R.id.ll_cooperation, "field 'mLlCooperation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeamAddActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mEtSearch = null;
    target.mLlPhone = null;
    target.mLlDiscuss = null;
    target.mLlCooperation = null;
  }
}

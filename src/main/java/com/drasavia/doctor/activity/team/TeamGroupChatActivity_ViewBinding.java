/*
 * ButterKnife binding for TeamGroupChatActivity. The constructor assigns the bar views, the prompt
 * text and the chat frame from a source view into the activity's fields, and unbind nulls them
 * again.
 */
package com.drasavia.doctor.activity.team;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class TeamGroupChatActivity_ViewBinding implements Unbinder {
  private TeamGroupChatActivity target;

  public TeamGroupChatActivity_ViewBinding(TeamGroupChatActivity target) {
    // With no source given, the views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TeamGroupChatActivity_ViewBinding(TeamGroupChatActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has the wrong view type, naming the field in the
    // message.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mFramelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFramelayout'", FrameLayout.class);
    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamGroupChatActivity target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mFramelayout = null;
    target.mTvPrompt = null;
  }
}

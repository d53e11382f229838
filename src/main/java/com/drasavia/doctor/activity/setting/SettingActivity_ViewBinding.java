/*
 * Attaches the settings screen's views to the fields of a SettingActivity and detaches them again.
 * The two-argument constructor looks up each view by id under a root view and stores it in the
 * matching field, and unbind later nulls those same fields. One binding serves one target and can
 * be unbound only once, after which it holds no reference to the activity.
 */
package com.drasavia.doctor.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Uses the window's decor view as the lookup root, so any id in the activity's content hierarchy
   * can be found; the activity's content must already be set when this runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another class raises an exception whose
   * message names the field in the quoted description, so the layout must contain all eighteen
   * views.
   */
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.barIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
    target.barIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'barIvMenu1'", ImageView.class);
    target.barIvMenu2 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu2, "field 'barIvMenu2'", ImageView.class);
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.mRlWeChat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'mRlWeChat'", RelativeLayout.class);
    target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWeChat'", TextView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", RelativeLayout.class);
    target.checkUpdate = Utils.findRequiredViewAsType(source, R.id.check_update, "field 'checkUpdate'", RelativeLayout.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", RelativeLayout.class);
    target.idea = Utils.findRequiredViewAsType(source, R.id.idea, "field 'idea'", RelativeLayout.class);
    target.mRlOnlineService = Utils.findRequiredViewAsType(source, R.id.rl_online_service, "field 'mRlOnlineService'", RelativeLayout.class);
    target.loginOut = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'loginOut'", RelativeLayout.class);
    target.mRlSetting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'mRlSetting'", RelativeLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'mTvLanguage'", TextView.class);
    target.mCancelAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mCancelAccount'", RelativeLayout.class);
    target.mNewVersionFlag = Utils.findRequiredViewAsType(source, R.id.tv_new_flag, "field 'mNewVersionFlag'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target before nulling the fields means a second unbind
    // call fails the null check and throws instead of silently repeating.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be released even if the activity object itself
    // stays reachable.
    target.barIvBack = null;
    target.barTvTitle = null;
    target.barIvMenu1 = null;
    target.barIvMenu2 = null;
    target.rlBar = null;
    target.mRlWeChat = null;
    target.mTvWeChat = null;
    target.help = null;
    target.checkUpdate = null;
    target.about = null;
    target.idea = null;
    target.mRlOnlineService = null;
    target.loginOut = null;
    target.mRlSetting = null;
    target.tvVersion = null;
    target.mTvLanguage = null;
    target.mCancelAccount = null;
    target.mNewVersionFlag = null;
  }
}

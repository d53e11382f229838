/*
 * Attaches the language screen's back button, title and three row containers to the fields of a
 * SettingLanguageActivity, and nulls them again on unbind. One binding serves one target and can
 * be unbound only once.
 */
package com.drasavia.doctor.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class SettingLanguageActivity_ViewBinding implements Unbinder {
  private SettingLanguageActivity target;

  public SettingLanguageActivity_ViewBinding(SettingLanguageActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All five lookups are required; a missing id or a view of another class raises an exception
   * naming the field.
   */
  public SettingLanguageActivity_ViewBinding(SettingLanguageActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mRlIncludeLanguage1 = Utils.findRequiredViewAsType(source, R.id.include_language1, "field 'mRlIncludeLanguage1'", RelativeLayout.class);
    target.mRlIncludeLanguage2 = Utils.findRequiredViewAsType(source, R.id.include_language2, "field 'mRlIncludeLanguage2'", RelativeLayout.class);
    target.mRlIncludeLanguage3 = Utils.findRequiredViewAsType(source, R.id.include_language3, "field 'mRlIncludeLanguage3'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any repeated unbind call fail the null check
    // and throw.
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mRlIncludeLanguage1 = null;
    target.mRlIncludeLanguage2 = null;
    target.mRlIncludeLanguage3 = null;
  }
}

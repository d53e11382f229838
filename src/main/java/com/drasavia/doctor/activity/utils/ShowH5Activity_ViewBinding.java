/*
 * Binds the activity's six annotated view fields to the views with matching ids and clears them
 * again on unbind. Each lookup goes through `findRequiredViewAsType`, which checks the view's
 * type. The binding keeps a reference to its activity until `unbind`, so calling `unbind` a second
 * time throws.
 */
package com.drasavia.doctor.activity.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.tencent.smtt.sdk.WebView;

public class ShowH5Activity_ViewBinding implements Unbinder {
    private ShowH5Activity target;

    /**
     * With no source view given, ids are looked up under the window's decor view.
     */
    public ShowH5Activity_ViewBinding(ShowH5Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShowH5Activity_ViewBinding(ShowH5Activity target, View source) {
        this.target = target;

        // The field-name text is passed along with each id for use in the lookup's error messages.
        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        ShowH5Activity target = this.target;
        // `target` is nulled before the fields are cleared, so any later `unbind` call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mBarIvMenu1 = null;
        target.mWebview = null;
        target.mProgressbar = null;
        target.mTvTips = null;
    }
}

/*
 * Binds the view fields of an AddDrugsActivity to views in its layout and clears them again. The
 * one-argument constructor uses the activity's window decor view as the search root and hands off
 * to the two-argument constructor, which fills each field with a typed lookup by id. unbind nulls
 * the same fields and the stored target. It can run only once after construction, because a second
 * call finds the target already null and throws.
 */
package com.drasavia.doctor.activity.patient;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class AddDrugsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It stays set until unbind, and null here is what marks the
     * bindings as cleared.
     */
    private AddDrugsActivity target;

    public AddDrugsActivity_ViewBinding(AddDrugsActivity target) {
        // The decor view is the root of the whole window, so the content layout must already be
        // set or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public AddDrugsActivity_ViewBinding(AddDrugsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted string names the field in that error.
        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mTvOption1 = Utils.findRequiredViewAsType(source, R.id.tv_option1, "field 'mTvOption1'", TextView.class);
        target.mTvOption2 = Utils.findRequiredViewAsType(source, R.id.tv_option2, "field 'mTvOption2'", TextView.class);
        target.mTvOption3 = Utils.findRequiredViewAsType(source, R.id.tv_option3, "field 'mTvOption3'", TextView.class);
        target.mTvOption4 = Utils.findRequiredViewAsType(source, R.id.tv_option4, "field 'mTvOption4'", TextView.class);
        target.mTvOption5 = Utils.findRequiredViewAsType(source, R.id.tv_option5, "field 'mTvOption5'", TextView.class);
        target.mTvOption6 = Utils.findRequiredViewAsType(source, R.id.tv_option6, "field 'mTvOption6'", TextView.class);
        target.mTvOption7 = Utils.findRequiredViewAsType(source, R.id.tv_option7, "field 'mTvOption7'", TextView.class);
        target.mTvOption10 = Utils.findRequiredViewAsType(source, R.id.tv_option10, "field 'mTvOption10'", TextView.class);
        target.mEtDrugsName = Utils.findRequiredViewAsType(source, R.id.et_drugs_name, "field 'mEtDrugsName'", EditText.class);
        target.mLlOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mLlOther'", LinearLayout.class);
        target.mBtUp = Utils.findRequiredViewAsType(source, R.id.bt_up, "field 'mBtUp'", Button.class);
    }

    @Override
    public void unbind() {
        AddDrugsActivity target = this.target;
        // A repeated unbind ends here, because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binder holds no activity
        // even though it touches the fields afterwards.
        this.target = null;

        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mTvOption1 = null;
        target.mTvOption2 = null;
        target.mTvOption3 = null;
        target.mTvOption4 = null;
        target.mTvOption5 = null;
        target.mTvOption6 = null;
        target.mTvOption7 = null;
        target.mTvOption10 = null;
        target.mEtDrugsName = null;
        target.mLlOther = null;
        target.mBtUp = null;
    }
}

/*
 * Connects CreateTextQActivity's four view fields to their views by id under a root view, failing
 * if one is missing or has the wrong type. unbind clears them again and throws if called a second
 * time.
 */
package com.drasavia.doctor.activity.follow;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class CreateTextQActivity_ViewBinding implements Unbinder {
    private CreateTextQActivity target;

    public CreateTextQActivity_ViewBinding(CreateTextQActivity target) {
        // The window's decor view serves as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public CreateTextQActivity_ViewBinding(CreateTextQActivity target, View source) {
        this.target = target;

        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mEtQuestionName = Utils.findRequiredViewAsType(source, R.id.et_question_name, "field 'mEtQuestionName'", EditText.class);
        target.mTvCreat = Utils.findRequiredViewAsType(source, R.id.tv_creat, "field 'mTvCreat'", TextView.class);
    }

    @Override
    public void unbind() {
        CreateTextQActivity target = this.target;
        // The first call clears target, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mEtQuestionName = null;
        target.mTvCreat = null;
    }
}

/*
 * Wires CreateFollowUpActivity's annotated fields. The constructor looks up each view by id under
 * a root view and fails if a view is missing or has another type; it also resolves the four colour
 * resources. unbind releases the view references. The one-argument constructor uses the activity
 * window's decor view as root, so the layout must already be set.
 */
package com.drasavia.doctor.activity.follow;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class CreateFollowUpActivity_ViewBinding implements Unbinder {
    private CreateFollowUpActivity target;

    public CreateFollowUpActivity_ViewBinding(CreateFollowUpActivity target) {
        // The window's decor view serves as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public CreateFollowUpActivity_ViewBinding(CreateFollowUpActivity target, View source) {
        this.target = target;

        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mTvFunc1 = Utils.findRequiredViewAsType(source, R.id.tv_func_1, "field 'mTvFunc1'", TextView.class);
        target.mTvFunc2 = Utils.findRequiredViewAsType(source, R.id.tv_func_2, "field 'mTvFunc2'", TextView.class);
        target.mTvFunc3 = Utils.findRequiredViewAsType(source, R.id.tv_func_3, "field 'mTvFunc3'", TextView.class);
        target.mTvFunc4 = Utils.findRequiredViewAsType(source, R.id.tv_func_4, "field 'mTvFunc4'", TextView.class);
        target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'mRvTopic'", RecyclerView.class);
        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.ib_menu1, "field 'mBarIvMenu1'", ImageView.class);
        target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);
        target.mTvCreat = Utils.findRequiredViewAsType(source, R.id.tv_creat, "field 'mTvCreat'", TextView.class);
        target.mNestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'mNestedscrollview'", NestedScrollView.class);

        // Colours are read through the root view's context.
        Context context = source.getContext();
        target.c2 = ContextCompat.getColor(context, R.color.c2);
        target.c6 = ContextCompat.getColor(context, R.color.c6);
        target.c5 = ContextCompat.getColor(context, R.color.c5);
        target.c7 = ContextCompat.getColor(context, R.color.c7);
    }

    @Override
    public void unbind() {
        CreateFollowUpActivity target = this.target;
        // The first call clears target, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are cleared; the colour ints keep their values.
        target.mEtName = null;
        target.mTvFunc1 = null;
        target.mTvFunc2 = null;
        target.mTvFunc3 = null;
        target.mTvFunc4 = null;
        target.mRvTopic = null;
        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mBarIvMenu1 = null;
        target.mRlBar = null;
        target.mTvCreat = null;
        target.mNestedscrollview = null;
    }
}

/*
 * Binds a FollowQuestionBankNextActivity to its layout under ButterKnife's Unbinder contract. Six
 * required view lookups fill the activity's fields, and three color resources are resolved into
 * int fields. Unbind then drops the view references, and it may be called only once.
 */
package com.drasavia.doctor.activity.follow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

public class FollowQuestionBankNextActivity_ViewBinding implements Unbinder {
    private FollowQuestionBankNextActivity target;

    /**
     * Uses the window's decor view, so the activity's content must be set before this runs.
     */
    public FollowQuestionBankNextActivity_ViewBinding(FollowQuestionBankNextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FollowQuestionBankNextActivity_ViewBinding(FollowQuestionBankNextActivity target, View source) {
        this.target = target;

        // A missing id or a mismatched view type fails here, with the description string naming
        // the field.
        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
        target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);

        // c1 and cant_click are the two confirm-button backgrounds that setSize switches between;
        // they are resolved once here.
        Context context = source.getContext();
        target.c1 = ContextCompat.getColor(context, R.color.c1);
        target.c2 = ContextCompat.getColor(context, R.color.c2);
        target.cant_click = ContextCompat.getColor(context, R.color.cant_click);
    }

    @Override
    public void unbind() {
        FollowQuestionBankNextActivity target = this.target;
        // Nulling target first makes a second unbind throw; the color ints are left as they are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mBarIvMenu1 = null;
        target.mLoadingframelayout = null;
        target.mRecyclerview = null;
        target.mTvConfirm = null;
    }
}

/*
 * Connects a FollowDetailsActivity to its layout under ButterKnife's Unbinder contract. The
 * constructor looks up thirteen views by id and writes them straight into the activity's fields,
 * then resolves four color resources into int fields. Later, unbind drops the view references.
 * Every lookup is required, so the activity's content view must be in place before binding, and
 * unbind may run only once.
 */
package com.drasavia.doctor.activity.follow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class FollowDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind and is null afterwards, which is how a repeated unbind
     * is detected.
     */
    private FollowDetailsActivity target;

    /**
     * Binds against the window's decor view, so the whole activity hierarchy, title bar included,
     * is searched.
     */
    public FollowDetailsActivity_ViewBinding(FollowDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FollowDetailsActivity_ViewBinding(FollowDetailsActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field, via the description string, if the
        // id is absent from the source tree or the view has another type, so a layout that drops
        // one of these ids breaks binding.
        target.mTvFollowTitle = Utils.findRequiredViewAsType(source, R.id.tv_follow_title, "field 'mTvFollowTitle'", TextView.class);
        target.mTvQNum = Utils.findRequiredViewAsType(source, R.id.tv_q_num, "field 'mTvQNum'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'mTvSummary'", TextView.class);
        target.mTvPushFollow = Utils.findRequiredViewAsType(source, R.id.tv_push_follow, "field 'mTvPushFollow'", TextView.class);
        target.mTvViewFillIn = Utils.findRequiredViewAsType(source, R.id.tv_view_fill_in, "field 'mTvViewFillIn'", TextView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
        target.mBarIvMenu2 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu2, "field 'mBarIvMenu2'", ImageView.class);
        target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);

        // Colors are resolved once from the source view's context and stored as plain ints for the
        // activity to use.
        Context context = source.getContext();
        target.c2 = ContextCompat.getColor(context, R.color.c2);
        target.c6 = ContextCompat.getColor(context, R.color.c6);
        target.c5 = ContextCompat.getColor(context, R.color.c5);
        target.c7 = ContextCompat.getColor(context, R.color.c7);
    }

    @Override
    public void unbind() {
        FollowDetailsActivity target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of
        // silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are nulled; the color ints stay set, since they hold no view.
        target.mTvFollowTitle = null;
        target.mTvQNum = null;
        target.mTvTime = null;
        target.mTvSummary = null;
        target.mTvPushFollow = null;
        target.mTvViewFillIn = null;
        target.mRecyclerview = null;
        target.mNestedScrollView = null;
        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mBarIvMenu1 = null;
        target.mBarIvMenu2 = null;
        target.mRlBar = null;
    }
}

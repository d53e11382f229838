/*
 * Binds a FollowQuestionBankActivity's five views by id under ButterKnife's Unbinder contract, and
 * unbind later drops them. Each lookup is required, so a missing id or a wrong view type fails at
 * bind time.
 */
package com.drasavia.doctor.activity.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

public class FollowQuestionBankActivity_ViewBinding implements Unbinder {
    private FollowQuestionBankActivity target;

    /**
     * Searches the whole window through its decor view, so the activity's content must already be
     * set.
     */
    public FollowQuestionBankActivity_ViewBinding(FollowQuestionBankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FollowQuestionBankActivity_ViewBinding(FollowQuestionBankActivity target, View source) {
        this.target = target;

        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
        target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FollowQuestionBankActivity target = this.target;
        // Target is nulled first, so a second unbind throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mBarIvMenu1 = null;
        target.mLoadingframelayout = null;
        target.mRecyclerview = null;
    }
}

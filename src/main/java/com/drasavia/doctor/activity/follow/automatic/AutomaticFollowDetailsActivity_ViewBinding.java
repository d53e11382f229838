/*
 * Connects AutomaticFollowDetailsActivity's annotated fields to its layout. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches the given root
 * view. Each view is found by id and written into the activity's package-private fields, and the
 * c2 color is resolved into streamingTextColor. unbind clears the view references so they no
 * longer point into the layout.
 */
package com.drasavia.doctor.activity.follow.automatic;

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
import com.drasavia.doctor.utils.view.StreamingViewGroup;

public class AutomaticFollowDetailsActivity_ViewBinding implements Unbinder {
    private AutomaticFollowDetailsActivity target;

    public AutomaticFollowDetailsActivity_ViewBinding(AutomaticFollowDetailsActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public AutomaticFollowDetailsActivity_ViewBinding(AutomaticFollowDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // a layout change that breaks a binding fails here instead of later.
        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu_1, "field 'mBarIvMenu1'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mStreamingviewgroup = Utils.findRequiredViewAsType(source, R.id.streamingviewgroup, "field 'mStreamingviewgroup'", StreamingViewGroup.class);
        target.mRvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'mRvQuestion'", RecyclerView.class);
        target.mRvPatient = Utils.findRequiredViewAsType(source, R.id.rv_patient, "field 'mRvPatient'", RecyclerView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);

        Context context = source.getContext();
        // The color is resolved through ContextCompat, so it follows the theme of the source
        // view's context.
        target.streamingTextColor = ContextCompat.getColor(context, R.color.c2);
    }

    @Override
    public void unbind() {
        AutomaticFollowDetailsActivity target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mBarIvMenu1 = null;
        target.mTvTitle = null;
        target.mStreamingviewgroup = null;
        target.mRvQuestion = null;
        target.mRvPatient = null;
        target.mTvStatus = null;
        // streamingTextColor is a primitive and is left as is; only view references are cleared.
        target.mLoadingframelayout = null;
    }
}

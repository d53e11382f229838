/*
 * Binds SelectPatientActivity's six view fields, including the bar views and the loading layout,
 * from a source view, and resolves its three color ints from the source's context. unbind clears
 * only the view fields and may run once; a second call throws IllegalStateException because target
 * is already null.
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

public class SelectPatientActivity_ViewBinding implements Unbinder {
    private SelectPatientActivity target;

    /**
     * Searches the whole window through its decor view, so bar views and content views are found
     * from one root.
     */
    public SelectPatientActivity_ViewBinding(SelectPatientActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectPatientActivity_ViewBinding(SelectPatientActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the quoted field, when the id is missing or the view
        // has another class.
        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
        target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);

        // Colors come from the source view's context; with the one-argument constructor that is
        // the activity window's context.
        Context context = source.getContext();
        target.c1 = ContextCompat.getColor(context, R.color.c1);
        target.c2 = ContextCompat.getColor(context, R.color.c2);
        target.cant_click = ContextCompat.getColor(context, R.color.cant_click);

    }

    @Override
    public void unbind() {
        SelectPatientActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The view fields are nulled so the activity holds no references to the bound layout after
        // unbinding.
        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mBarIvMenu1 = null;
        target.mLoadingframelayout = null;
        target.mRecyclerview = null;
        target.mTvConfirm = null;
    }
}

/*
 * Connects FollowUpListActivity to its layout. The constructor looks up each bound view by id in
 * the source view, casts it to the field's type and stores it on the activity, then resolves the
 * two bound colors from the source's context. unbind reverses this once by nulling the view
 * fields; the color ints keep their values.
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

public class FollowUpListActivity_ViewBinding implements Unbinder {
    private FollowUpListActivity target;

    /**
     * Uses the activity window's decor view as the source, so every id is searched in the whole
     * window.
     */
    public FollowUpListActivity_ViewBinding(FollowUpListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FollowUpListActivity_ViewBinding(FollowUpListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);

        target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'mTvPlan'", TextView.class);
        target.mTvQFillRate = Utils.findRequiredViewAsType(source, R.id.tv_q_fill_rate, "field 'mTvQFillRate'", TextView.class);
        target.mTvPatientEnthusiasm = Utils.findRequiredViewAsType(source, R.id.tv_patient_enthusiasm, "field 'mTvPatientEnthusiasm'", TextView.class);

        // Colors are resolved once here; the activity holds plain ints afterwards.
        Context context = source.getContext();
        target.c7 = ContextCompat.getColor(context, R.color.c7);
        target.cn = ContextCompat.getColor(context, R.color.cn);
    }

    @Override
    public void unbind() {
        FollowUpListActivity target = this.target;
        // Clearing target first makes a second unbind call throw IllegalStateException instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mBarIvMenu1 = null;

        target.mLoadingframelayout = null;
        target.mRecyclerView = null;
        target.mTvPlan = null;
        target.mTvQFillRate = null;
        target.mTvPatientEnthusiasm = null;
    }
}

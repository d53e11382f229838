/*
 * Connects a PatientStatisticsActivity to its layout. The constructor looks up each required view
 * by resource id, casts it to the expected widget or chart type and stores it in the activity's
 * field. It then resolves nine colour resources into int fields. unbind() clears the view fields
 * and the stored target, so it can succeed only once per binding; the colour ints are left in
 * place.
 */
package com.drasavia.doctor.activity.statistics;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.drasavia.doctor.R;

/**
 * 患者统计 界面
 */

public class PatientStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is null after unbind(), which is how a second unbind() call is
     * detected.
     */
    private PatientStatisticsActivity target;

    /**
     * Searches the activity's whole window through its decor view, so the activity's content view
     * must already be set when this runs.
     */
    public PatientStatisticsActivity_ViewBinding(PatientStatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. If an id is missing, or the view has a different class, the call
     * throws and names the field from its description string. Layout ids and the view classes
     * declared in the layout must therefore match these lines exactly.
     */
    public PatientStatisticsActivity_ViewBinding(PatientStatisticsActivity target, View source) {
        this.target = target;

        target.mTvClaimNum = Utils.findRequiredViewAsType(source, R.id.tv_claim_num, "field 'mTvClaimNum'", TextView.class);
        target.mTvDiagnosedNum = Utils.findRequiredViewAsType(source, R.id.tv_diagnosed_num, "field 'mTvDiagnosedNum'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
        target.mLlSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'mLlSex'", LinearLayout.class);
        target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
        target.mIvAge = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'mIvAge'", ImageView.class);
        target.mLlAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'mLlAge'", LinearLayout.class);
        // The two pie charts, the bar chart and the horizontal bar chart must be declared in the
        // layout with these exact chart classes, or the cast check fails.
        target.mPicchatSex = Utils.findRequiredViewAsType(source, R.id.picchat_sex, "field 'mPicchatSex'", PieChart.class);
        target.mTvSexMan = Utils.findRequiredViewAsType(source, R.id.tv_sex_man, "field 'mTvSexMan'", TextView.class);
        target.mTvSexWoman = Utils.findRequiredViewAsType(source, R.id.tv_sex_woman, "field 'mTvSexWoman'", TextView.class);
        target.mLlVpSex = Utils.findRequiredViewAsType(source, R.id.ll_vp_sex, "field 'mLlVpSex'", LinearLayout.class);
        target.mPicchatAge = Utils.findRequiredViewAsType(source, R.id.picchat_age, "field 'mPicchatAge'", PieChart.class);
        target.mTvAge30 = Utils.findRequiredViewAsType(source, R.id.tv_age_30, "field 'mTvAge30'", TextView.class);
        target.mTvAge3050 = Utils.findRequiredViewAsType(source, R.id.tv_age_30_50, "field 'mTvAge3050'", TextView.class);
        target.mTvAge50 = Utils.findRequiredViewAsType(source, R.id.tv_age_50, "field 'mTvAge50'", TextView.class);
        target.mLlVpAge = Utils.findRequiredViewAsType(source, R.id.ll_vp_age, "field 'mLlVpAge'", LinearLayout.class);
        target.mBarchat = Utils.findRequiredViewAsType(source, R.id.barchat, "field 'mBarchat'", BarChart.class);
        target.mTvWarfarinNum = Utils.findRequiredViewAsType(source, R.id.tv_warfarin_num, "field 'mTvWarfarinNum'", TextView.class);
        target.mTvDabigatranNum = Utils.findRequiredViewAsType(source, R.id.tv_dabigatran_num, "field 'mTvDabigatranNum'", TextView.class);
        target.mTvAspirinNum = Utils.findRequiredViewAsType(source, R.id.tv_aspirin_num, "field 'mTvAspirinNum'", TextView.class);
        target.mTvClopidogrelNum = Utils.findRequiredViewAsType(source, R.id.tv_clopidogrel_num, "field 'mTvClopidogrelNum'", TextView.class);
        target.mTvRivaroxabanNum = Utils.findRequiredViewAsType(source, R.id.tv_rivaroxaban_num, "field 'mTvRivaroxabanNum'", TextView.class);
        target.mHorizontalbarchart = Utils.findRequiredViewAsType(source, R.id.horizontalbarchart, "field 'mHorizontalbarchart'", HorizontalBarChart.class);
        // mBarIvBack and mBarTvTitle bind to ids iv_back and tv_title, which have no bar_ prefix.
        // Renaming those ids in the layout requires changing these two lines.
        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'mNestedScrollView'", NestedScrollView.class);

        // Colours are read through the source view's context. ContextCompat.getColor then applies
        // that context's theme where the platform supports it. They are read once here, so the
        // fields hold fixed ints for the activity's lifetime.
        Context context = source.getContext();
        target.c2 = ContextCompat.getColor(context, R.color.c2);
        target.c6 = ContextCompat.getColor(context, R.color.c6);
        target.c5 = ContextCompat.getColor(context, R.color.c5);
        target.c7 = ContextCompat.getColor(context, R.color.c7);
        target.c169eff = ContextCompat.getColor(context, R.color.c169eff);
        target.cff4b82 = ContextCompat.getColor(context, R.color.cff4b82);
        target.c00d977 = ContextCompat.getColor(context, R.color.c00d977);
        target.cffc54f = ContextCompat.getColor(context, R.color.cffc54f);
        target.cf64078 = ContextCompat.getColor(context, R.color.cf64078);
    }

    @Override
    public void unbind() {
        // The target is read and cleared before anything else, so a repeated call throws
        // IllegalStateException instead of clearing again.
        PatientStatisticsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are nulled. The colour ints set in the constructor stay on the
        // activity and remain usable after unbind.
        target.mTvClaimNum = null;
        target.mTvDiagnosedNum = null;
        target.mTvSex = null;
        target.mIvSex = null;
        target.mLlSex = null;
        target.mTvAge = null;
        target.mIvAge = null;
        target.mLlAge = null;
        target.mPicchatSex = null;
        target.mTvSexMan = null;
        target.mTvSexWoman = null;
        target.mLlVpSex = null;
        target.mPicchatAge = null;
        target.mTvAge30 = null;
        target.mTvAge3050 = null;
        target.mTvAge50 = null;
        target.mLlVpAge = null;
        target.mBarchat = null;
        target.mTvWarfarinNum = null;
        target.mTvDabigatranNum = null;
        target.mTvAspirinNum = null;
        target.mTvClopidogrelNum = null;
        target.mTvRivaroxabanNum = null;
        target.mHorizontalbarchart = null;
        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mRlBar = null;
        target.mNestedScrollView = null;
    }
}

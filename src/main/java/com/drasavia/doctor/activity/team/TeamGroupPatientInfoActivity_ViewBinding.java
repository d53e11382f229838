/*
 * Binds the views that TeamGroupPatientInfoActivity marks with @BindView. Each one is looked up by
 * id and assigned to the activity's field, and unbind sets every field back to null.
 */
package com.drasavia.doctor.activity.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamGroupPatientInfoActivity_ViewBinding implements Unbinder {
  private TeamGroupPatientInfoActivity target;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public TeamGroupPatientInfoActivity_ViewBinding(TeamGroupPatientInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamGroupPatientInfoActivity_ViewBinding(TeamGroupPatientInfoActivity target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails when the id is missing or the view is the wrong class;
    // the quoted field name is used in that error message.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_patient_details, "field 'mLinearLayout'", LinearLayout.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mIvPatientDetails = Utils.findRequiredViewAsType(source, R.id.iv_patient_details, "field 'mIvPatientDetails'", ImageView.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'mTvSummary'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLoadingFrameLayoutPrecess = Utils.findRequiredViewAsType(source, R.id.loadingframelayout_process, "field 'mLoadingFrameLayoutPrecess'", LoadingFrameLayout.class);
    target.mTvEndShare = Utils.findRequiredViewAsType(source, R.id.tv_end_share, "field 'mTvEndShare'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamGroupPatientInfoActivity target = this.target;
    // Unbinding is one-time: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields so that the binder no longer holds the
    // activity.
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mLinearLayout = null;
    target.mIvImg = null;
    target.mTvName = null;
    target.mTvInfo = null;
    target.mIvPatientDetails = null;
    target.mTvTopic = null;
    target.mTvSummary = null;
    target.mSmartRefreshLayout = null;
    target.mRv = null;
    target.mLoadingFrameLayoutPrecess = null;
    target.mTvEndShare = null;
  }
}

/*
 * ButterKnife binding for TeamGroupDetailsActivity. The constructor assigns the group header,
 * member list, notice, medical-record and bar views from a source view into the activity's fields.
 * It also resolves four color resources into int fields using the source view's context. unbind
 * nulls every view field but leaves the colors in place.
 */
package com.drasavia.doctor.activity.team;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

public class TeamGroupDetailsActivity_ViewBinding implements Unbinder {
  private TeamGroupDetailsActivity target;

  public TeamGroupDetailsActivity_ViewBinding(TeamGroupDetailsActivity target) {
    // With no source given, the views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TeamGroupDetailsActivity_ViewBinding(TeamGroupDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source tree or the view has a
    // different type, naming the quoted field in the message, so the layout must contain every id
    // listed here.
    target.mIvGroupImg = Utils.findRequiredViewAsType(source, R.id.iv_group_img, "field 'mIvGroupImg'", ImageView.class);
    target.mTvGroupInfo = Utils.findRequiredViewAsType(source, R.id.tv_group_info, "field 'mTvGroupInfo'", TextView.class);
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    target.mTvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'mTvGroupType'", TextView.class);
    target.mRvTeamMember = Utils.findRequiredViewAsType(source, R.id.rv_team_member, "field 'mRvTeamMember'", RecyclerView.class);
    target.mIvTeamMemberMore = Utils.findRequiredViewAsType(source, R.id.iv_team_member_more, "field 'mIvTeamMemberMore'", ImageView.class);
    target.mTvGroupNotice = Utils.findRequiredViewAsType(source, R.id.tv_group_notice, "field 'mTvGroupNotice'", TextView.class);
    target.mTvMedicalRecordNull = Utils.findRequiredViewAsType(source, R.id.tv_medical_record_null, "field 'mTvMedicalRecordNull'", TextView.class);
    target.mIvNoticeMore = Utils.findRequiredViewAsType(source, R.id.iv_notice_more, "field 'mIvNoticeMore'", ImageView.class);
    target.mRvMedicalRecord = Utils.findRequiredViewAsType(source, R.id.rv_medical_record, "field 'mRvMedicalRecord'", RecyclerView.class);
    target.mLlMedicalRecordMore = Utils.findRequiredViewAsType(source, R.id.ll_medical_record_more, "field 'mLlMedicalRecordMore'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);
    // The colors come from the source view's context, which for the default constructor is the
    // activity's own window.
    Context context = source.getContext();
    // ContextCompat resolves each color once, at bind time, so the activity reads plain ints
    // afterwards instead of looking up resources again.
    target.c2 = ContextCompat.getColor(context, R.color.c2);
    target.c6 = ContextCompat.getColor(context, R.color.c6);
    target.c5 = ContextCompat.getColor(context, R.color.c5);
    target.c7 = ContextCompat.getColor(context, R.color.c7);
  }

  @Override
  public void unbind() {
    TeamGroupDetailsActivity target = this.target;
    // A second unbind throws. The target is dropped first, so the binding keeps no reference to
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled here. The color ints hold no references, so they stay set.
    target.mIvGroupImg = null;
    target.mTvGroupInfo = null;
    target.mTvGroupName = null;
    target.mTvGroupType = null;
    target.mRvTeamMember = null;
    target.mIvTeamMemberMore = null;
    target.mTvGroupNotice = null;
    target.mTvMedicalRecordNull = null;
    target.mIvNoticeMore = null;
    target.mRvMedicalRecord = null;
    target.mLlMedicalRecordMore = null;
    target.mNestedScrollView = null;
    target.mLoadingFrameLayout = null;
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mRlBar = null;
  }
}

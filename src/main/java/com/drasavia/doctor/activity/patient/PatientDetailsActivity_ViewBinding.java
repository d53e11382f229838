/*
 * Connects PatientDetailsActivity to its layout. The constructor assigns 25 view fields by id and
 * resolves two color resources into int fields, and unbind resets the view fields. Bindings must
 * be made after the layout is inflated and cleared at most once, since unbind throws when called a
 * second time.
 */
package com.drasavia.doctor.activity.patient;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatientDetailsActivity_ViewBinding implements Unbinder {
  private PatientDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, which works only after setContentView.
   */
  @UiThread
  public PatientDetailsActivity_ViewBinding(PatientDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientDetailsActivity_ViewBinding(PatientDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view is
    // not of the given type, so layout ids and field types must change together.
    target.mClPatientInfo = Utils.findRequiredViewAsType(source, R.id.cl_patient_info, "field 'mClPatientInfo'", ConstraintLayout.class);
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIfno = Utils.findRequiredViewAsType(source, R.id.tv_ifno, "field 'mTvIfno'", TextView.class);
    target.mRv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'mRv1'", RecyclerView.class);
    target.mTvScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_score_title, "field 'mTvScoreTitle'", TextView.class);
    target.mTvScore2 = Utils.findRequiredViewAsType(source, R.id.tv_score2, "field 'mTvScore2'", TextView.class);
    target.mRlScore1 = Utils.findRequiredViewAsType(source, R.id.rl_score1, "field 'mRlScore1'", RelativeLayout.class);
    target.mTvScore1 = Utils.findRequiredViewAsType(source, R.id.tv_score1, "field 'mTvScore1'", TextView.class);
    target.mTvScore3 = Utils.findRequiredViewAsType(source, R.id.tv_score3, "field 'mTvScore3'", TextView.class);
    target.mTvScore4 = Utils.findRequiredViewAsType(source, R.id.tv_score4, "field 'mTvScore4'", TextView.class);
    target.mLlDetection = Utils.findRequiredViewAsType(source, R.id.ll_detection, "field 'mLlDetection'", LinearLayout.class);
    target.mRlScore21 = Utils.findRequiredViewAsType(source, R.id.rl_score2_1, "field 'mRlScore21'", RelativeLayout.class);
    target.mRlScore22 = Utils.findRequiredViewAsType(source, R.id.rl_score2_2, "field 'mRlScore22'", RelativeLayout.class);
    target.mRlScore23 = Utils.findRequiredViewAsType(source, R.id.rl_score2_3, "field 'mRlScore23'", RelativeLayout.class);
    // The field name's mixed style is bound as written; the string only labels errors and must
    // match the field name.
    target.mLl_latestemergency = Utils.findRequiredViewAsType(source, R.id.ll_latestemergency, "field 'mLl_latestemergency'", LinearLayout.class);
    // The pull-to-refresh container is bound under its lowercase layout id smartrefreshlayout.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'mRvFunction'", RecyclerView.class);
    target.mIvMsgIm = Utils.findRequiredViewAsType(source, R.id.iv_msg_im, "field 'mIvMsgIm'", ImageView.class);
    target.mRvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'mRvGrade'", RecyclerView.class);
    target.mllCvdRisk = Utils.findRequiredViewAsType(source, R.id.ll_cvd_risk, "field 'mllCvdRisk'", LinearLayout.class);
    target.mRvCVD = Utils.findRequiredViewAsType(source, R.id.rv_cvd, "field 'mRvCVD'", RecyclerView.class);
    // Colors are resolved through the source view's context, so they follow that context's
    // resources and theme.
    Context context = source.getContext();
    // ContextCompat.getColor returns a packed ARGB int, so these fields hold colors, not resource
    // ids.
    target.c6 = ContextCompat.getColor(context, R.color.c6);
    // riskTextColor comes from the c7 resource, unlike c6, which comes from the resource of the
    // same name.
    target.riskTextColor = ContextCompat.getColor(context, R.color.c7);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields makes any later call fail at the check above.
    this.target = null;

    // Only the view fields are reset; the two color fields are primitive ints and keep their
    // values.
    target.mClPatientInfo = null;
    target.mBarIvBack = null;
    target.mBarIvMenu1 = null;
    target.mBarTvTitle = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvIfno = null;
    target.mRv1 = null;
    target.mTvScoreTitle = null;
    target.mTvScore2 = null;
    target.mRlScore1 = null;
    target.mTvScore1 = null;
    target.mTvScore3 = null;
    target.mTvScore4 = null;
    target.mLlDetection = null;
    target.mRlScore21 = null;
    target.mRlScore22 = null;
    target.mRlScore23 = null;
    target.mLl_latestemergency = null;
    target.mSmartRefreshLayout = null;
    target.mRvFunction = null;
    target.mIvMsgIm = null;
    target.mRvGrade = null;
    target.mllCvdRisk = null;
    // This is the last of the 25 view fields, matching the lookups in the constructor one for one.
    target.mRvCVD = null;
  }
}

/*
 * Connects DrugDetailsActivity's view fields to the views in its layout and disconnects them
 * again. The constructor looks up each id under a root view and assigns it to the matching field
 * of the target. unbind clears the stored target and then sets every one of those fields back to
 * null.
 */
package com.drasavia.doctor.activity.medication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

public class DrugDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which marks the bindings
   * as cleared.
   */
  private DrugDetailsActivity target;

  @UiThread
  public DrugDetailsActivity_ViewBinding(DrugDetailsActivity target) {
    // With no root view given, the window's decor view is used, so ids are searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugDetailsActivity_ViewBinding(DrugDetailsActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. The quoted field name appears in that error message.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarTvRight = Utils.findRequiredViewAsType(source, R.id.bar_tv_right, "field 'mBarTvRight'", TextView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvDrugName = Utils.findRequiredViewAsType(source, R.id.tv_drug_name, "field 'mTvDrugName'", TextView.class);
    target.mTvDrugType = Utils.findRequiredViewAsType(source, R.id.tv_drug_type, "field 'mTvDrugType'", TextView.class);
    target.mTvDrugManufacturer = Utils.findRequiredViewAsType(source, R.id.tv_drug_manufacturer, "field 'mTvDrugManufacturer'", TextView.class);
    target.mTvDrug1 = Utils.findRequiredViewAsType(source, R.id.tv_drug_1, "field 'mTvDrug1'", TextView.class);
    target.mTvDrug2 = Utils.findRequiredViewAsType(source, R.id.tv_drug_2, "field 'mTvDrug2'", TextView.class);
    target.mTvDrug3 = Utils.findRequiredViewAsType(source, R.id.tv_drug_3, "field 'mTvDrug3'", TextView.class);
    target.mTvDrug4 = Utils.findRequiredViewAsType(source, R.id.tv_drug_4, "field 'mTvDrug4'", TextView.class);
    target.mTvDrug5 = Utils.findRequiredViewAsType(source, R.id.tv_drug_5, "field 'mTvDrug5'", TextView.class);
    target.mTvDrug6 = Utils.findRequiredViewAsType(source, R.id.tv_drug_6, "field 'mTvDrug6'", TextView.class);
    target.mTvDrug7 = Utils.findRequiredViewAsType(source, R.id.tv_drug_7, "field 'mTvDrug7'", TextView.class);
    target.mTvDrug8 = Utils.findRequiredViewAsType(source, R.id.tv_drug_8, "field 'mTvDrug8'", TextView.class);
    target.mTvDrug9 = Utils.findRequiredViewAsType(source, R.id.tv_drug_9, "field 'mTvDrug9'", TextView.class);
    target.mTvDrug10 = Utils.findRequiredViewAsType(source, R.id.tv_drug_10, "field 'mTvDrug10'", TextView.class);
    target.mTvDrug11 = Utils.findRequiredViewAsType(source, R.id.tv_drug_11, "field 'mTvDrug11'", TextView.class);
    target.mTvDrug12 = Utils.findRequiredViewAsType(source, R.id.tv_drug_12, "field 'mTvDrug12'", TextView.class);
    target.mTvDrug13 = Utils.findRequiredViewAsType(source, R.id.tv_drug_13, "field 'mTvDrug13'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugDetailsActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Any later use of these
    // fields in the activity would then fail with a null pointer.
    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarTvRight = null;
    target.mLoadingframelayout = null;
    target.mIvImg = null;
    target.mTvDrugName = null;
    target.mTvDrugType = null;
    target.mTvDrugManufacturer = null;
    target.mTvDrug1 = null;
    target.mTvDrug2 = null;
    target.mTvDrug3 = null;
    target.mTvDrug4 = null;
    target.mTvDrug5 = null;
    target.mTvDrug6 = null;
    target.mTvDrug7 = null;
    target.mTvDrug8 = null;
    target.mTvDrug9 = null;
    target.mTvDrug10 = null;
    target.mTvDrug11 = null;
    target.mTvDrug12 = null;
    target.mTvDrug13 = null;
  }
}

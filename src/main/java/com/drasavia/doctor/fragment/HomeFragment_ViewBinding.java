/*
 * Connects HomeFragment's fourteen view fields to the views of the inflated layout, looking each
 * one up by id and expected type, and releases them on unbind. The constructor must run before the
 * fragment touches any of these fields, and after unbind the fields are null again.
 */
package com.drasavia.doctor.fragment;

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

/**
 * 首页
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled. unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup fails right away with a message naming the field if the layout lacks that id or
    // the view has another type. A layout change that drops a view therefore shows up here rather
    // than as a null later.
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.iv_patient_filter = Utils.findRequiredViewAsType(source, R.id.iv_patient_filter, "field 'iv_patient_filter'", ImageView.class);
    target.iv_patient_order_type = Utils.findRequiredViewAsType(source, R.id.iv_patient_order_type, "field 'iv_patient_order_type'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingFrameLayout'", LoadingFrameLayout.class);
    target.mTvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'mTvStatistics'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mTvRecovery = Utils.findRequiredViewAsType(source, R.id.tv_recovery, "field 'mTvRecovery'", TextView.class);
    target.mTvRecoveryNum = Utils.findRequiredViewAsType(source, R.id.tv_recovery_num, "field 'mTvRecoveryNum'", TextView.class);
    target.mTvAddPatient = Utils.findRequiredViewAsType(source, R.id.tv_add_patient, "field 'mTvAddPatient'", TextView.class);
    target.mLlFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'mLlFunction'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views, so touching any of them
    // after unbind gives a null pointer.
    target.tvLable = null;
    target.ivScan = null;
    target.iv_patient_filter = null;
    target.iv_patient_order_type = null;
    target.recyclerview = null;
    target.refresh = null;
    target.mIvSearch = null;
    target.mLoadingFrameLayout = null;
    target.mTvStatistics = null;
    target.mTvFollow = null;
    target.mTvRecovery = null;
    target.mTvRecoveryNum = null;
    target.mTvAddPatient = null;
    target.mLlFunction = null;
  }
}

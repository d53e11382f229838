/*
 * Binds the views and colours of SearchPatientActivity through ButterKnife and clears the view
 * fields again on unbind. The constructor fills six view fields and three colour ints. unbind may
 * run only once.
 */
package com.drasavia.doctor.activity.utils;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchPatientActivity_ViewBinding implements Unbinder {
  private SearchPatientActivity target;

  public SearchPatientActivity_ViewBinding(SearchPatientActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchPatientActivity_ViewBinding(SearchPatientActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change breaks binding at startup.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.iv_bar_back, "field 'mBarIvBack'", ImageView.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    target.mIvTextClear = Utils.findRequiredViewAsType(source, R.id.iv_text_clear, "field 'mIvTextClear'", ImageView.class);
    target.mSrfl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrfl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvLabelsAdd = Utils.findRequiredViewAsType(source, R.id.tv_labels_add, "field 'mTvLabelsAdd'", TextView.class);

    // Colours are resolved once at bind time, so a later theme or resource change does not update
    // these ints.
    Context context = source.getContext();
    target.c1 = ContextCompat.getColor(context, R.color.c1);
    target.c2 = ContextCompat.getColor(context, R.color.c2);
    target.cant_click = ContextCompat.getColor(context, R.color.cant_click);
  }

  @Override
  public void unbind() {
    SearchPatientActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are nulled; the colour ints are primitives and keep their values.
    target.mBarIvBack = null;
    target.mEtText = null;
    target.mIvTextClear = null;
    target.mSrfl = null;
    target.mRv = null;
    target.mTvLabelsAdd = null;
  }
}

/*
 * Connects CreateChoiceQActivity's seven view fields to the views in its layout and later releases
 * them. The constructor resolves each field by id and type. unbind clears the fields again and may
 * run only once per binding.
 */
package com.drasavia.doctor.activity.follow;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class CreateChoiceQActivity_ViewBinding implements Unbinder {
  private CreateChoiceQActivity target;

  public CreateChoiceQActivity_ViewBinding(CreateChoiceQActivity target) {
    // Without a source view, the lookups run over the window's decor view, so the content view has
    // to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CreateChoiceQActivity_ViewBinding(CreateChoiceQActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mEtQuestionName = Utils.findRequiredViewAsType(source, R.id.et_question_name, "field 'mEtQuestionName'", EditText.class);
    target.mRvOption = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'mRvOption'", RecyclerView.class);
    target.mTvAddOption = Utils.findRequiredViewAsType(source, R.id.tv_add_option, "field 'mTvAddOption'", TextView.class);
    target.mTvCreat = Utils.findRequiredViewAsType(source, R.id.tv_creat, "field 'mTvCreat'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CreateChoiceQActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind hit the check above.
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mEtQuestionName = null;
    target.mRvOption = null;
    target.mTvAddOption = null;
    target.mTvCreat = null;
    target.mNestedScrollView = null;
  }
}

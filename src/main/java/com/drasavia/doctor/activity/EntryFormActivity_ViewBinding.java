/*
 * Binds ten EntryFormActivity view fields to views found by id under a source view, casting each
 * to its declared type, and nulls them all on unbind. findRequiredViewAsType throws when an id is
 * missing from the layout or resolves to another view type, and uses the quoted field name in the
 * message. The binding keeps its target until unbind, and unbind may run only once.
 */
package com.drasavia.doctor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class EntryFormActivity_ViewBinding implements Unbinder {
  private EntryFormActivity target;

  /**
   * Takes the window's decor view as the search root, so it must run after the activity has set
   * its content view.
   */
  public EntryFormActivity_ViewBinding(EntryFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EntryFormActivity_ViewBinding(EntryFormActivity target, View source) {
    this.target = target;

    // Every id here must exist in the layout; a missing one throws at bind time, not later when
    // the field is used.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);
    target.mTvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'mTvShowAll'", TextView.class);
    target.mNesView = Utils.findRequiredViewAsType(source, R.id.nes_view, "field 'mNesView'", NestedScrollView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'mTvTitle2'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mBtUp = Utils.findRequiredViewAsType(source, R.id.bt_up, "field 'mBtUp'", Button.class);
  }

  /**
   * The target field doubles as the "already unbound" flag: it is null after the first call, so
   * any second call throws.
   */
  @Override
  public void unbind() {
    EntryFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the activity holds no references to views after unbinding.
    target.mBarIvBack = null;
    target.mTvHistory = null;
    target.mBarTvTitle = null;
    target.mRlBar = null;
    target.mTvShowAll = null;
    target.mNesView = null;
    target.mTvTitle = null;
    target.mTvTitle2 = null;
    target.mRv = null;
    target.mBtUp = null;
  }
}

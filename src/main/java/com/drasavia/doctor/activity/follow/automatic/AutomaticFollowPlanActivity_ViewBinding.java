/*
 * Binds the automatic follow-up plan screen's views into the activity's fields and reads two
 * colors from resources. It clears those view fields again when unbind is called. The one-argument
 * constructor uses the window's decor view as the search root and passes it to the two-argument
 * constructor, which does every lookup. unbind works once only: a second call throws
 * IllegalStateException, because the stored target is already null.
 */
package com.drasavia.doctor.activity.follow.automatic;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AutomaticFollowPlanActivity_ViewBinding implements Unbinder {
  private AutomaticFollowPlanActivity target;

  public AutomaticFollowPlanActivity_ViewBinding(AutomaticFollowPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutomaticFollowPlanActivity_ViewBinding(AutomaticFollowPlanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // field name appears in that error message.
    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu_1, "field 'mBarIvMenu1'", ImageView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);

    // The two header colors are plain ints, resolved once against the source view's context.
    // unbind leaves them in place.
    Context context = source.getContext();
    target.groupHeaderColor = ContextCompat.getColor(context, R.color.cn);
    target.groupHeaderTextColor = ContextCompat.getColor(context, R.color.c7);
  }

  @Override
  public void unbind() {
    AutomaticFollowPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the view fields, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mBarIvMenu1 = null;
    target.mLoadingframelayout = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerview = null;
  }
}

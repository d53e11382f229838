package com.drasavia.doctor.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatMsgActivity_ViewBinding implements Unbinder {
  private ChatMsgActivity target;

  public ChatMsgActivity_ViewBinding(ChatMsgActivity target) {
    // Without a separate root, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChatMsgActivity_ViewBinding(ChatMsgActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    // bar_iv_menu2 keeps its underscore name here because the binding assigns the field under
    // exactly that name.
    target.bar_iv_menu2 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu2, "field 'bar_iv_menu2'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMsgActivity target = this.target;
    // A repeated unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIvBack = null;
    target.bar_iv_menu2 = null;
    target.mBarTvTitle = null;
    target.mLoadingframelayout = null;
    target.mRecyclerview = null;
    target.mRefresh = null;
    target.mEtText = null;
    target.mTvSend = null;
  }
}

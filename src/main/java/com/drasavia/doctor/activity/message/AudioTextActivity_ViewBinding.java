package com.drasavia.doctor.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class AudioTextActivity_ViewBinding implements Unbinder {
  private AudioTextActivity target;

  public AudioTextActivity_ViewBinding(AudioTextActivity target) {
    // With no root given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AudioTextActivity_ViewBinding(AudioTextActivity target, View source) {
    this.target = target;

    target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
    target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
    target.mIvPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_play_status, "field 'mIvPlayStatus'", ImageView.class);
    target.mTvPlayStatus = Utils.findRequiredViewAsType(source, R.id.tv_play_status, "field 'mTvPlayStatus'", TextView.class);
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    target.mRlPlayAudio = Utils.findRequiredViewAsType(source, R.id.rl_play_audio, "field 'mRlPlayAudio'", RelativeLayout.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioTextActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes later calls fail instead of nulling the fields
    // twice.
    this.target = null;

    target.mBarIvBack = null;
    target.mBarTvTitle = null;
    target.mIvPlayStatus = null;
    target.mTvPlayStatus = null;
    target.mTvPlayTime = null;
    target.mRlPlayAudio = null;
    target.mTvText = null;
  }
}

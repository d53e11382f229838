/*
 * Shows the recognised text of a voice message and lets the user play or stop its audio. The
 * launcher passes the text, audio path and duration as intent extras, and initialization reads
 * them and creates the time formatter and player helper. A tap on the play row toggles playback.
 * audioPlayStatus switches the views between a playing state and an idle state: it starts or
 * removes a one-second ticker that shows the current position, and on stop it releases the player.
 * onDestroy releases the player and removes the ticker.
 */
package com.drasavia.doctor.activity.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.utils.XTimeUtil;
import com.drasavia.doctor.utils.audio.AudioPlayerUtil;

public class AudioTextActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Drives the elapsed-time ticker; onDestroy removes the ticker and then sets this to null.
     */
    private Handler mHandler = new Handler();
    private AudioPlayerUtil mPlayerUtil;
    private String mAudioPath = "";
    private String mIdentifyingText = "";
    /**
     * Total length taken from the launching intent and shown while idle; it stays 0 when the extra
     * is absent, so the label then shows audioTime(0).
     */
    private int mAudioDuration = 0;
    @BindView(R.id.iv_play_status)
    ImageView mIvPlayStatus;
    @BindView(R.id.tv_play_status)
    TextView mTvPlayStatus;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.rl_play_audio)
    RelativeLayout mRlPlayAudio;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    private XTimeUtil mXTimeUtil;
    /**
     * Writes the player's current position to the time label and reposts itself 1000 ms later, so
     * it keeps ticking until audioPlayStatus(false) or onDestroy removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mTvPlayTime.setText(mXTimeUtil.audioTime(mPlayerUtil.getCurrentPosition()));
            mHandler.postDelayed(this,1000);
        }
    };

    /**
     * The extra keys written here must match the ones initialization reads back.
     */
    public static void goIntent(Context context, String identifyingText,String audioPath,int duration) {
        Intent intent = new Intent(context, AudioTextActivity.class);
        intent.putExtra("identifyingText",identifyingText);
        intent.putExtra("audioPath",audioPath);
        intent.putExtra("audioDuration",duration);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_audio_text);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.voice_msg));

        Intent intent = getIntent();
        mIdentifyingText = intent.getStringExtra("identifyingText");
        mAudioPath = intent.getStringExtra("audioPath");
        mAudioDuration = intent.getIntExtra("audioDuration",0);
        mTvText.setText(mIdentifyingText);
        // Both helpers must exist before audioPlayStatus runs, because it uses them in both
        // branches.
        mXTimeUtil = new XTimeUtil();
        mPlayerUtil = new AudioPlayerUtil();
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mRlPlayAudio.setOnClickListener(this);
    }


    @Override
    protected void doMoreInOnCreate() {
        // Starts the screen in the idle state, showing the total duration and the play icon.
        audioPlayStatus(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != mPlayerUtil){
            mPlayerUtil.release();
        }
        // Removing the ticker stops it from writing to the time label and querying the player
        // after the activity is destroyed.
        if(null != mHandler  &&  null != mRunnable){
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bar_iv_back) {
            finish();

        }else if (id == R.id.rl_play_audio) {

            // The play row acts as a toggle: a tap while playing goes to the idle state, and a tap
            // while stopped starts playback.
            if(mPlayerUtil.isPlaying()){
                //播放中，停止播放
                audioPlayStatus(false);
            }else{
                //未播放，开启播放
                mPlayerUtil.start(mAudioPath, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                //播放完成
                                audioPlayStatus(false);
                            }
                        }, new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                showToast(getString(R.string.there_is_a_problem_playing));
                                audioPlayStatus(false);
                                return false;
                            }
                        },
                        new AudioPlayerUtil.OnMyErrorListener() {
                            @Override
                            public void onMyError(String errorMsg) {
                                //播放错误
                                showToast(errorMsg);
                                audioPlayStatus(false);
                            }
                        }
                );
                // Switches the views to the playing state as soon as start has been requested.
                audioPlayStatus(true);
            }
        }
    }

    private void audioPlayStatus(boolean isPlaying) {
        if (isPlaying) {
            //播放中，更新view显示
            mTvPlayStatus.setText(getString(R.string.playing));
            mIvPlayStatus.setImageResource(R.mipmap.ic_audio_stop);
            // A delay of 0 makes the first tick run at once instead of a second later.
            mHandler.postDelayed(mRunnable,0);
            mTvPlayTime.setTextColor(Color.parseColor("#20be7e"));
        } else {
            //停止播放，更新view显示
            mTvPlayStatus.setText(getString(R.string.voice));
            mIvPlayStatus.setImageResource(R.mipmap.ic_audio_play);
            mHandler.removeCallbacks(mRunnable);
            // While idle, the label shows the full length instead of the last position reached.
            mTvPlayTime.setText(mXTimeUtil.audioTime(mAudioDuration));
            mTvPlayTime.setTextColor(Color.parseColor("#5e6d82"));
            //释放音频资源
            mPlayerUtil.release();
        }
    }

}

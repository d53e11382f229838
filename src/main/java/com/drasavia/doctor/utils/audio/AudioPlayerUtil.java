package com.drasavia.doctor.utils.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;

/**
 * 语音播放：本地文件或网络地址，一次只播放一个
 */
public class AudioPlayerUtil {

    private MediaPlayer mMediaPlayer;

    /**
     * 开始播放 path。准备好后自动开始；播放前的错误（地址为空、无法读取）在 start 返回之后于主线程通过 onMyErrorListener 返回，
     * 播放中的错误和播放完成交给 MediaPlayer 的两个监听。
     */
    public void start(String path,
                      MediaPlayer.OnCompletionListener onCompletionListener,
                      MediaPlayer.OnErrorListener onErrorListener,
                      OnMyErrorListener onMyErrorListener) {
        // Whatever was playing before is dropped first.
        release();
        if (TextUtils.isEmpty(path)) {
            postError(onMyErrorListener, "音频地址为空");
            return;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(onCompletionListener);
        mMediaPlayer.setOnErrorListener(onErrorListener);
        mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
        try {
            mMediaPlayer.setDataSource(path);
            // Asynchronous, so a remote file does not block the main thread.
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            e.printStackTrace();
            release();
            postError(onMyErrorListener, "音频播放失败");
        }
    }

    /** The caller shows its playing state after start returns, so an error comes after that, on the main thread. */
    private void postError(OnMyErrorListener onMyErrorListener, String errorMsg) {
        if (onMyErrorListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> onMyErrorListener.onMyError(errorMsg));
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * 当前播放位置，毫秒；没有播放器时为 0
     */
    public int getCurrentPosition() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
    }

    /**
     * 停止并释放播放器，可以重复调用
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public interface OnMyErrorListener {
        void onMyError(String errorMsg);
    }
}

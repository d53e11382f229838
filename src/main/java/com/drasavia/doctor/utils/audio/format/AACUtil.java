/*
 * Encodes a raw 16-bit mono 16 kHz PCM file into an AAC-LC file of ADTS frames with MediaCodec.
 * Callers set the paths and listeners, call prepare() to create and configure the encoder, then
 * call startAsync(), which runs encode() on a new thread; release() stops and frees the codec.
 * encode() feeds file chunks to input buffers and drains output buffers in one loop, putting a
 * 7-byte header from addAdtsHeader before each frame. Progress, completion and errors are reported
 * on that worker thread.
 */
package com.drasavia.doctor.utils.audio.format;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * PCM 转 AAC（ADTS）：录音的 16 bit 单声道 16 kHz PCM 文件用 MediaCodec 编码成 .aac 文件。
 * startAsync() 在工作线程上编码，进度和结果的回调都来自这个线程。
 */
public class AACUtil {

    private static final String MIME = MediaFormat.MIMETYPE_AUDIO_AAC;
    /**
     * SAMPLE_RATE and CHANNELS configure the codec and are also written into every ADTS header, so
     * they must match the PCM input.
     */
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BIT_RATE = 32000;
    /**
     * ADTS sampling-frequency index of 16 kHz.
     */
    private static final int FREQ_INDEX = 8;

    private String mPcmPath;
    private String mAacPath;
    private MediaCodec mCodec;
    /**
     * Volatile because the listeners are set on the caller's thread and read on the encoding
     * thread; readers copy each one to a local before the null check.
     */
    private volatile OnCompleteListener mOnCompleteListener;
    private volatile OnProgressListener mOnProgressListener;

    public static AACUtil newInstance() {
        return new AACUtil();
    }

    public void setIOPath(String pcmPath, String aacPath) {
        mPcmPath = pcmPath;
        mAacPath = aacPath;
    }

    /**
     * 创建并配置编码器；失败时 startAsync 只回调 error()
     */
    public void prepare() {
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MIME, SAMPLE_RATE, CHANNELS);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16 * 1024);
            mCodec = MediaCodec.createEncoderByType(MIME);
            mCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A failed create or configure leaves mCodec null, so a later encode() ends in error()
            // instead of throwing.
            mCodec = null;
        }
    }

    public void startAsync() {
        new Thread(this::encode, "pcm2aac").start();
    }

    private void encode() {
        if (mCodec == null) {
            error();
            return;
        }
        try (FileInputStream in = new FileInputStream(mPcmPath);
             FileOutputStream out = new FileOutputStream(mAacPath)) {
            long total = in.getChannel().size();
            long read = 0;
            boolean inputDone = false;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            byte[] chunk = new byte[4096];
            mCodec.start();
            while (true) {
                if (!inputDone) {
                    // Waits up to 10 ms for a free input buffer; on timeout no input is fed on
                    // this pass and the loop goes on to drain output.
                    int inIndex = mCodec.dequeueInputBuffer(10000);
                    if (inIndex >= 0) {
                        ByteBuffer buffer = mCodec.getInputBuffer(inIndex);
                        buffer.clear();
                        int n = in.read(chunk, 0, Math.min(chunk.length, buffer.remaining()));
                        // At end of file, an empty buffer flagged END_OF_STREAM is queued once,
                        // and inputDone stops further reads.
                        if (n <= 0) {
                            mCodec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            buffer.put(chunk, 0, n);
                            // presentation time of the first sample of this chunk, 2 bytes a sample
                            long timeUs = read / 2 * 1000000L / SAMPLE_RATE;
                            // Example: with 4096 bytes already read, timeUs = 4096 / 2 * 1000000 /
                            // 16000 = 128000, which is 2048 samples at 16 kHz.
                            mCodec.queueInputBuffer(inIndex, 0, n, timeUs, 0);
                            read += n;
                            OnProgressListener progress = mOnProgressListener;
                            if (progress != null) {
                                progress.progress(read, total);
                            }
                        }
                    }
                }
                // Output is drained on every pass, even while input remains, so the codec does not
                // stall on full output buffers; negative indexes are ignored and the loop repeats.
                int outIndex = mCodec.dequeueOutputBuffer(info, 10000);
                if (outIndex >= 0) {
                    // the codec-config buffer is not audio; ADTS carries that information per frame
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        ByteBuffer buffer = mCodec.getOutputBuffer(outIndex);
                        byte[] frame = new byte[info.size + 7];
                        addAdtsHeader(frame, frame.length);
                        buffer.position(info.offset);
                        buffer.get(frame, 7, info.size);
                        out.write(frame);
                    }
                    // Every dequeued buffer is handed back, including config and empty ones, or
                    // the codec runs out of output buffers.
                    mCodec.releaseOutputBuffer(outIndex, false);
                    // The loop exits normally only when the encoder passes END_OF_STREAM to an
                    // output buffer.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            out.flush();
            // out is flushed, but both streams are still open while completed() runs;
            // try-with-resources closes them afterwards.
            OnCompleteListener complete = mOnCompleteListener;
            if (complete != null) {
                complete.completed();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            error();
        }
    }

    private void error() {
        OnCompleteListener complete = mOnCompleteListener;
        if (complete != null) {
            complete.error();
        }
    }

    /**
     * The 7-byte ADTS header of one AAC-LC frame of packetLength bytes (header included).
     */
    private static void addAdtsHeader(byte[] packet, int packetLength) {
        int profile = 2; // AAC LC
        // 0xFF and 0xF1 form the ADTS sync word with MPEG-4 and no CRC, which is why the header is
        // 7 bytes.
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF1;
        // This byte holds profile minus one, the frequency index and the top channel bit; with
        // these constants it is 0x60.
        packet[2] = (byte) (((profile - 1) << 6) + (FREQ_INDEX << 2) + (CHANNELS >> 2));
        packet[3] = (byte) (((CHANNELS & 3) << 6) + (packetLength >> 11));
        packet[4] = (byte) ((packetLength & 0x7FF) >> 3);
        // For a 207-byte packet, byte 3 is 0x40, byte 4 is 207 >> 3 = 25, and this byte is (7 <<
        // 5) + 0x1F = 0xFF.
        packet[5] = (byte) (((packetLength & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }

    /**
     * 停止并释放编码器，可以重复调用
     */
    public void release() {
        // The null check makes repeat calls, and calls after a failed prepare(), do nothing.
        if (mCodec != null) {
            try {
                mCodec.stop();
            } catch (IllegalStateException ignored) {
                // not started or already stopped
            }
            mCodec.release();
            mCodec = null;
        }
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        mOnProgressListener = onProgressListener;
    }

    public interface OnCompleteListener {
        void completed();

        void error();
    }

    public interface OnProgressListener {
        void progress(long length, long totalLength);
    }
}

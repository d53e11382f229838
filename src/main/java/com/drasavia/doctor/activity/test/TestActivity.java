/*
 * A test screen whose button converts a fixed PCM file in the app's audio folder into an AAC file
 * through AACUtil, showing a length/total count and a percentage in the title bar. Both paths are
 * built once in doMoreInOnCreate. Each button press creates a fresh AACUtil, wires its listeners
 * and starts it asynchronously, and its callbacks route title updates through runOnUiThread.
 */
package com.drasavia.doctor.activity.test;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.utils.XFileUtil;
import com.drasavia.doctor.utils.audio.format.AACUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class TestActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bt_decoding)
    Button mBtDecoding;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;

    private String mPcmFile;
    private String mAacFile;

    public static void goIntent(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_test);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText("測試用");
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBtDecoding.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        mPcmFile = XFileUtil.getAudioFileFolder(this) + "test_pcm.pcm";
        mAacFile = XFileUtil.getAudioFileFolder(this) + "test_aac.aac";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back://返回鍵
                finish();
                break;
            case R.id.bt_decoding://PCM轉AAC
                pcm2aac();
                break;
        }
    }


    private void pcm2aac() {
        AACUtil aacUtil = AACUtil.newInstance();
        // The util gets its paths and is prepared first, and startAsync is called only after both
        // listeners are attached.
        aacUtil.setIOPath(mPcmFile, mAacFile);
        aacUtil.prepare();
        aacUtil.setOnCompleteListener(new AACUtil.OnCompleteListener() {
            @Override
            public void completed() {
                // The instance is released on completion and on error alike, so each press frees
                // the one it created; the title change goes through runOnUiThread so it runs on
                // the main thread whichever thread calls back.
                aacUtil.release();
                TestActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBarTvTitle.setText("100%");
                    }
                });
            }

            @Override
            public void error() {
                aacUtil.release();
            }
        });

        // The default-locale format with pattern ##.##% multiplies by 100 and keeps up to two
        // decimals: 512/2048 shows 25% and 1/3 shows 33.33%. The division is done in double, so a
        // totalLength of 0 yields an infinity or NaN symbol instead of an exception.
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        df.applyPattern("##.##%");
        aacUtil.setOnProgressListener(new AACUtil.OnProgressListener() {
            @Override
            public void progress(long length, long totalLength) {
                TestActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBarTvTitle.setText(length + "/" + totalLength + "  " + df.format((double) length / totalLength));
                    }
                });
            }
        });
        aacUtil.startAsync();
    }
}

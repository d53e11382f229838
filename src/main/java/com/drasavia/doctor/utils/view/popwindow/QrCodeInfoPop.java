/*
 * Shows a centred popup for a QR code bitmap, with a save action and a go action that appears only
 * once a background scan of the bitmap finds QR text. showPop resets the previous state, starts
 * the scan on a two-thread pool, dims the activity and shows the popup. When the scan succeeds, it
 * stores the decoded text and posts mRunnable to the handler to reveal the go button and its
 * divider. Save writes the bitmap to a PNG file on the pool and reports the folder.
 * activityDestroy closes the popup and stops the pool when the owner goes away.
 */
package com.drasavia.doctor.utils.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlenix.utils.BitmapUtils;
import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.QRCodeUtil;
import com.drasavia.doctor.utils.XFileUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QrCodeInfoPop implements View.OnClickListener {
    private PopupWindow mPopupWindow;
    private Activity mActivity;
    private Context mContext;
    private View mView, mView1;
    private Bitmap mBitmap;
    private TextView mTv_down, mTv_go;
    private OnClickListener mOnClickListener;
    private ExecutorService mExecutorService;
    /**
     * Posted through mHandler so the view changes run on the handler's thread instead of on the
     * scanning pool thread.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mTv_go.setVisibility(View.VISIBLE);
            mView1.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Created without a looper argument, so it binds to the looper of the thread that runs the
     * constructor, and that thread must have one. Building this class on the main thread puts
     * mRunnable there.
     */
    private Handler mHandler = new Handler();
    /**
     * Decoded text from the latest scan. It stays empty until a scan succeeds, and it is passed to
     * the listener when go is tapped.
     */
    private String QrCodeInfo = "";

    public QrCodeInfoPop(Activity activity, Context context, View view, OnClickListener listener) {
        this.mActivity = activity;
        this.mContext = context;
        this.mView = view;
        this.mOnClickListener = listener;
        // Two threads let a save and a scan run side by side; the pool lasts until
        // activityDestroy.
        this.mExecutorService = Executors.newFixedThreadPool(2);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_qrcode_info, null);
        // Wraps its content in both directions, since the popup is shown centred rather than along
        // the bottom edge.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        mPopupWindow.setOnDismissListener(() -> {
            Window window1 = mActivity.getWindow();
            WindowManager.LayoutParams layoutParams1 = window1.getAttributes();
            layoutParams1.alpha = 1f;
            window1.setAttributes(layoutParams1);
        });
        mTv_down = view.findViewById(R.id.tv_down);
        mTv_go = view.findViewById(R.id.tv_go);
        mView1 = view.findViewById(R.id.view1);
        mTv_down.setOnClickListener(this);
        mTv_go.setOnClickListener(this);

        // The go button and divider start hidden, and only a successful scan reveals them.
        mTv_go.setVisibility(View.GONE);
        mView1.setVisibility(View.GONE);
    }

    public void showPop(Bitmap bitmap) {
        // A null bitmap returns here, so the scan and the save never receive one.
        if (mPopupWindow == null || mPopupWindow.isShowing() || bitmap == null) {
            return;
        }

        // Clears the previous decode and drops any pending reveal, so a new bitmap starts with go
        // hidden.
        QrCodeInfo = "";
        mBitmap = bitmap;
        mHandler.removeCallbacks(mRunnable);
        mTv_go.setVisibility(View.GONE);
        mView1.setVisibility(View.GONE);

        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread. A null or empty result leaves go hidden and QrCodeInfo
                // empty.
                String IdentificationQrCode = QRCodeUtil.IdentificationQRCode(bitmap);
                if (!TextUtils.isEmpty(IdentificationQrCode)) {
                    mHandler.postDelayed(mRunnable, 0);
                    QrCodeInfo = IdentificationQrCode;
                }
            }
        });

        Window window = mActivity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 0.5f;
        window.setAttributes(layoutParams);

        // Centred on the anchor's window, because the popup wraps its content.
        mPopupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
    }

    private void dimmiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Shuts the pool down with interruption. After this, a showPop call or a save tap would submit
     * to a shut-down pool, which ExecutorService rejects, so this belongs only in the owner's
     * teardown.
     */
    public void activityDestroy() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (!mExecutorService.isShutdown()) {
            mExecutorService.shutdownNow();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go:
                // The listener gets the decoded text before the popup closes.
                mOnClickListener.onClick(2, QrCodeInfo);
                dimmiss();
                break;
            case R.id.tv_down:
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The save runs on a pool thread, and the listener is called on that same
                        // thread, so it must not touch views directly. The file is named after the
                        // current time in milliseconds plus .png.
                        boolean b = BitmapUtils.saveBitmap(mContext, mBitmap, XFileUtil.getMainPicFileFolder(mContext) + System.currentTimeMillis() + ".png");
                        if (b) {
                            // Success reports the folder path, and failure reports an empty
                            // string.
                            mOnClickListener.onClick(1, XFileUtil.getMainPicFileFolder(mContext));
                        } else {
                            mOnClickListener.onClick(1, "");
                        }
                    }
                });
                // Dismissal does not wait for the save, which goes on after the popup closes.
                dimmiss();
                break;
        }
    }

    public interface OnClickListener {
        //1：down  2：go
        void onClick(int type, String info);
    }
}

package com.zenlenix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <pre>
 *     desc   : catches uncaught exceptions: writes the crash to a file under the app folder (folder/crash/), then
 *              in debug mode hands the exception to the system handler; otherwise shows the toast text and runs
 *              the callback.
 * </pre>
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * runs after the crash was written and the toast shown
     */
    public interface OnCrashListener {
        void onCrash();
    }

    private static final String TAG = "CrashHandler";
    private static final long TOAST_TIME = 3000;
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private String mAppFolderName;
    private String mToastText;
    private boolean mDebug;
    private OnCrashListener mListener;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * @param appFolderName the app folder; the crash files go to its "crash" sub folder
     * @param toastText     shown to the user after a crash
     * @param debug         true: the system handler gets the exception after it was written
     * @param listener      runs after the toast, e.g. to leave the app
     */
    public void init(Context context, String appFolderName, String toastText, boolean debug, OnCrashListener listener) {
        mContext = context.getApplicationContext();
        mAppFolderName = appFolderName;
        mToastText = toastText;
        mDebug = debug;
        mListener = listener;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrash(ex);
        if (mDebug && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
            return;
        }
        // the crashed thread may be the main one, so the toast gets a looper of its own
        new Thread(() -> {
            Looper.prepare();
            Toast.makeText(mContext, mToastText, Toast.LENGTH_LONG).show();
            Looper.loop();
        }).start();
        try {
            Thread.sleep(TOAST_TIME);
        } catch (InterruptedException e) {
            JLog.e(TAG, e.toString());
        }
        if (mListener != null) {
            mListener.onCrash();
        } else if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private void saveCrash(Throwable ex) {
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : mContext.getFilesDir();
        File folder = new File(new File(base, mAppFolderName), "crash");
        if (!folder.exists() && !folder.mkdirs()) {
            JLog.e(TAG, "can not create " + folder);
            return;
        }
        Date now = new Date();
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(now) + ".log";
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(folder, name)))) {
            writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
            try {
                PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                writer.println("app: " + info.versionName + " (" + info.versionCode + ")");
            } catch (Exception e) {
                writer.println("app: unknown version");
            }
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                    + " (API " + Build.VERSION.SDK_INT + ")");
            writer.println();
            ex.printStackTrace(writer);
        } catch (IOException e) {
            JLog.e(TAG, e.toString());
        }
    }
}

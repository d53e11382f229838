/*
 * Downloads the app's APK into the app main folder as a started service and then opens the package
 * installer on it. A caller starts it with a URL extra. onStartCommand stores a pending intent for
 * the notifications and begins an OkGo file download tagged with the service. Progress updates the
 * notification. Success shows a toast, launches the installer and posts a completion notification.
 * Both success and failure stop the service.
 */
package com.drasavia.doctor.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.zenlenix.base.BaseService;
import com.zenlenix.utils.FileUtils;
import com.zenlenix.utils.JLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.notification.DownloadNotification;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class AppDownloadService extends BaseService {

    public static final String TAG = AppDownloadService.class.getSimpleName();

    private PendingIntent mPendingIntent;

    /**
     * Starts the service with the URL in the "url" extra, which onStartCommand reads back.
     */
    public static void goIntent(Context context, String url) {
        Intent intent = new Intent(context, AppDownloadService.class);
        intent.putExtra("url", url);
        context.startService(intent);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no URL, so nothing is downloaded.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0; this one is
        // attached to the start and progress notifications.
        mPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            stopSelf();
        } else {
            downloadApk(url);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void downloadApk(String downloadUrl) {
        // No cache key and NO_CACHE force a fresh network download each time, and the download
        // always targets the same fixed file name.
        OkGo.get(downloadUrl)
                .cacheKey(null)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new FileCallback(FileUtils.getAppMainFolder(this), "android_mafa_doctor.apk") {

                    int mProgress;
                    int mCurProgress = 0;

                    @Override
                    public void onBefore(BaseRequest request) {
                        DownloadNotification.notify(getApplicationContext(), "正在下载", getString(R.string.app_name), 0, mPendingIntent);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // progress runs from 0 to 1, so 0.456 becomes 45; reaching 100 cancels the
                        // progress notification before onSuccess posts the finished one.
                        mProgress = (int) (progress * 100);
                        JLog.i(TAG, "progress:" + mProgress);
                        if (mProgress < 100) {
                            DownloadNotification.notify(getApplicationContext(), "正在下载", getString(R.string.app_name), mProgress, mPendingIntent);
                        } else  {
                            DownloadNotification.cancel(AppDownloadService.this);
                        }
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        showToast("开始安装");
                        installApk(AppDownloadService.this, file.getPath());
                        // installApk has just replaced mPendingIntent with one that opens the
                        // installer, so tapping this notification reopens the install screen.
                        DownloadNotification.notify(getApplicationContext(), "下载完成", getString(R.string.app_name), 100, mPendingIntent);
                        stopSelf();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        DownloadNotification.cancel(AppDownloadService.this);
                        showToast("下载失败,请重试或在应用商店下载");
                        stopSelf();
                    }

                });
    }

    /**
     * 传入文件路径,弹窗安装的方法,直接调用即可
     */
    public void installApk(Context mActivity, String fileString) {
        File file = new File(fileString);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri installUri;
        if (Build.VERSION.SDK_INT >= 24) {
            installUri = FileProvider.getUriForFile(mActivity, "com.drasavia.doctor.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else{
            installUri = Uri.fromFile(file);
        }
        intent.setDataAndType(installUri, "application/vnd.android.package-archive");
        // A service has no activity task, so the installer must start in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mPendingIntent = PendingIntent.getActivity(mActivity, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        mActivity.startActivity(intent);
    }
}

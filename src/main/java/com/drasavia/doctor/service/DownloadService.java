/*
 * Downloads one document, video, image or package file at a time into the download folder and then
 * opens it with a matching viewer. Callers pass a file name, URL and type string. onStartCommand
 * maps the type to an extension and MIME type and keeps them in fields that the download callback
 * and the opener read later. Progress is shown in a notification. Success posts a tappable
 * notification that routes the path and MIME type to OpenFileBroadcastReceiver and also opens the
 * file at once. Both success and failure stop the service.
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
import com.zenlenix.utils.JLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.broadcast.OpenFileBroadcastReceiver;
import com.drasavia.doctor.utils.XFileUtil;
import com.drasavia.doctor.utils.notification.DownloadNotification;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadService extends BaseService {

    public static final String TAG = DownloadService.class.getSimpleName();

    private PendingIntent mPendingIntent;

    /**
     * mType first holds the caller's type string and is then overwritten with the file extension;
     * mfileType holds the matching MIME type.
     */
    private String mFileName = "", mType = "", mfileType = "";

    /**
     * Counts downloads started in this service instance; it is only reset in onCreate, so it
     * returns to 0 when the service is created anew after stopSelf.
     */
    private int activeDownloads;

    public static void goIntent(Context context, String fileName, String url, String type) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("fileName", fileName);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        activeDownloads = 0;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // While a download has been started, further requests only show a toast and leave the
        // current fields untouched.
        if( activeDownloads > 0 ) {
            showToast("下载中，请稍后");
            return super.onStartCommand(intent, flags, startId);
        }
        if (null != intent) {
            mPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            String url = intent.getStringExtra("url");
            mFileName = intent.getStringExtra("fileName");
            mType = intent.getStringExtra("type");
            // Both type and URL are required, but the file name is not checked; a null name
            // becomes "null" in the saved file name.
            if (TextUtils.isEmpty(mType) || TextUtils.isEmpty(url)) {
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }
            // Types are matched by suffix in this order, so "pptx" skips "ppt" and lands on
            // ".pptx", and anything unmatched, such as "png", falls back to ".jpg" with
            // image/jpeg.
            if (mType.endsWith("mp4") || mType.endsWith("MP4")) {
                mType = ".mp4";
                mfileType = "video/mp4";
            } else if (mType.endsWith("doc")) {
                mType = ".doc";
                mfileType = "application/msword";
            } else if (mType.endsWith("docx")) {
                mType = ".docx";
                mfileType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            } else if (mType.endsWith("ppt")) {
                mType = ".ppt";
                mfileType = "application/vnd.ms-powerpoint";
            } else if (mType.endsWith("pptx")) {
                mType = ".pptx";
                mfileType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            } else if (mType.endsWith("xls")) {
                mType = ".xls";
                mfileType = "application/vnd.ms-excel";
            } else if (mType.endsWith("xlsx")) {
                mType = ".xlsx";
                mfileType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            } else if (mType.endsWith("pdf")) {
                mType = ".pdf";
                mfileType = "application/pdf";
            } else if (mType.endsWith("txt")) {
                mType = ".txt";
                mfileType = "text/plain";
            } else if (mType.endsWith("application/vnd.android.package-archive")) {
                mType = ".apk";
                mfileType = "application/vnd.android.package-archive";
            } else {
                mType = ".jpg";
                mfileType = "image/jpeg";
            }
            downloadApk(url);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void downloadApk(String downloadUrl) {
        activeDownloads++;
        OkGo.get(downloadUrl)
                .cacheKey(null)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new FileCallback(XFileUtil.getDownLoadFileFolder(this), new File(mFileName + mType).getName()) {

                    int mProgress;

                    @Override
                    public void onBefore(BaseRequest request) {
                        showToast("开始下载，可在通知栏查看进度");
                        DownloadNotification.notify(getApplicationContext(), "正在下载", mFileName, 0, mPendingIntent);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // progress is a fraction, so 0.73 gives 73; at 100 the progress
                        // notification is cancelled before onSuccess posts the completion one.
                        mProgress = (int) (progress * 100);
                        JLog.i(TAG, "progress:" + mProgress);
                        if (mProgress < 100) {
                            DownloadNotification.notify(getApplicationContext(), "正在下载", mFileName, mProgress, mPendingIntent);
                        } else {
                            DownloadNotification.cancel(DownloadService.this);
                        }
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        final String path = file.getPath();
                        Intent intent = new Intent(DownloadService.this, OpenFileBroadcastReceiver.class);
                        intent.putExtra("filePath", path);
                        intent.putExtra("fileType", mfileType);
                        // With the fixed request code 9971 and FLAG_UPDATE_CURRENT, each new
                        // completion reuses one pending intent and replaces its path and type
                        // extras.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(DownloadService.this, 9971, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        DownloadNotification.notify(getApplicationContext(), "下载完成,点击打开", mFileName, 100, pendingIntent);
                        show(path, mfileType);
                        stopSelf();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        DownloadNotification.cancel(DownloadService.this);
                        showToast("下载失败");
                        stopSelf();
                    }

                });
    }

    /**
     * Opens the file with ACTION_VIEW for the given MIME type, using a FileProvider content URI
     * from Android N and a file URI before it; a failure to build the URI or to find a viewer
     * lands in the catch, which shows the path in a toast.
     */
    private void show(String filePath, String type) {
        try {
            Uri photoUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(DownloadService.this, "com.drasavia.doctor.fileprovider", new File(filePath));
            } else {
                photoUri = Uri.fromFile(new File(filePath));
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(photoUri, type);
            startActivity(intent);
            DownloadNotification.cancel(this);
        } catch (Exception e) {
            showToast("文件打开失败,路径为：" + filePath);
            e.printStackTrace();
        }
    }
}

/*
 * Opens a file in an outside viewer when this receiver gets a broadcast that carries the file's
 * path and MIME type, then cancels the download notification. onReceive turns the path into a URI:
 * a FileProvider content URI on Android 7.0 and later, and a plain file URI before that. It then
 * starts an ACTION_VIEW activity, and any failure along the way shows a toast with the path
 * instead.
 */
package com.drasavia.doctor.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.drasavia.doctor.utils.notification.DownloadNotification;

import java.io.File;

public class OpenFileBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Both extras must be non-empty, and fileType is passed on unchanged as the MIME type of
        // the view intent.
        String filePath = intent.getStringExtra("filePath");
        String suffix = intent.getStringExtra("fileType");


        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(suffix)) {

            try {
                Uri uri;
                // 判断版本是否在7.0以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On 7.0 and later a file URI cannot be handed to another app, so the path is
                    // wrapped by the FileProvider with this authority. getUriForFile throws if the
                    // file lies outside the provider's configured paths, and that lands in the
                    // catch below.
                    uri = FileProvider.getUriForFile(context, "com.drasavia.doctor.fileprovider", new File(filePath));
                } else {
                    uri = Uri.fromFile(new File(filePath));
                }
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.addCategory(Intent.CATEGORY_DEFAULT);
                // The read grant lets the receiving app open the content URI. NEW_TASK is needed
                // because a receiver's context is not an Activity.
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 设置intent的data和Type属性
                intent1.setDataAndType(uri, suffix);
                // 跳转
                context.startActivity(intent1);
            } catch (Exception e) {
                android.widget.Toast.makeText(context, "文件打开失败,路径为：" + filePath, android.widget.Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

            // Runs whether the viewer started or the attempt failed.
            DownloadNotification.cancel(context);


        } else {
            Toast.makeText(context, "无文件路径，请重试", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Unlike onReceive, on 7.0 and later this URI points at the file's parent directory, while
     * below 7.0 it points at the file itself.
     */
    private void openFile(Context context, String filePath, String type) {
        Uri uri;
        // 判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                    context,
                    "com.drasavia.doctor" + ".fileprovider",
                    new File(filePath).getParentFile());

        } else {
            uri = Uri.fromFile(new File(filePath));
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(uri, type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }
}

/*
 * Posts and removes a single download-progress notification under the fixed id 0, so each call to
 * notify replaces the one shown before. On Android O and later the builder is bound to the
 * "notifition_2" channel and posted directly. Earlier versions build without a channel and post
 * through the private overload. cancel removes id 0, which clears whatever progress notification
 * was last posted by this class.
 */
package com.drasavia.doctor.utils.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.drasavia.doctor.R;

public class DownloadNotification {
    public static void notify(Context context, String title, String msg, int progress, PendingIntent contentIntent) {
        // The same resource is decoded on every call and used as both the large and the small
        // icon.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo2_cir);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Progress is drawn against a maximum of 100 and also set as the badge number, so
            // progress 45 shows a 45% bar and the number 45. Auto-cancel dismisses the
            // notification when it is tapped.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notifition_2")
                    .setContentTitle(title)
                    .setProgress(100, progress, false)
                    .setPriority(Notification.PRIORITY_DEFAULT)         //优先级
                    .setLargeIcon(bitmap)
                    .setSmallIcon(R.mipmap.logo2_cir)
                    .setTicker(title)
                    .setContentText(msg)
                    .setNumber(progress)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);
            // Id 0 is the same id that cancel removes, so posting again updates the notification
            // in place instead of adding a new one.
            manager.notify(0,builder.build());
        }else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setProgress(100, progress, false)
                    .setPriority(Notification.PRIORITY_DEFAULT)         //优先级
                    .setLargeIcon(bitmap)
                    .setSmallIcon(R.mipmap.logo2_cir)
                    .setContentText(msg)
                    .setTicker(title)
                    .setNumber(progress)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);
            notify(context, builder.build());
        }
    }

    /**
     * Posts untagged under id 0, matching the O branch, so both paths target the same
     * notification.
     */
    private static void notify(Context context, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0, notification);
    }

    public static void cancel(Context context){
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(0);
    }

}

/*
 * Builds a notification from a title, message and tap intent, optionally posts it, and returns it
 * either way so the caller keeps the object. Every post and cancel pairs the tag field with the
 * caller's id, so a notification is removed only by cancel with the same id on this class. On O
 * and later the caller's channel name selects the channel. Earlier versions have no channels, so
 * priority, light defaults and colour are set on the builder instead.
 */
package com.drasavia.doctor.utils.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.drasavia.doctor.R;

public class ForegroundNotification {
    /**
     * The tag makes (tag, id) the key, so id 5 posted here is separate from an untagged id 5
     * posted elsewhere.
     */
    private String NOTIFICATION_TAG = "ForegroundNotification";

    public Notification notify(boolean isShow, Context context, String title, String msg, int id, PendingIntent contentIntent,String channelName) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new NotificationCompat.Builder(context, channelName)
                    .setSmallIcon(R.mipmap.logo_push)
                    .setContentTitle(title)
                    .setTicker(title)             //上角滚动的提示
                    .setContentText(msg)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(false) //是否可以取消
                    .setOngoing(false)
                    .setGroupSummary(false)
                    .setGroup("no")
                    .build();

            // With isShow false the notification is only built and returned, never shown.
            if (isShow) {
                manager.notify(NOTIFICATION_TAG, id, notification);
            }
        } else {
            // The pre-O builder takes no channel, so channelName has no effect on this path.
            notification = new NotificationCompat.Builder(context)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setSmallIcon(R.mipmap.logo_push)
                    .setColor(ContextCompat.getColor(context,R.color.c1))
                    .setContentTitle(title)
                    .setTicker(title)
                    .setContentText(msg)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(false) //是否可以取消
                    .setOngoing(false)
                    .setGroupSummary(false)
                    .setGroup("no")
                    .build();

            if (isShow) {
                manager.notify(NOTIFICATION_TAG, id, notification);
            }
        }
        return notification;
    }

    /**
     * Must get the id that was passed to notify; the tag matches because it comes from the same
     * field.
     */
    public void cancel(Context context,int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_TAG, id);
    }
}

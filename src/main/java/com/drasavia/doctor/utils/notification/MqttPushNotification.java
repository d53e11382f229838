/*
 * Builds push notifications whose urgency follows the channel name, and posts group summaries so
 * related notifications collapse together. The constructor caches the context and
 * NotificationManager that both instance methods use, while the static cancel needs only a
 * context. notify maps the channel name to a priority and defaults, vibrates for the three known
 * channels, then builds the notification and posts it if asked. createGroupNotify always posts,
 * and marks its notification as the group summary. All posts are untagged, so their ids share one
 * space with other untagged posts such as DownloadNotification's id 0.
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
import com.drasavia.doctor.utils.ShockUtil;

public class MqttPushNotification {
    private Context mContext;
    /**
     * Fetched once in the constructor and reused for every post.
     */
    private final NotificationManager mNm;

    public MqttPushNotification(Context context) {
        mNm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mContext = context;
    }

    /**
     * Returns the built notification whether or not it was posted; ongoing and autoCanel go
     * straight to the builder.
     */
    public Notification notify(boolean isShow, String group, String title, String msg, int id, PendingIntent contentIntent, String channelName,boolean ongoing,boolean autoCanel) {
        int priority;
        int defaults;
        // channelName must not be null, because a switch on a String throws NullPointerException
        // for null.
        switch (channelName){
            case "notifition_1":
                priority = NotificationCompat.PRIORITY_MAX;
                defaults = Notification.DEFAULT_ALL;
                // Vibration runs here, before building and regardless of isShow, so a build-only
                // call still vibrates. This channel passes six pattern values; the other two known
                // channels pass four.
                ShockUtil.Vibrate(mContext, false, 250, 200,250, 200,250, 200);
                break;
            case "notifition_2":
                priority = NotificationCompat.PRIORITY_DEFAULT;
                defaults = Notification.DEFAULT_SOUND;
                ShockUtil.Vibrate(mContext, false, 250, 200,250, 200);
                break;
            case "notifition_3":
                priority = NotificationCompat.PRIORITY_DEFAULT;
                defaults = Notification.DEFAULT_LIGHTS;
                ShockUtil.Vibrate(mContext, false, 250, 200,250, 200);
                break;
            // Unknown channel names get maximum priority and all defaults, but no vibration call.
            default:
                priority = NotificationCompat.PRIORITY_MAX;
                defaults = Notification.DEFAULT_ALL;
        }
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new NotificationCompat.Builder(mContext, channelName)
                    .setColor(ContextCompat.getColor(mContext,R.color.c1))
                    .setSmallIcon(R.mipmap.logo_push)
                    .setContentTitle(title)
                    .setTicker(title)             //上角滚动的提示
                    .setContentText(msg)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(autoCanel) //是否可以取消
                    .setOngoing(ongoing)
                    .setGroup(group)
                    .build();

            if (isShow) {
                mNm.notify(id, notification);
            }
        } else {
            // Only this pre-O builder applies the priority and defaults from the switch; for
            // example "notifition_2" gives default priority with sound only.
            notification = new NotificationCompat.Builder(mContext)
                    .setPriority(priority)
                    .setDefaults(defaults)
                    .setColor(ContextCompat.getColor(mContext,R.color.c1))
                    .setSmallIcon(R.mipmap.logo_push)
                    .setContentTitle(title)
                    .setTicker(title)
                    .setContentText(msg)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(autoCanel) //是否可以取消
                    .setOngoing(ongoing)
                    .setGroup(group)
                    .build();

            if (isShow) {
                mNm.notify(id, notification);
            }
        }
        return notification;
    }

    /**
     * Static, so it can be called without an instance; it cancels an untagged id, matching how
     * notify and createGroupNotify post.
     */
    public static void cancel(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }

    /**
     * 创建推送按组合并
     *
     * @param group
     * @param id
     * @param title
     * @param msg
     * @param contentIntent
     * @param channelId
     */
    public void createGroupNotify(String group, int id, String title, String msg,
                                  PendingIntent contentIntent, String channelId, boolean ongoing, boolean autoCanel) {
        // Both branches set group summary to true, so the system gathers notifications posted with
        // the same group key under this one. Posting reuses any id: a summary posted under a
        // child's id replaces that child.
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notification = new NotificationCompat.Builder(mContext, channelId)
                    .setColor(ContextCompat.getColor(mContext,R.color.c1))
                    .setSmallIcon(R.mipmap.logo_push)
                    .setContentTitle(title)
                    .setTicker(title)             //上角滚动的提示
                    .setContentText(msg)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(autoCanel) //是否可以取消
                    .setOngoing(ongoing)
                    .setGroup(group)
                    .setGroupSummary(true)
                    .build();
            mNm.notify(id, notification);

        } else {

            // Unlike notify, this pre-O path sets neither priority nor defaults and does not
            // vibrate.
            notification = new NotificationCompat.Builder(mContext)
                    .setColor(ContextCompat.getColor(mContext,R.color.c1))
                    .setSmallIcon(R.mipmap.logo_push)
                    .setContentTitle(title)
                    .setTicker(title)
                    .setContentText(msg)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(autoCanel) //是否可以取消
                    .setOngoing(ongoing)
                    .setGroup(group)
                    .setGroupSummary(true)
                    .build();

            mNm.notify(id, notification);

        }
    }
}

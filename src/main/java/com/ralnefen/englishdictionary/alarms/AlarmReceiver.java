/*
 * Runs on each alarm, creates the notification channel when the platform needs one, and posts a
 * single notification that opens the day's word. The word id is read from shared preferences when
 * the alarm fires, not when it is scheduled.
 */
package com.ralnefen.englishdictionary.alarms;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.activities.AlarmNotification;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;

/**
 * Posts the word-of-the-day notification; its tap opens AlarmNotification with the day's word id
 * ("randomid") as INDEX and NOTIFICATION=true.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Creating a channel that already exists with this id changes nothing but its name, so doing
     * it on every alarm is harmless.
     */
    private static final String CHANNEL = "word_of_day";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        // From API 26 on, a notification needs a channel, so the builder is replaced by one bound
        // to this channel; older versions keep the builder without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.home_notification_title), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        }
        Intent open = new Intent(context, AlarmNotification.class)
                .putExtra("INDEX", SharedPrefManager.getInstance(context).getInt("randomid", 1))
                .putExtra("NOTIFICATION", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.home_notification_title))
                .setContentText(context.getString(R.string.home_notification_text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The fixed id 1 makes each new alarm replace the previous notification instead of adding
        // another.
        manager.notify(1, builder.build());
    }
}

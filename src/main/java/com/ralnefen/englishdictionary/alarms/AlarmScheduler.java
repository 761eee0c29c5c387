/*
 * Registers two repeating broadcasts to AlarmReceiver through AlarmManager. Each uses its own
 * request code, which lets both coexist while calling the same method again replaces its earlier
 * alarm.
 */
package com.ralnefen.englishdictionary.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Word-of-the-day reminders: a daily alarm at 9:00 and an inexact one every half day. Both fire
 * AlarmReceiver; scheduling again replaces the earlier alarm of the same kind.
 */
public class AlarmScheduler {

    public static void scheduleDailyAlarm(Context context) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 9);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        // If 9:00 today has already passed or is now, the first alarm moves to tomorrow; at 10:30
        // it becomes 9:00 the next day, and at 8:00 it stays at 9:00 today.
        if (time.getTimeInMillis() <= System.currentTimeMillis()) {
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        alarmManager(context).setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent(context, 0));
    }

    public static void scheduleRepeatingAlarm(Context context) {
        // RTC does not wake the device; the first firing is half a day from now, and the inexact
        // timing lets the system batch it with other alarms.
        alarmManager(context).setInexactRepeating(AlarmManager.RTC,
                System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY,
                AlarmManager.INTERVAL_HALF_DAY, pendingIntent(context, 1));
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent pendingIntent(Context context, int requestCode) {
        // The intents are equal, so only the request codes 0 and 1 keep the two PendingIntents
        // apart; reusing a code updates the existing one.
        return PendingIntent.getBroadcast(context, requestCode, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

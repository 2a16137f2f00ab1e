/*
 * Schedules an hourly broadcast to NotificationReceiver. When it fires, it counts the
 * conversations whose last message is not older than their read time and shows or clears a single
 * notification with that count. schedule and cancel build the same PendingIntent, so a later
 * schedule replaces the alarm and cancel finds it.
 */
package com.ralnelio.bluedoublecheck.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.activeandroid.query.Select;
import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.model.Conversation;
import com.ralnelio.bluedoublecheck.model.MessageData;
import com.ralnelio.bluedoublecheck.ui.list.ConversationListActivity;

import java.util.List;

/**
 * Reminds of unread conversations: a repeating alarm whose receiver shows one notification with
 * their number.
 */
public class NotificationScheduler {

    /**
     * The one id used by notify and by both cancel calls, so each check replaces or removes the
     * previous notification.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "unread";

    private final Context context;

    public NotificationScheduler(Context context) {
        this.context = context;
    }

    private PendingIntent alarmIntent() {
        // Request code 0 and the same explicit Intent give every call the same PendingIntent
        // identity, which lets cancel match the alarm that schedule set.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, NotificationReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Sets the alarm, replacing an earlier one.
     */
    public void schedule() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, and the inexact repeat lets the system batch deliveries,
        // so the first check comes roughly an hour after scheduling, not at once.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR,
                AlarmManager.INTERVAL_HOUR, alarmIntent());
    }

    /**
     * Removes the alarm and the notification.
     */
    public void cancel() {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarmIntent());
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    /**
     * Shows the number of conversations with unread messages, or no notification when there are
     * none or the "showNotification" setting is off.
     */
    void notifyUnread() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int unread = 0;
        List<Conversation> conversations = new Select().from(Conversation.class).execute();
        for (Conversation conversation : conversations) {
            MessageData last = conversation.getLastMessage();
            // The same rule as the list's highlight: read only when read after the last message.
            if (last != null && !(conversation.lastReadTimestamp > last.getTimestamp())) {
                unread++;
            }
        }
        // The same preferences file that Prefs uses; the setting reads as true when it was never
        // stored.
        if (unread == 0 || !context.getSharedPreferences("WhatsAppBlue", Context.MODE_PRIVATE)
                .getBoolean("showNotification", true)) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        // Creating a channel whose id already exists only updates its name, so this can run on
        // every check.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, ConversationListActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getResources().getQuantityString(R.plurals.notification_unread, unread, unread))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}

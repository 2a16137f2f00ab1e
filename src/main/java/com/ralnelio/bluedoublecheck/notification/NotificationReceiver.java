/*
 * Runs the unread-conversation check each time the scheduler's alarm broadcast arrives, through a
 * new NotificationScheduler built on the receiving context.
 */
package com.ralnelio.bluedoublecheck.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the scheduler's alarm.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new NotificationScheduler(context).notifyUnread();
    }
}

/*
 * Reads the title and text lines of each WhatsApp notification into an event posted on the default
 * EventBus. The service subscribes from onCreate to onDestroy and handles those events off the
 * main thread. There it parses them into message records, drops those the conversation filter
 * excludes and saves the rest. It then links newly saved media to the newest files in WhatsApp's
 * folders and posts the saved list and Boolean.TRUE for other subscribers. The static flag mirrors
 * the service's lifetime for AccessChecker.
 */
package com.ralnelio.bluedoublecheck.notification;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.ralnelio.bluedoublecheck.model.MessageRecord;
import com.ralnelio.bluedoublecheck.model.MessageType;
import com.ralnelio.bluedoublecheck.model.WhatsAppNotification;
import com.ralnelio.bluedoublecheck.parser.MessageParser;
import com.ralnelio.bluedoublecheck.settings.FilterConversationsMethod;
import com.ralnelio.bluedoublecheck.storage.InsertReport;
import com.ralnelio.bluedoublecheck.storage.MessageStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Turns WhatsApp's notifications into WhatsAppNotification events on the default bus and, while
 * it runs, stores the messages of every such event, including those the debug screen posts.
 */
public class NotificationListener extends NotificationListenerService {

    /**
     * Volatile so that isRunning, called from any thread, sees the value the lifecycle callbacks
     * wrote.
     */
    private static volatile boolean running = false;

    public static boolean isRunning() {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        // From here on the service also receives its own posts, in onEventBackgroundThread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        running = false;
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!"com.whatsapp".equals(sbn.getPackageName())) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        WhatsAppNotification notification = new WhatsAppNotification();
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        notification.title = title == null ? null : title.toString();
        // Notifications listing several messages carry them in EXTRA_TEXT_LINES. Otherwise the
        // single EXTRA_TEXT becomes one line, and a notification with neither gives no lines.
        CharSequence[] lines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        if (lines == null) {
            CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
            lines = text == null ? new CharSequence[0] : new CharSequence[]{text};
        }
        for (CharSequence line : lines) {
            notification.messages.add(line.toString());
        }
        if (notification.hasContent()) {
            EventBus.getDefault().post(notification);
        }
    }

    /**
     * EventBus calls a method with this name off the main thread for posts made on it, as in
     * onNotificationPosted, so the parsing and database work below doesn't block the UI.
     */
    public void onEventBackgroundThread(WhatsAppNotification notification) {
        // Checked again because events can also come from posters that skip the check in
        // onNotificationPosted.
        if (!notification.hasContent()) {
            return;
        }
        MessageParser parser = new MessageParser(this);
        List<MessageRecord> parsed;
        // A title of exactly "WhatsApp" takes the multi-conversation parser. Otherwise lines that
        // all contain a colon are read as one group's messages, and anything else as one person's.
        if ("WhatsApp".equals(notification.title)) {
            parsed = parser.parseMultipleUserAndGroup(notification);
        } else if (MessageParser.allContainColon(notification.messages)) {
            parsed = parser.parseSingleGroup(notification);
        } else {
            parsed = parser.parseSingleUser(notification);
        }

        FilterConversationsMethod filter = FilterConversationsMethod.getSelected(this);
        List<MessageRecord> records = new ArrayList<MessageRecord>();
        for (MessageRecord record : parsed) {
            // ALL_FRIENDS_AND_GROUPS keeps every record. Any other choice keeps a record when
            // "filter is ONLY_GROUPS" equals its conversation's isGroup, so ONLY_GROUPS keeps
            // group records and any other value keeps the rest.
            if (filter == FilterConversationsMethod.ALL_FRIENDS_AND_GROUPS
                    || (filter == FilterConversationsMethod.ONLY_GROUPS) == record.conversation.isGroup()) {
                records.add(record);
            }
        }

        InsertReport report = MessageStorage.insertMessages(records);
        // The media itself lies in WhatsApp's folders: the newest file of each type saved is
        // taken as the one the notification announced.
        int[] counts = {report.pictures, report.voiceNotes, report.audios, report.videos};
        // Paired by index with counts, so both arrays must keep the same order.
        MessageType[] types = {MessageType.PICTURE, MessageType.VOICE_NOTE, MessageType.AUDIO, MessageType.VIDEO};
        for (int i = 0; i < types.length; i++) {
            // A type is skipped when none of it was inserted, when its folder can't be listed or
            // when the folder holds no files.
            File newest = counts[i] > 0 ? newestFile(new File(types[i].folderPath)) : null;
            if (newest != null) {
                MessageStorage.updateMediaMetadata(newest.getAbsolutePath(), types[i], report.lastTimeStamp);
            }
        }

        EventBus.getDefault().post(records);
        EventBus.getDefault().post(Boolean.TRUE);
    }

    private static File newestFile(File folder) {
        File newest = null;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // The strict comparison keeps the first file listed when times tie, and
                // directories are ignored.
                if (file.isFile() && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        return newest;
    }
}

/*
 * Feeds WhatsApp-style notifications to a Robolectric-created NotificationListener by calling
 * onNotificationPosted directly, then reads the ActiveAndroid tables back as ordered text. The
 * Events subscriber on the default EventBus records each WhatsAppNotification and counts true
 * Boolean reloads. receive waits for that count to rise, so stored rows are read only after the
 * listener has signalled them. setFilter writes the conversation filter into the "WhatsAppBlue"
 * preferences before notifications arrive. names and describe render rows ordered by id, so each
 * assertion also checks insertion order.
 */
package com.ralnelio.bluedoublecheck.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.activeandroid.Model;
import com.activeandroid.query.Select;
import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.TestSupport;
import com.ralnelio.bluedoublecheck.model.Conversation;
import com.ralnelio.bluedoublecheck.model.Message;
import com.ralnelio.bluedoublecheck.model.MessageType;
import com.ralnelio.bluedoublecheck.model.User;
import com.ralnelio.bluedoublecheck.model.WhatsAppNotification;
import com.ralnelio.bluedoublecheck.settings.FilterConversationsMethod;
import com.ralnelio.bluedoublecheck.util.AccessChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;

/**
 * WhatsApp's notifications, handed to the listener service as the system does, end as stored
 * conversations. Texts differ between tests: MessageStorage remembers the last notification.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {

    /** A subscriber of the default bus, as the app's screens are. */
    public static class Events {
        /**
         * Thread-safe list and counter, because the test polls them through TestSupport.waitFor
         * while bus events may be delivered on another thread.
         */
        final List<WhatsAppNotification> notifications = new CopyOnWriteArrayList<WhatsAppNotification>();
        final AtomicInteger reloads = new AtomicInteger();

        public void onEvent(WhatsAppNotification notification) {
            notifications.add(notification);
        }

        /**
         * Only a true value counts as a reload; a posted false is ignored.
         */
        public void onEvent(Boolean reload) {
            if (reload) {
                reloads.incrementAndGet();
            }
        }
    }

    private final Events events = new Events();
    private Context context;
    private ServiceController<NotificationListener> controller;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The service is only created, never bound: tests hand it notifications by calling its
        // callback through post.
        controller = Robolectric.buildService(NotificationListener.class).create();
        // Registered before any notification is posted, so no reload can be missed by the first
        // receive.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        // The controller is null when a test has already destroyed the service itself, which
        // avoids a second destroy.
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void notificationBecomesStoredConversations() throws Exception {
        setFilter("friendsAndGroups");
        String picture = context.getString(R.string.multimedia_detector_picture);

        // Three lines give two users and two conversations: "Bob @ Team" makes Team a group with
        // sender Bob, while Ann's lines stay in her private chat. The localized picture text is
        // stored typed PICTURE.
        receive("WhatsApp", "Ann: see you at 10:30", "Bob @ Team: hi all", "Ann: " + picture);

        assertEquals("[Ann, Bob]", names(User.class));
        assertEquals("[Ann false, Team true]", names(Conversation.class));
        assertEquals("[Ann: see you at 10:30 TEXT, Bob: hi all TEXT, Ann: " + picture + " PICTURE]",
                names(Message.class));
    }

    @Test
    public void picksTheParserByTitleAndColons() throws Exception {
        setFilter("friendsAndGroups");
        receive("Family", "Dad: dinner at 8", "Mum: bring bread");
        // A title without a group marker keeps each whole line as the text with the title as
        // sender, so "Gus says: hi" is not split at its colon.
        receive("Gus", "Gus says: hi", "call me");
        post(status("com.whatsapp", "Eve", "are you there?"));
        TestSupport.waitFor(() -> events.reloads.get() == 3);

        assertEquals("[Dad, Mum, Gus, Eve]", names(User.class));
        assertEquals("[Family true, Gus false, Eve false]", names(Conversation.class));
        assertEquals("[Dad: dinner at 8 TEXT, Mum: bring bread TEXT, Gus: Gus says: hi TEXT, Gus: call me TEXT,"
                + " Eve: are you there? TEXT]", names(Message.class));

        // Another app's notification, and one without text or title, never reach the bus.
        post(status("com.other", "Zed", "hello"));
        post(status("com.whatsapp", "Zed", null));
        post(status("com.whatsapp", null, "hello"));
        // Only the three accepted WhatsApp notifications reached the bus; the other package and
        // the null text or title added none.
        assertEquals(3, events.notifications.size());
    }

    @Test
    public void keepsTheChatsTheStoredFilterAllows() throws Exception {
        // A null key removes the preference, because putString with null acts as a remove.
        // Expected result: fall back to friends only, as kept[3] shows.
        String[] keys = {"friendsAndGroups", "onlyGroups", "onlyFriends", null};
        String[] kept = {"[Pat0 false, Crew0 true]", "[Crew1 true]", "[Pat2 false]", "[Pat3 false]"};
        for (int i = 0; i < keys.length; i++) {
            setFilter(keys[i]);
            // The round index is part of every name, so each round's chats are new and the query
            // picks only this round's rows.
            receive("WhatsApp", "Pat" + i + ": hi " + i, "Sam @ Crew" + i + ": yo " + i);
            List<Conversation> conversations = new Select().from(Conversation.class)
                    .where("title IN (?, ?)", "Pat" + i, "Crew" + i).orderBy("id").execute();
            // The filter key is the assertion message, so a failure names the filter that kept the
            // wrong chats.
            assertEquals(keys[i], kept[i], describe(conversations));
        }
    }

    @Test
    public void sameNotificationTwiceSavesNothingNew() throws Exception {
        receive("WhatsApp", "Kim: lunch?", "Kim: now?");
        // The repeat still triggers a reload, otherwise receive would wait forever; no rows are
        // added because the stored last notification matches.
        receive("WhatsApp", "Kim: lunch?", "Kim: now?");
        assertEquals("[Kim: lunch? TEXT, Kim: now? TEXT]", names(Message.class));

        // WhatsApp's notification grows: only the new line is saved.
        receive("WhatsApp", "Kim: lunch?", "Kim: now?", "Kim: ok");
        assertEquals("[Kim: lunch? TEXT, Kim: now? TEXT, Kim: ok TEXT]", names(Message.class));
    }

    @Test
    public void newestPictureBecomesItsMessagesMetadata() throws Exception {
        File folder = new File(MessageType.PICTURE.folderPath);
        assertTrue(folder.isDirectory() || folder.mkdirs());
        // Last-modified times decide "newest", not names or write order: the oldest file is
        // written last, yet the 2,000,000,000,000 ms file wins.
        File older = file(folder, "IMG-older.jpg", 1_000_000_000_000L);
        File newest = file(folder, "IMG-newest.jpg", 2_000_000_000_000L);
        file(folder, "IMG-oldest.jpg", 500_000_000_000L);

        receive("WhatsApp", "Max: " + context.getString(R.string.multimedia_detector_picture), "Max: nice?");

        Message picture = new Select().from(Message.class).where("type = ?", "PICTURE").executeSingle();
        assertEquals(newest.getAbsolutePath(), picture.getMetadata());
        Message text = new Select().from(Message.class).where("type = ?", "TEXT").executeSingle();
        assertNull(text.getMetadata());
        // Choosing the newest picture leaves the other files in place.
        assertTrue(older.exists());
    }

    @Test
    public void notificationAccessFollowsTheSystemSetting() {
        TestSupport.setNotificationAccess(context, true);
        assertTrue(AccessChecker.isAccessGranted(context));
        TestSupport.setNotificationAccess(context, false);
        assertFalse(AccessChecker.isAccessGranted(context));
        // A listener list naming only another app's component counts as no access.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                "com.other/com.other.Listener");
        assertFalse(AccessChecker.isAccessGranted(context));

        // Reports running while this test's service exists, and not running once it is destroyed.
        assertTrue(AccessChecker.isServiceRunning(context));
        controller.destroy();
        // Cleared so tearDown skips a second destroy.
        controller = null;
        assertFalse(AccessChecker.isServiceRunning(context));
    }

    private void setFilter(String key) {
        // commit writes synchronously, so the listener sees the filter on the very next
        // notification.
        context.getSharedPreferences("WhatsAppBlue", Context.MODE_PRIVATE).edit()
                .putString(FilterConversationsMethod.getPrefKey(), key).commit();
    }

    /** Hands a WhatsApp notification with these lines to the service and waits until it is stored. */
    private void receive(String title, String... lines) throws Exception {
        // Snapshot taken before posting, so the wait below needs a reload caused by this
        // notification.
        int before = events.reloads.get();
        Notification notification = new Notification();
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        notification.extras.putCharSequenceArray(Notification.EXTRA_TEXT_LINES, lines);
        // Every notification from receive has id 1 and uid 10001, so the listener sees them as
        // updates of one WhatsApp notification.
        post(new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 10001, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis()));
        TestSupport.waitFor(() -> events.reloads.get() > before);
    }

    /**
     * Builds a single-text notification through EXTRA_TEXT instead of text lines; title or text
     * may be null to test rejected input.
     */
    private static StatusBarNotification status(String pkg, String title, String text) {
        Notification notification = new Notification();
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
        return new StatusBarNotification(pkg, pkg, 2, null, 10002, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    private void post(StatusBarNotification notification) {
        // Runs the listener's callback on the test thread, as the system would deliver a posted
        // notification.
        controller.get().onNotificationPosted(notification);
    }

    private static File file(File folder, String name, long modified) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // One byte makes the file exist with content; setLastModified is asserted because a
            // filesystem can refuse the change.
            out.write(1);
        }
        assertTrue(file.setLastModified(modified));
        return file;
    }

    private static String names(Class<? extends Model> type) {
        // Ordering by id gives insertion order, which the expected strings spell out.
        return describe(new Select().from(type).orderBy("id").execute());
    }

    private static String describe(List<? extends Model> rows) {
        StringBuilder text = new StringBuilder();
        for (Model row : rows) {
            // The separator goes only between items, so an empty table renders as "[]".
            text.append(text.length() == 0 ? "" : ", ");
            if (row instanceof Message) {
                Message message = (Message) row;
                // A message renders as "sender: text TYPE", for example "Ann: see you at 10:30
                // TEXT".
                text.append(message.sender.name).append(": ").append(message.text).append(' ').append(message.getType());
            } else if (row instanceof Conversation) {
                // A conversation renders as its title and its group flag, for example "Team true".
                text.append(((Conversation) row).title).append(' ').append(((Conversation) row).group);
            } else {
                // Any row that is neither a Message nor a Conversation is cast to User.
                text.append(((User) row).name);
            }
        }
        return "[" + text + "]";
    }
}

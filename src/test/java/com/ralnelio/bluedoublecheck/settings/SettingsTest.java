/*
 * Exercises the hourly unread-conversations reminder and the SettingsActivity preferences under
 * Robolectric. saveMessages stores chats through MessageStorage and marks the first one read.
 * NotificationScheduler.schedule registers one alarm in the shadow AlarmManager. fireAlarm sends
 * that alarm's PendingIntent and idles the main looper, so the receiver's notification is posted
 * before the shadow NotificationManager is read. Preference tests build the activity, click
 * preferences and check what was saved, cancelled or started. tearDown closes the activity only
 * when a test opened one.
 */
package com.ralnelio.bluedoublecheck.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import com.activeandroid.query.Select;
import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.model.Conversation;
import com.ralnelio.bluedoublecheck.model.MessageRecord;
import com.ralnelio.bluedoublecheck.model.SimpleChat;
import com.ralnelio.bluedoublecheck.model.SimpleContact;
import com.ralnelio.bluedoublecheck.notification.NotificationScheduler;
import com.ralnelio.bluedoublecheck.storage.MessageStorage;
import com.ralnelio.bluedoublecheck.ui.list.ConversationListActivity;
import com.ralnelio.bluedoublecheck.util.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow exposes the alarms that were set, so tests can read their interval and fire them
     * by hand.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private ActivityController<SettingsActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            // Null when the test never opened the screen.
            controller.pause().stop().destroy();
        }
    }

    private SettingsActivity open() {
        // setup runs create, start and resume, so the preference screen exists before
        // findPreference is called.
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        return controller.get();
    }

    private static void click(SettingsActivity activity, String key) {
        activity.findPreference(key).performClick(activity.getPreferenceScreen());
        // Idling runs any work the click posted to the main thread before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves one message in each chat, as the listener does; the first chat is read after it. */
    private static void saveMessages(String read, String... unread) {
        // Messages are one minute old; the read chat's lastReadTimestamp of time + 1 is later than
        // its message, so only the other chats count as unread.
        long time = System.currentTimeMillis() - 60000L;
        List<MessageRecord> records = new ArrayList<MessageRecord>();
        records.add(new MessageRecord(new SimpleContact("Ann"), "hi " + read, new SimpleChat(read, 0L, false), time));
        for (String chat : unread) {
            records.add(new MessageRecord(new SimpleContact("Ann"), "hi " + chat, new SimpleChat(chat, 0L, false), time));
        }
        MessageStorage.insertMessages(records);
        // Looks the read chat up by title, relying on insertMessages having created one
        // conversation per chat name.
        Conversation conversation = new Select().from(Conversation.class).where("title = ?", read).executeSingle();
        conversation.lastReadTimestamp = time + 1;
        conversation.save();
    }

    /** Fires the one scheduled alarm, as the system does when it is due. */
    private List<Notification> fireAlarm() throws Exception {
        // Exactly one alarm must be set. Firing does not remove it, so later calls in the same
        // test still find that one alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        alarms.peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow returns every notification posted so far, not only the ones from this firing.
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void receiverPostsTheNumberOfUnreadConversationsOpeningTheList() throws Exception {
        // Carl is read, Bob and Dora are not, which gives the "2 conversations" text below.
        saveMessages("Carl", "Bob", "Dora");
        new NotificationScheduler(app).schedule();
        // The alarm repeats every hour.
        assertEquals(AlarmManager.INTERVAL_HOUR, alarms.peekNextScheduledAlarm().interval);

        List<Notification> posted = fireAlarm();
        assertEquals(1, posted.size());
        assertEquals("2 conversations with unread messages",
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ConversationListActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void receiverPostsNothingWhenAllAreReadOrTheSwitchIsOff() throws Exception {
        new NotificationScheduler(app).schedule();
        // Because the notification list is cumulative, each empty result also shows that no
        // earlier firing posted anything.
        assertTrue("no conversations", fireAlarm().isEmpty());
        saveMessages("Eve");
        assertTrue("all read", fireAlarm().isEmpty());
        saveMessages("Gus", "Finn");
        // Finn is unread here, so only the switch, read when the alarm fires, stops the
        // notification.
        Prefs.save(app, "showNotification", false);
        assertTrue("switched off", fireAlarm().isEmpty());
    }

    @Test
    public void switchingNotificationsOffCancelsAlarmAndNotification() throws Exception {
        saveMessages("Hal", "Ida");
        new NotificationScheduler(app).schedule();
        // One notification is posted first, so the cancellation below is visible.
        assertEquals(1, fireAlarm().size());

        SettingsActivity activity = open();
        CheckBoxPreference show = (CheckBoxPreference) activity.findPreference("showNotification");
        assertTrue(show.isChecked());
        // Unchecking the box cancels both the repeating alarm and the notification already shown.
        click(activity, "showNotification");

        assertFalse(show.isChecked());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void filterListOffersTheOptionsAndSavesTheChosenOne() {
        ListPreference filter = (ListPreference) open().findPreference(FilterConversationsMethod.getPrefKey());
        // Entry titles come from the same enum helper, in the same order as the values below.
        assertEquals(FilterConversationsMethod.getTitles(app), Arrays.asList(filter.getEntries()));
        assertEquals(Arrays.asList("friendsAndGroups", "onlyFriends", "onlyGroups"), Arrays.asList(filter.getEntryValues()));
        // With nothing stored, the summary shows the friends-only default.
        assertEquals(app.getString(R.string.settings_detect_conversations_option_friends_only),
                filter.getSummary().toString());

        click(controller.get(), FilterConversationsMethod.getPrefKey());
        // Item 2 of the entry values is "onlyGroups".
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(FilterConversationsMethod.ONLY_GROUPS, FilterConversationsMethod.getSelected(app));
        assertEquals(app.getString(R.string.settings_detect_conversations_option_groups_only),
                filter.getSummary().toString());
    }

    @Test
    public void accessButtonOpensTheAccessSettings() {
        SettingsActivity activity = open();
        click(activity, "accessButton");
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void getSelectedReadsTheStoredKeyElseFallsBackToOnlyFriends() {
        // Nothing stored and an unknown key both resolve to ONLY_FRIENDS; only a known key selects
        // another method.
        assertEquals(FilterConversationsMethod.ONLY_FRIENDS, FilterConversationsMethod.getSelected(app));
        Prefs.save(app, FilterConversationsMethod.getPrefKey(), "unknown");
        assertEquals(FilterConversationsMethod.ONLY_FRIENDS, FilterConversationsMethod.getSelected(app));
        Prefs.save(app, FilterConversationsMethod.getPrefKey(), FilterConversationsMethod.ALL_FRIENDS_AND_GROUPS.key);
        assertEquals(FilterConversationsMethod.ALL_FRIENDS_AND_GROUPS, FilterConversationsMethod.getSelected(app));
    }
}

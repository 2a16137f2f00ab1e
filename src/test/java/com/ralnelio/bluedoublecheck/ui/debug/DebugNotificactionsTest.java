/*
 * Drives DebugNotificactionsActivity under Robolectric by clicking its controls through their
 * visible text. Tests then check the database, the debug message TextView, started Intents, a
 * toast or an exported file. start builds the activity from an Intent and records its controller,
 * so tearDown can close every activity and destroy the NotificationListener service if a test
 * created one. Data comes from MessageStorage, or the screen is opened from the conversation
 * list's debug menu item.
 */
package com.ralnelio.bluedoublecheck.ui.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.TestSupport;
import com.ralnelio.bluedoublecheck.model.Message;
import com.ralnelio.bluedoublecheck.model.MessageRecord;
import com.ralnelio.bluedoublecheck.model.SimpleChat;
import com.ralnelio.bluedoublecheck.model.SimpleContact;
import com.ralnelio.bluedoublecheck.notification.NotificationListener;
import com.ralnelio.bluedoublecheck.settings.SettingsActivity;
import com.ralnelio.bluedoublecheck.storage.MessageStorage;
import com.ralnelio.bluedoublecheck.ui.list.ConversationListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The debug screen, opened from the conversation list's debug menu item.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugNotificactionsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();
    /**
     * Created only by the test that needs the listener to receive a random notification.
     */
    private ServiceController<NotificationListener> service;

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
    }

    private DebugNotificactionsActivity start(Intent intent) {
        ActivityController<DebugNotificactionsActivity> controller =
                Robolectric.buildActivity(DebugNotificactionsActivity.class, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private DebugNotificactionsActivity start() {
        return start(new Intent(context, DebugNotificactionsActivity.class));
    }

    /** Clicks the layout's button (or checkbox) that shows the string. */
    private static void click(DebugNotificactionsActivity activity, int textId) {
        ArrayList<View> found = new ArrayList<View>();
        // Finds controls by their displayed string, which must match exactly one view; zero or two
        // matches fail the assertion.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textId),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
    }

    private static String message(DebugNotificactionsActivity activity) {
        return ((TextView) activity.findViewById(R.id.debug_message)).getText().toString();
    }

    @Test
    public void showsTheAccessStatus() {
        TestSupport.setNotificationAccess(context, true);
        String status = ((TextView) start().findViewById(R.id.explanation_settings)).getText().toString();
        // The status text must report both the notification-listener access line and the general
        // access line as true.
        assertTrue(status, status.contains("Notification(API>=18): true"));
        assertTrue(status, status.contains("General: true"));
    }

    @Test
    public void mockConversationsEndInTheList() throws Exception {
        ActivityController<ConversationListActivity> list = Robolectric.buildActivity(
                ConversationListActivity.class, new Intent(context, ConversationListActivity.class)).setup();
        started.add(list);
        // A RoboMenuItem carrying the debug id stands in for tapping the menu; the Intent it
        // starts opens the debug screen.
        list.get().onOptionsItemSelected(new RoboMenuItem(R.id.action_debug));
        DebugNotificactionsActivity debug = start(shadowOf(list.get()).getNextStartedActivity());

        click(debug, R.string.debug_create_mock_conversations);

        // The mock data consists of 11 messages.
        assertEquals(11, new Select().from(Message.class).execute().size());
        final View listRoot = list.get().findViewById(R.id.fragment_container);
        final List<String> titles = Arrays.asList(context.getString(R.string.mock_conversation_user1),
                context.getString(R.string.mock_conversation_user2), context.getString(R.string.mock_conversation_user4),
                context.getString(R.string.mock_conversation_group1), context.getString(R.string.mock_conversation_group2));
        // waitFor is needed because the list shows the new conversations only after refreshing.
        TestSupport.waitFor(() -> TestSupport.texts(listRoot).containsAll(titles));
    }

    @Test
    public void aRandomNotificationIsStoredAndListedWhileTheServiceRuns() throws Exception {
        // The service must exist before the click, so the random notification has a listener to
        // reach.
        service = Robolectric.buildService(NotificationListener.class).create();
        final DebugNotificactionsActivity debug = start();

        click(debug, R.string.debug_create_random_notification);

        // The message starts with "++++++ " followed by a count, which must equal the number of
        // stored messages.
        TestSupport.waitFor(() -> message(debug).startsWith("++++++ "));
        int listed = Integer.parseInt(message(debug).split(" ")[1]);
        assertTrue(listed > 0);
        assertEquals(listed, new Select().from(Message.class).execute().size());
    }

    @Test
    public void dumpShowsUsersLastFiveMessagesAndConversationsAndClears() {
        List<MessageRecord> records = new ArrayList<MessageRecord>();
        // For i from 1 to 6, odd i is sent by Bea and even i by Ana. Messages 1 to 5 go to group
        // Club; message 6 goes to private chat Bea at the newest time, 6000.
        for (int i = 1; i <= 6; i++) {
            records.add(new MessageRecord(new SimpleContact(i % 2 == 0 ? "Ana" : "Bea"), "text " + i,
                    new SimpleChat(i < 6 ? "Club" : "Bea", 0L, i < 6), 1000L * i));
        }
        MessageStorage.insertMessages(records);
        DebugNotificactionsActivity debug = start();

        click(debug, R.string.debug_dump_db);
        String dump = message(debug);
        assertTrue(dump, dump.contains("Ana, Bea, "));
        // The oldest message is not among the last five, so only its conversation lists it.
        assertEquals(1, dump.split("text 1\\.\\.\\.", -1).length - 1);
        // text 2 appears twice: once among the last five messages and once in Club's listing.
        assertEquals(2, dump.split("text 2\\.\\.\\.", -1).length - 1);
        // Message 6 is listed as sender Ana in chat Bea.
        assertTrue(dump, dump.contains("Ana @ Bea : text 6") && dump.contains("Club"));

        click(debug, R.string.debug_dump_db);
        // A second click on the same button clears the message.
        assertEquals("", message(debug));
    }

    @Test
    public void exportCopiesTheDatabaseToThePublicFolder() {
        // Mounted external storage lets the export write to the public folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DebugNotificactionsActivity debug = start();

        click(debug, R.string.debug_export_db);

        File backup = new File(Environment.getExternalStoragePublicDirectory("Shh"), "whatsapp-blue-backup.db");
        assertTrue(backup.length() > 0);
        // The backup must be as long as the live ActiveAndroid database file.
        assertEquals(new File(ActiveAndroid.getDatabase().getPath()).length(), backup.length());
    }

    @Test
    public void importWithoutAnExportKeepsTheDatabase() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MessageStorage.insertMessages(Arrays.asList(new MessageRecord(new SimpleContact("Ana"), "kept",
                new SimpleChat("Ana", 0L, false), 1000L)));
        DebugNotificactionsActivity debug = start();

        click(debug, R.string.debug_import_db);
        assertEquals("Nothing to import, export first!", ShadowToast.getTextOfLatestToast());
        // The single stored message is still there after the failed import.
        assertEquals(1, new Select().from(Message.class).execute().size());
    }

    @Test
    public void settingsButtonsOpenTheirScreens() {
        DebugNotificactionsActivity debug = start();

        click(debug, R.string.debug_app_settings);
        // Each click's Intent is taken in turn with getNextStartedActivity, so the three checks
        // read their own Intents in order.
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(debug).getNextStartedActivity().getComponent().getClassName());
        click(debug, R.string.debug_accessibility_settings);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(debug).getNextStartedActivity().getAction());
        click(debug, R.string.debug_notification_settings);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(debug).getNextStartedActivity().getAction());
    }
}

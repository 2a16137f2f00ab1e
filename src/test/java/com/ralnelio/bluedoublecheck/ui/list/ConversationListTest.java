/*
 * Exercises the conversation list end to end: messages are written through MessageStorage, the
 * list is reached the way the launcher reaches it, and rows of the recycler view are compared by
 * text, avatar visibility and bold type. setUp stores preferences that keep the drawer closed and
 * skip the announcement check; openList then grants notification access and marks the tutorial
 * walked so the tutorial forwards its intent to the list. Every test must call openList, because
 * tearDown closes the list controller it sets. Rows load in the background, so assertions wait
 * through TestSupport.waitFor instead of following setup directly.
 */
package com.ralnelio.bluedoublecheck.ui.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.TestSupport;
import com.ralnelio.bluedoublecheck.model.Conversation;
import com.ralnelio.bluedoublecheck.model.Message;
import com.ralnelio.bluedoublecheck.model.MessageRecord;
import com.ralnelio.bluedoublecheck.model.SimpleChat;
import com.ralnelio.bluedoublecheck.model.SimpleContact;
import com.ralnelio.bluedoublecheck.storage.MessageStorage;
import com.ralnelio.bluedoublecheck.ui.single.SingleConversationActivity;
import com.ralnelio.bluedoublecheck.ui.tutorial.TutorialActivity;
import com.ralnelio.bluedoublecheck.util.DateFormatter;
import com.ralnelio.bluedoublecheck.util.Prefs;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConversationListTest {
    /**
     * One hour in milliseconds; messages are spaced by whole hours so their order and formatted
     * times are fixed.
     */
    private static final long HOUR = 3600000L;

    /**
     * Read once per test so the times stored in messages and the times expected from DateFormatter
     * match exactly.
     */
    private final long now = System.currentTimeMillis();
    private Context app;
    private ActivityController<ConversationListActivity> list;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A drawer not yet learned opens by itself and hides the list's menu.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("navigation_drawer_learned", true).commit();
        // No announcement check over the network.
        app.getSharedPreferences("WhatsAppBlue", 0).edit().putLong("timeAnnouncementLastCheck", now).commit();
    }

    @After
    public void tearDown() {
        // This assumes openList ran; list is null otherwise.
        list.pause().stop().destroy();
    }

    /**
     * The chat name becomes the conversation's title, and the group flag decides whether the row
     * shows the group avatar (Family's row shows it, Anna's does not).
     */
    private static void save(String chat, boolean group, String sender, String text, long time) {
        MessageStorage.insertMessages(Collections.singletonList(
                new MessageRecord(new SimpleContact(sender), text, new SimpleChat(chat, 0, group), time)));
    }

    /** Opens the list as the app does: the launcher's tutorial, once walked and with access, forwards to it. */
    private ViewGroup openList() throws Exception {
        // Both conditions are needed for the tutorial to forward; without them
        // getNextStartedActivity would return no intent to start the list with.
        TestSupport.setNotificationAccess(app, true);
        Prefs.save(app, "tutorialWalkedOkOnce12446", true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<TutorialActivity> tutorial = Robolectric.buildActivity(TutorialActivity.class, launch).setup();
        Intent intent = shadowOf(tutorial.get()).getNextStartedActivity();
        // The tutorial is closed before the list starts, so only one activity is live while the
        // tests run.
        tutorial.pause().stop().destroy();
        list = Robolectric.buildActivity(ConversationListActivity.class, intent).setup();
        final ViewGroup rows = (ViewGroup) list.get().findViewById(R.id.recycler_view);
        // Every test here stores exactly two conversations, so two shown rows means the background
        // load has finished.
        TestSupport.waitFor(() -> rows.getChildCount() == 2 && rows.isShown());
        return rows;
    }

    @Test
    public void listShowsNewestFirstAndOpeningOneMarksItRead() throws Exception {
        save("Anna", false, "Anna", "see you at noon", now - 2 * HOUR);
        // Saved second but one hour newer, so Family must be the first row.
        save("Family", true, "Bob", "dinner at 8", now - HOUR);
        final ViewGroup rows = openList();
        TestSupport.screenshot(list.get(), "list.png");

        // The group row prefixes the sender as "Bob : ", while the one-to-one row shows only the
        // text; both times go through DateFormatter.
        assertEquals(Arrays.asList("Family", "Bob : dinner at 8", DateFormatter.format(app, now - HOUR)),
                TestSupport.texts(rows.getChildAt(0)));
        assertEquals(Arrays.asList("Anna", "see you at noon", DateFormatter.format(app, now - 2 * HOUR)),
                TestSupport.texts(rows.getChildAt(1)));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.avatarGroup).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.avatarGroup).getVisibility());
        // Both rows start bold because neither conversation has been opened.
        assertEquals(Arrays.asList(true, true), Arrays.asList(bold(rows.getChildAt(0)), bold(rows.getChildAt(1))));

        // Open Anna's conversation and come back: the list reloads on resuming.
        final View anna = rows.getChildAt(1);
        anna.performClick();
        // The list is paused before the conversation starts, as when the user leaves it, so the
        // later resume triggers the reload.
        list.pause();
        Intent opened = shadowOf(list.get()).getNextStartedActivity();
        ActivityController<SingleConversationActivity> single =
                Robolectric.buildActivity(SingleConversationActivity.class, opened).setup();
        // The opened screen's title comes from the conversation that was tapped.
        assertEquals("Anna", single.get().getActionBar().getTitle());
        single.pause().stop().destroy();
        list.resume();
        // Waiting for a different view at row 1 ensures the rows were rebuilt after resuming, not
        // the stale views from before.
        TestSupport.waitFor(() -> rows.getChildCount() == 2 && rows.getChildAt(1) != anna);
        // Only Anna's row loses bold after being opened; Family stays unread.
        assertEquals(Arrays.asList(true, false), Arrays.asList(bold(rows.getChildAt(0)), bold(rows.getChildAt(1))));
    }

    @Test
    public void clearAllEmptiesTheListAfterTheDialog() throws Exception {
        save("Carl", false, "Carl", "call me", now - HOUR);
        save("Dora", false, "Dora", "ok then", now - 2 * HOUR);
        openList();

        // The menu action is invoked directly; it shows a confirmation dialog, and only its
        // positive button clears.
        list.get().onOptionsItemSelected(new RoboMenuItem(R.id.action_clear));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        final TextView status = (TextView) list.get().findViewById(R.id.statusLabel);
        // The empty status text appears only after the clearing work has finished.
        TestSupport.waitFor(() -> status.isShown() && status.getText().toString().equals(app.getString(R.string.list_status_empty)));
        // Both tables must be empty, not just the list view.
        assertEquals(0, new Select().from(Conversation.class).execute().size());
        assertEquals(0, new Select().from(Message.class).execute().size());
    }

    @Test
    public void aConversationWithoutMessagesIsListedByItsTitle() throws Exception {
        // Saved directly, so this conversation has a title but no message at all.
        new Conversation("Empty", false).save();
        save("Anna", false, "Anna", "see you at noon", now - HOUR);
        ViewGroup rows = openList();

        // Its row holds the title alone and comes ahead of Anna's row, although Anna has a message
        // from an hour ago.
        assertEquals(Arrays.asList("Empty"), TestSupport.texts(rows.getChildAt(0)));
        assertEquals("Anna", TestSupport.texts(rows.getChildAt(1)).get(0));
    }

    @Test
    public void aReloadChangesTheListOnlyWhenItIsShown() throws Exception {
        save("Carl", false, "Carl", "call me", now - HOUR);
        save("Dora", false, "Dora", "ok then", now - 2 * HOUR);
        ViewGroup rows = openList();
        MessageListFragment fragment = (MessageListFragment) list.get().getFragmentManager().findFragmentById(R.id.fragment_container);

        // Eve is newer than both shown rows and appears only once a reload reads storage again.
        save("Eve", false, "Eve", "hi", now);
        // Background async tasks now run inline, so the reload's background step finishes within
        // the post call below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Posting Boolean.TRUE on the default bus is the reload trigger under test.
        EventBus.getDefault().post(Boolean.TRUE);
        // Read before the main looper is idled, so whatever the background step produced has not
        // yet reached the list.
        assertEquals(2, fragment.adapter.a());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper runs, the third conversation shows up as a new row.
        assertEquals(3, rows.getChildCount());
    }

    /** Whether the row's message and time are highlighted as unread. */
    private static boolean bold(View row) {
        // The message and its time must share one typeface; bold is judged from the message once
        // they match.
        Typeface message = ((TextView) row.findViewById(R.id.lastMessage)).getTypeface();
        Typeface time = ((TextView) row.findViewById(R.id.lastMessageTime)).getTypeface();
        assertEquals(message, time);
        // A row with no typeface set counts as not bold.
        return message != null && message.isBold();
    }
}

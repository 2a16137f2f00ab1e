/*
 * Robolectric tests for the single-conversation screen. Each test stores messages through
 * MessageStorage and opens the activity with the conversation id in its Intent. It then checks the
 * cards the list's adapter builds, the rows left in the database, the started Intents, toasts and
 * dialogs. open sets the shared view and list fields, and tearDown destroys that activity after
 * each test. Work the screen posts only runs when the main looper is idled, and posting
 * Boolean.TRUE on the default EventBus makes the open screen reload its cards.
 */
package com.ralnelio.bluedoublecheck.ui.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.activeandroid.query.Select;
import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.TestSupport;
import com.ralnelio.bluedoublecheck.model.Conversation;
import com.ralnelio.bluedoublecheck.model.Message;
import com.ralnelio.bluedoublecheck.model.MessageRecord;
import com.ralnelio.bluedoublecheck.model.MessageType;
import com.ralnelio.bluedoublecheck.model.SimpleChat;
import com.ralnelio.bluedoublecheck.model.SimpleContact;
import com.ralnelio.bluedoublecheck.storage.ConversationQueries;
import com.ralnelio.bluedoublecheck.storage.MessageStorage;
import com.ralnelio.bluedoublecheck.ui.list.ConversationListTest;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleConversationTest {
    private static final long MINUTE = 60000L;
    /**
     * 24 * 60 * 60000 = 86,400,000 ms; timestamps are built from now plus or minus these units so
     * their order and day boundaries are fixed.
     */
    private static final long DAY = 24 * 60 * MINUTE;

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Taken once per test instance before any activity opens, so a read mark set while opening can
     * be compared with it (lastRead >= now).
     */
    private final long now = System.currentTimeMillis();
    private ActivityController<SingleConversationActivity> view;
    private ListView list;

    @After
    public void tearDown() {
        // Every test must call open first, since view is only assigned there.
        view.pause().stop().destroy();
    }

    /** Saves one message and returns its conversation's id. */
    private static long save(String chat, String sender, String text, long time, MessageType type) {
        // The chat title identifies the conversation; the lookup below takes the conversation with
        // that title, so each test gives distinct chats distinct titles.
        MessageStorage.insertMessages(Collections.singletonList(
                new MessageRecord(new SimpleContact(sender), text, new SimpleChat(chat, 0, true), time, type)));
        return new Select().from(Conversation.class).where("title = ?", chat).<Conversation>executeSingle().getId();
    }

    private static long save(String chat, String sender, String text, long time) {
        return save(chat, sender, text, time, MessageType.TEXT);
    }

    /** Opens the conversation with the Intent the app sends (see SingleConversationActivity.start). */
    private SingleConversationActivity open(long conversationId) {
        // The extra key must match the one SingleConversationActivity reads, or the screen opens
        // without a conversation.
        Intent intent = new Intent(app, SingleConversationActivity.class).putExtra("conversationId", conversationId);
        view = Robolectric.buildActivity(SingleConversationActivity.class, intent).setup();
        // Loading and list filling are posted to the main looper, so the list is read only after
        // idling it.
        shadowOf(Looper.getMainLooper()).idle();
        list = (ListView) view.get().findViewById(R.id.card_list);
        return view.get();
    }

    /** The texts of every card, each built by the screen's own adapter. */
    private List<List<String>> cards() {
        List<List<String>> cards = new ArrayList<List<String>>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the convert view builds a fresh view for every position, whether or
            // not that row is on screen.
            cards.add(TestSupport.texts(list.getAdapter().getView(i, null, list)));
        }
        return cards;
    }

    private static long lastRead(long conversationId) {
        return ConversationQueries.findConversationById(conversationId).lastReadTimestamp;
    }

    /** Presses the latest dialog's positive button; the dialog passes the press on through the main looper. */
    private static void clickPositive() {
        // The existing comment's idle is what runs the click handler; without it the asserts after
        // clickPositive would see no effect.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void viewGroupsBySenderMinuteAndDayAndMarksRead() throws Exception {
        long t = now - 3 * DAY;
        save("Band", "Kim", "hello", t);
        save("Band", "Kim", "how are you", t + 30000);
        save("Band", "Lou", "fine", t + 40000);
        // Kim's two messages 30 s apart are expected to share one text; Lou's first message starts
        // a new card; his message three minutes later gets its own text in the same card.
        save("Band", "Lou", "see you later", t + 3 * MINUTE);
        // Two days later, even the same sender starts a third card.
        long id = save("Band", "Lou", "next morning", t + 2 * DAY);

        SingleConversationActivity activity = open(id);
        TestSupport.screenshot(activity, "conversation.png");

        assertEquals("Band", activity.getActionBar().getTitle());
        assertEquals(Arrays.asList(Arrays.asList("Kim", "hello\nhow are you"), Arrays.asList("Lou", "fine", "see you later"),
                Arrays.asList("Lou", "next morning")), cards());
        // Opening the screen stamps the read time with a clock no earlier than the test's start.
        assertTrue(lastRead(id) >= now);
    }

    @Test
    public void clearOneDeletesOnlyThatConversation() {
        long keep = save("Keep", "Max", "stays", now);
        long drop = save("Drop", "Ned", "goes", now);
        SingleConversationActivity activity = open(drop);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_clear));
        // The clear menu item only asks; the deletion runs after the dialog's positive button.
        clickPositive();

        assertTrue(activity.isFinishing());
        assertNull(ConversationQueries.findConversationById(drop));
        List<Message> left = new Select().from(Message.class).execute();
        assertEquals(1, left.size());
        // The one remaining message still belongs to the kept conversation.
        assertEquals(keep, (long) left.get(0).conversation.getId());
    }

    @Test
    public void replyAsksOnceThenOpensWhatsApp() {
        SingleConversationActivity activity = open(save("Oli", "Oli", "answer me", now));

        // With no WhatsApp package known to the package manager, the first attempt shows a dialog;
        // confirming it gives the toast and starts nothing.
        activity.replyInWhatsApp(null);
        clickPositive();
        assertEquals("you don\u00b4t have the WhatsApp App", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for com.whatsapp makes it resolvable as an app to open.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsApp, launcher);
        // Clearing the recorded dialogs lets the assertNull below prove that the second attempt
        // shows no dialog at all.
        ShadowAlertDialog.reset();
        activity.replyInWhatsApp(null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(whatsApp, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void ourAppsButtonsOpenTheStorePageOrTheDialog() {
        SingleConversationActivity activity = open(save("Pat", "Pat", "look", now));
        PackageInfo helium = new PackageInfo();
        helium.packageName = "com.daltetro.heliumvoicechanger";
        // With the helium package installed, goToHelium is expected to start the store Intent at
        // once.
        shadowOf(app.getPackageManager()).installPackage(helium);

        activity.goToHelium(null);
        assertEquals("market://details?id=" + helium.packageName, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.goToSmileys(null);
        // The smileys package is not installed, so nothing starts until the dialog is confirmed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        clickPositive();
        assertEquals("com.daltetro.smileys", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("id"));
    }

    @Test
    public void opensAtTheFirstUnreadCardAndMarksReadOnlyAtTheBottom() throws Exception {
        long id = 0;
        for (int i = 0; i < 20; i++) {
            // Cards 0-9 are read on the first opening; cards 10-19 come after it.
            id = save("Quiz", i % 2 == 0 ? "Rae" : "Sam", "q" + i, i < 10 ? now - (20 - i) * MINUTE : now + i * MINUTE);
            if (i == 9) {
                // This first opening marks the conversation read, making cards 0-9 older than the
                // read time.
                open(id);
                view.pause().stop().destroy();
            }
        }
        open(id);
        // The first unread card sits 50dp below the top; read cards show their time, unread ones don't.
        assertEquals((int) (50 * app.getResources().getDisplayMetrics().density),
                list.getChildAt(10 - list.getFirstVisiblePosition()).getTop());
        // Card 9 has three texts and card 10 has two.
        assertEquals(Arrays.asList(3, 2), Arrays.asList(cards().get(9).size(), cards().get(10).size()));

        // New data while the user reads higher up is shown, but the conversation stays unread.
        final long opened = lastRead(id);
        // Waits until the clock has moved past the read time, so a new read mark can be strictly
        // greater and the final assertTrue cannot fail on an equal millisecond.
        TestSupport.waitFor(() -> System.currentTimeMillis() > opened);
        save("Quiz", "Rae", "q20", now + 20 * MINUTE);
        EventBus.getDefault().post(Boolean.TRUE);
        assertEquals(21, list.getAdapter().getCount());
        // The list is not at its end, so the read time is unchanged.
        assertEquals(opened, lastRead(id));

        // At the bottom the new data is seen: the conversation is marked read.
        list.setSelection(20);
        // Idling lets the scroll to the last card settle before the next update arrives.
        shadowOf(Looper.getMainLooper()).idle();
        save("Quiz", "Sam", "q21", now + 21 * MINUTE);
        EventBus.getDefault().post(Boolean.TRUE);
        assertEquals(22, list.getAdapter().getCount());
        assertTrue(lastRead(id) > opened);
    }

    @Test
    public void anUpdateFillsAConversationOpenedWithoutMessages() {
        Conversation empty = new Conversation("Vic", true);
        empty.save();
        // The conversation is saved directly, so the screen opens with zero cards.
        open(empty.getId());

        // save finds the conversation by its title, so this message is expected to land in the
        // already opened conversation.
        save("Vic", "Vic", "now it speaks", now);
        EventBus.getDefault().post(Boolean.TRUE);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void pictureCardOpensItsFileOrSaysItIsMissing() throws Exception {
        File picture = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8x8 PNG in the cache directory gives the first picture card a real file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        save("Uma", "Uma", "Photo", now - DAY, MessageType.PICTURE);
        // Called with the same type and time as the first picture; the asserts below expect only
        // that card to open the file.
        MessageStorage.updateMediaMetadata(picture.getAbsolutePath(), MessageType.PICTURE, now - DAY);
        SingleConversationActivity activity = open(save("Uma", "Uma", "Photo 2", now - DAY + MINUTE, MessageType.PICTURE));

        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.imageMessage).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        // The viewer Intent carries the file's Uri and an image MIME type.
        assertEquals(Uri.fromFile(picture), viewer.getData());
        assertEquals("image/*", viewer.getType());

        list.getAdapter().getView(1, null, list).findViewById(R.id.imageMessage).performClick();
        // The second picture has no file: nothing starts and a not-found dialog appears.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(app.getString(R.string.dialog_image_not_found_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}

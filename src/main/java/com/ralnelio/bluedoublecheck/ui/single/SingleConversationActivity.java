/*
 * Shows one stored conversation as a list of sender-group cards and keeps that list in step with
 * the database. onCreate loads the conversation named by the conversationId extra, groups its
 * messages with buildMessageGroups and hands the groups to MessageGroupAdapter. It then scrolls to
 * the first unread entry, and only after that stamps the conversation as read. While the activity
 * is started it is registered with EventBus, and each Boolean event reloads and regroups the
 * conversation into the same adapter list. The menu can delete the conversation, and click
 * handlers open store pages, promotion dialogs or an external messaging app.
 */
package com.ralnelio.bluedoublecheck.ui.single;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.query.Delete;

import org.joda.time.Duration;

import com.afollestad.materialdialogs.q;
import com.ralnelio.bluedoublecheck.InAppFeatures;
import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.billing.BillingManager;
import com.ralnelio.bluedoublecheck.storage.ConversationQueries;
import com.ralnelio.bluedoublecheck.model.ChatTarget;
import com.ralnelio.bluedoublecheck.model.Contact;
import com.ralnelio.bluedoublecheck.model.Conversation;
import com.ralnelio.bluedoublecheck.model.MessageData;
import com.ralnelio.bluedoublecheck.model.Message;
import com.ralnelio.bluedoublecheck.model.MessageRecord;
import com.ralnelio.bluedoublecheck.model.MessageType;
import com.ralnelio.bluedoublecheck.ui.BackArrowActivity;
import com.ralnelio.bluedoublecheck.util.InstalledApps;
import com.ralnelio.bluedoublecheck.util.Prefs;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.tappx.TAPPXAdBanner;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SingleConversationActivity extends BackArrowActivity {
    static private final String TAG = SingleConversationActivity.class.getSimpleName();
    /**
     * A gap longer than one day between two messages ends the current group, even when the sender
     * is the same.
     */
    static private final Duration DAY_BREAK = Duration.standardDays(1);
    /**
     * Inside a group, text messages at most one minute apart are merged into one entry, and a
     * longer gap starts a new entry.
     */
    static private final Duration MINUTE_BREAK = Duration.standardMinutes(1);

    private ListView listView;
    private MessageGroupAdapter adapter;
    /**
     * Stays -1 until onCreate loads the conversation, and the delete action then uses it as the
     * row id.
     */
    long conversationId = -1;
    private List messageGroups = new ArrayList();
    private PublisherAdView adView = null;

    @Override
    protected final String getScreenName() {
        return "SingleConversation";
    }

    // Groups consecutive messages by sender; text messages sent close together are merged into one entry
    private static List buildMessageGroups(ChatTarget conversation) {
        List newMessageGroups = new ArrayList();

        List messages = new ArrayList();
        Long lastMessageTimestamp = -1L;
        MessageType lastMessageType = MessageType.TEXT;
        MessageType nextMessageType;
        Contact lastSender = null;
        Contact nextSender;
        String lastMessage = "";
        String nextMessage;
        String nextMetadata;
        String lastMetadata = null;
        Long nextMessageTimestamp;
        Duration difference;

        for (MessageData dbMessage: conversation.getMessages()) {
            nextMessage = dbMessage.getText();
            nextMessageTimestamp = dbMessage.getTimestamp();
            nextMessageType = dbMessage.getType();
            nextSender = dbMessage.getSender();
            nextMetadata = dbMessage.getMetadata();

            if (lastMessageTimestamp != -1) {
                difference = new Duration(lastMessageTimestamp, nextMessageTimestamp);
                // A non-text message on either side closes the group, so each picture, audio or
                // voice-note message ends up alone in its group. Senders are compared by name
                // only.
                if (difference.isLongerThan(DAY_BREAK) ||
                        !lastSender.getName().equals(nextSender.getName()) ||
                        !lastMessageType.equals(MessageType.TEXT) ||
                        !nextMessageType.equals(MessageType.TEXT)) {
                    // The pending entry is flushed before lastMessage is overwritten, and the new
                    // ArrayList copy keeps the stored group unaffected by messages.clear() below.
                    messages.add(new Pair(lastMessageTimestamp, new MessageRecord(lastSender, lastMessage, conversation, lastMessageTimestamp, lastMessageType, lastMetadata)));
                    lastMessage = nextMessage;
                    newMessageGroups.add(new Pair(lastSender.getName(), new ArrayList(messages)));
                    messages.clear();
                }
                else if (difference.isLongerThan(MINUTE_BREAK)) {
                    messages.add(new Pair(lastMessageTimestamp, new MessageRecord(lastSender, lastMessage, conversation, lastMessageTimestamp, lastMessageType, lastMetadata)));
                    lastMessage = nextMessage;
                }
                else {
                    lastMessage += "<br/>" + nextMessage;
                }
            }
            else {
                lastMessage = nextMessage;
            }
            // The last* values always describe the pending entry, so they are updated on every
            // pass whatever branch ran. A merge therefore keeps the newest timestamp, type and
            // metadata.
            lastSender = nextSender;
            lastMessageTimestamp = nextMessageTimestamp;
            lastMessageType = nextMessageType;
            lastMetadata = nextMetadata;
        }
        // The loop always leaves the newest entry pending, and it is flushed here unless its text
        // is empty.
        if (!lastMessage.isEmpty()) {
            messages.add(new Pair(lastMessageTimestamp, new MessageRecord(lastSender, lastMessage, conversation, lastMessageTimestamp, lastMessageType, lastMetadata)));
        }
        // With no messages, lastSender stays null and messages stays empty, so an empty list is
        // returned.
        if (lastSender != null && !messages.isEmpty()) {
            newMessageGroups.add(new Pair(lastSender.getName(), new ArrayList(messages)));
            messages.clear();
        }

        return newMessageGroups;
    }

    /**
     * Finds the first group holding any entry newer than lastReadTime and scrolls to it, leaving
     * the position unchanged when none is newer. A group after the first is placed 50dp below the
     * top, converted to pixels for the screen density.
     */
    private void scrollToUnread(long lastReadTime) {
        boolean found = false;
        for (int i = 0; i < adapter.getCount(); i++) {
            for (Pair messageItem : (List<Pair>) ((Pair)adapter.getItem(i)).second) {
                if ((Long) messageItem.first > lastReadTime) {
                    found = true;
                    // This break leaves only the inner loop, and the found check below stops the
                    // outer one.
                    break;
                }
            }
            if (found) {
                if (i > 0) {
                    listView.setSelectionFromTop(i, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, this.getResources().getDisplayMetrics()));
                }
                else {
                    listView.setSelection(i);
                }
                return;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_conversation);

        // Retrieve messages
        if (!getIntent().getExtras().containsKey("conversationId")) {
            // Only start() puts the conversationId extra in the intent, and without it no
            // conversation can be looked up.
            throw new IllegalArgumentException("Did you use the method start() to launch this activity?");
        }
        Conversation conversation = ConversationQueries.findConversationById(getIntent().getLongExtra("conversationId", -1));
        getActionBar().setTitle(conversation.title);

        conversationId = conversation.getId();
        messageGroups = buildMessageGroups(conversation);
        listView = (ListView) findViewById(R.id.card_list);
        adapter = new MessageGroupAdapter(this, messageGroups, conversation.lastReadTimestamp);
        listView.setAdapter(adapter);

        scrollToUnread(conversation.lastReadTimestamp);

        // The adapter and scrollToUnread read the stored lastReadTimestamp before this overwrites
        // it. Called earlier, it would leave scrollToUnread with no unread entry to find.
        markConversationRead(conversation);

        // The banner is set up only when ad removal has not been bought. Otherwise adView stays
        // null for the later pause, resume and destroy calls.
        if (!BillingManager.isPurchased(this, InAppFeatures.removeAdsFeature)) {
            adView = TAPPXAdBanner.ConfigureAndShowInLinearLayoutAtFirst(this, R.id.ad_container_tappx, adView, "/0000000000/YOUR_AD_UNIT_ID");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because registration happens in onStart and removal in onStop, update events reach
        // onEventMainThread only while the activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted Boolean, and the value itself is not
     * read. The conversation is reloaded and regrouped, and it is marked read again only if the
     * user was already at the end of the list.
     */
    public void onEventMainThread(Boolean updated) {
        Conversation conversation = ConversationQueries.findConversationById(getIntent().getLongExtra("conversationId", -1));

        // This is measured before the data is replaced, so it reflects what the user was looking
        // at when the update came in. An empty list has no row to be at the bottom of.
        boolean atBottom = listView.getChildCount() > 0 && listView.getLastVisiblePosition() == listView.getAdapter().getCount() -1 &&
                listView.getChildAt(listView.getChildCount()-1).getBottom() <= listView.getHeight();

        // The read mark is refreshed before the rows are rebuilt, so the redrawn times are shown
        // or hidden against the newer value.
        adapter.lastReadTime = conversation.lastReadTimestamp;
        messageGroups = buildMessageGroups(conversation);
        // The adapter keeps its own list object and refills it. After the first update it is no
        // longer the same object as this.messageGroups.
        adapter.messageGroups.clear();
        adapter.messageGroups.addAll(messageGroups);
        adapter.notifyDataSetChanged();
        listView.invalidateViews();

        // Only a user who was already at the bottom has seen the new entries, so only then does
        // the read time move forward.
        if (atBottom) {
            markConversationRead(conversation);
        }
    }

    @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.message_single, menu);
            return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_clear:
                    // Asks for confirmation first. Callback b deletes the data and closes the
                    // screen, and callback a only cancels the dialog.
                    new com.afollestad.materialdialogs.d(this)
                            .a(R.string.dialog_clear_title)
                            .d(q.a)
                            .b(R.string.dialog_clear_button_ok)
                            .c(R.string.dialog_clear_button_cancel)
                            .a(new com.afollestad.materialdialogs.e()
                            {
                                @Override
                                public final void b(com.afollestad.materialdialogs.c_2 dialog)
                                {
                                    // Messages are removed first, matched by their conversation
                                    // column, and then the conversation row by id. Both deletes
                                    // use the conversationId set in onCreate.
                                    new Delete().from(Message.class).where("conversation = ?", conversationId).execute();
                                    new Delete().from(Conversation.class).where("id = ?", conversationId).execute();
                                    finish();
                                }

                                @Override
                                public final void a(com.afollestad.materialdialogs.c_2 dialog)
                                {
                                    dialog.cancel();
                                }
                            }).b().show();
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }

        @Override
        public void onPause(){
            TAPPXAdBanner.Pause(adView);
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
            TAPPXAdBanner.Resume(adView);
        }

        @Override protected void onDestroy(){
            TAPPXAdBanner.Destroy(adView);
            // Every card the adapter built shares this TypedArray, so it is recycled once here as
            // its last use, and no card may read it afterwards.
            adapter.backgrounds.recycle();
            super.onDestroy();
        }

        /**
         * Launches this screen with the conversationId extra that onCreate requires.
         */
        public static void start(Context context, long conversationID) {
            final Intent intent = new Intent(context, SingleConversationActivity.class);
            intent.putExtra("conversationId", conversationID);
            context.startActivity(intent);
        }

    /**
     * Stamps the conversation as read at the current wall-clock time and saves it, so any entry up
     * to now counts as read on later loads.
     */
    private static void markConversationRead(Conversation conversation) {
        conversation.lastReadTimestamp = System.currentTimeMillis();
        conversation.save();
    }

        private void showOurAppsDialog(final String packageName) {
            View customContentView = LayoutInflater.from(SingleConversationActivity.this)
                    .inflate(R.layout.dialog_our_apps, null);

            // Only the first package id compared here gets the first image and description, and
            // every other id gets the second pair.
            int appImageResource = packageName.equals("com.daltetro.smileys") ? R.drawable.smileys : R.drawable.helium;
            int appDesc = packageName.equals("com.daltetro.smileys") ? R.string.dialog_our_apps_smielys : R.string.dialog_our_apps_helium;
            ((ImageView) customContentView.findViewById(R.id.image)).setImageDrawable(getResources().getDrawable(appImageResource));
            ((TextView) customContentView.findViewById(R.id.text)).setText(getString(appDesc));

            new com.afollestad.materialdialogs.d(SingleConversationActivity.this)
                    .a(R.string.dialog_our_apps_title)
                    .d(q.a)
                    .a(customContentView)
                    .b(R.string.dialog_our_apps_button_ok)
                    .c(R.string.dialog_our_apps_button_cancel)
                    .a(new com.afollestad.materialdialogs.e() {
                        @Override
                        public final void b(com.afollestad.materialdialogs.c_2 dialog) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName + "&referrer=utm_source%3Dshh%26utm_medium%3Dbutton%26utm_campaign%3Dtopbarsingle"));
                            startActivity(intent);
                        }

                        @Override
                        public final void a(com.afollestad.materialdialogs.c_2 dialog) {
                            dialog.cancel();
                        }
                    }).b().show();
        }

        public void goToHelium(View view) {
            if (InstalledApps.isInstalled(SingleConversationActivity.this, "com.daltetro.heliumvoicechanger")) {
                InstalledApps.openStore(SingleConversationActivity.this, "com.daltetro.heliumvoicechanger");
            } else {
                showOurAppsDialog("com.daltetro.heliumvoicechanger");
            }
        }

        public void goToSmileys(View view) {
            if (InstalledApps.isInstalled(SingleConversationActivity.this, "com.daltetro.smileys")) {
                InstalledApps.openStore(SingleConversationActivity.this, "com.daltetro.smileys");
            } else {
                showOurAppsDialog("com.daltetro.smileys");
            }
        }

        public void replyInWhatsApp(View view){
            // The preference flag is set before the dialog appears, so the dialog shows once
            // unless callback a resets it. After that, taps open the app directly.
            if (!Prefs.getBoolean(this, "show_dialog_whatsApp")) {
                Prefs.putBoolean(this, "show_dialog_whatsApp", true);
                new com.afollestad.materialdialogs.d(this)
                        .a(R.string.dialog_title)
                        .a()
                        .d(q.a)
                        .b(R.string.dialog_button_ok)
                        .c(R.string.dialog_button_cancel)
                        .a(new com.afollestad.materialdialogs.e() {
                            @Override
                            public final void b(com.afollestad.materialdialogs.c_2 dialog) {
                                openWhatsApp();
                            }

                            @Override
                            public final void a(com.afollestad.materialdialogs.c_2 dialog) {
                                // Resetting the flag makes the dialog show again on the next tap.
                                Prefs.putBoolean(SingleConversationActivity.this, "show_dialog_whatsApp", false);
                            }
                        }).b().show();
            }
            else {
                openWhatsApp();
            }
        }

    final void openWhatsApp(){
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry, and that leads to the toast.
        Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        if(launchIntent != null){
            this.startActivity(launchIntent);
        }
        else{
            Toast.makeText(this, "you don\u00b4t have the WhatsApp App", Toast.LENGTH_SHORT).show();

        }
    }
}

/*
 * Debug screen for exercising the notification handling and its database. It inserts mock
 * conversations, posts fake notifications on the default EventBus, copies the ActiveAndroid
 * database to and from a backup file on public external storage, and can dump users, messages and
 * conversations as HTML into a text view. The public methods that take a View match the signature
 * Android uses for click handlers declared in a layout. While resumed, the activity is registered
 * on the default bus and prepends each received list of MessageRecord to the same text view the
 * dump writes to.
 */
package com.ralnelio.bluedoublecheck.ui.debug;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import org.joda.time.DateTime;
import org.joda.time.Period;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.storage.MessageStorage;
import com.ralnelio.bluedoublecheck.util.AccessChecker;
import com.ralnelio.bluedoublecheck.model.Conversation;
import com.ralnelio.bluedoublecheck.model.Message;
import com.ralnelio.bluedoublecheck.model.MessageData;
import com.ralnelio.bluedoublecheck.model.MessageRecord;
import com.ralnelio.bluedoublecheck.model.MessageType;
import com.ralnelio.bluedoublecheck.model.SimpleChat;
import com.ralnelio.bluedoublecheck.model.SimpleContact;
import com.ralnelio.bluedoublecheck.model.User;
import com.ralnelio.bluedoublecheck.model.WhatsAppNotification;
import com.ralnelio.bluedoublecheck.settings.SettingsActivity;
import com.ralnelio.bluedoublecheck.ui.BackArrowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class DebugNotificactionsActivity extends BackArrowActivity {

    /**
     * Shared output for the database dump and for incoming message batches; unchecking the dump
     * checkbox clears it, batches included.
     */
    private TextView messageView;

    @Override
    protected final String getScreenName() {
        return "Debug";
    }

	/**
	 * Fills the database with a set of mock conversations
	 */
	public void createMockConversations(final View view) {
        Toast.makeText(DebugNotificactionsActivity.this, "Creating a mock conversation! Restart the app in a few " +
                "seconds", Toast.LENGTH_LONG).show();
        // Inserts eleven records in one call: three private chats, one message in the second group
        // and seven in the first. Each Period is (hours, minutes, seconds, millis) subtracted from
        // now, so Period(2, 12, 0, 0) dates a message 2 h 12 min ago. Within the first group's
        // numbered messages the offsets grow, so message1 is the newest (3 h 5 min ago) and
        // message6 the oldest (3 h 18 min 40 s ago). Every chat is built with id 0L and its group
        // flag.
        MessageStorage.insertMessages(Arrays.asList(new MessageRecord(new SimpleContact(getString(R.string.mock_conversation_user1)),
                getString(R.string.mock_conversation_user1_latest),
                new SimpleChat(getString(R.string.mock_conversation_user1), 0L, false),
                new DateTime().minus(new Period(0, 45, 0, 0)).getMillis()),
                new MessageRecord(new SimpleContact(getString(R.string.mock_conversation_user3)),
                        getString(R.string.mock_conversation_group1_user3_latest),
                        new SimpleChat(getString(R.string.mock_conversation_group1), 0L, true),
                        new DateTime().minus(new Period(0, 20, 0, 0)).getMillis()),
                new MessageRecord(new SimpleContact(getString(R.string.mock_conversation_user2)),
                        getString(R.string.mock_conversation_user2_latest),
                        new SimpleChat(getString(R.string.mock_conversation_user2), 0L, false),
                        new DateTime().minus(new Period(2, 12, 0, 0)).getMillis()),
                new MessageRecord(new SimpleContact(getString(R.string.mock_conversation_user1)),
                        getString(R.string.mock_conversation_group2_user1_latest),
                        new SimpleChat(getString(R.string.mock_conversation_group2), 0L, true),
                        new DateTime().minus(new Period(1, 45, 0, 0)).getMillis()),
                new MessageRecord(new SimpleContact(getString(R.string.mock_conversation_user4)),
                        getString(R.string.mock_conversation_user4_latest),
                        new SimpleChat(getString(R.string.mock_conversation_user4), 0L, false),
                        new DateTime().minus(new Period(1, 20, 0, 0)).getMillis()),
                new MessageRecord(new SimpleContact(getString(R.string.mock_conversation_user1)),
                        getString(R.string.mock_conversation_group1_user1_message1),
                        new SimpleChat(getString(R.string.mock_conversation_group1), 0L, true),
                        new DateTime().minus(new Period(3, 5, 0, 0)).getMillis()),
                new MessageRecord(new SimpleContact(getString(R.string.mock_conversation_user1)),
                        getString(R.string.mock_conversation_group1_user1_message2),
                        new SimpleChat(getString(R.string.mock_conversation_group1), 0L, true),
                        new DateTime().minus(new Period(3, 5, 10, 0)).getMillis()),
                new MessageRecord(new SimpleContact(getString(R.string.mock_conversation_user1)),
                        getString(R.string.mock_conversation_group1_user1_message3),
                        new SimpleChat(getString(R.string.mock_conversation_group1), 0L, true),
                        new DateTime().minus(new Period(3, 8, 50, 0)).getMillis()),
                new MessageRecord(new SimpleContact(getString(R.string.mock_conversation_user3)),
                        getString(R.string.mock_conversation_group1_user3_message4),
                        new SimpleChat(getString(R.string.mock_conversation_group1), 0L, true),
                        new DateTime().minus(new Period(3, 14, 55, 0)).getMillis()),
                new MessageRecord(new SimpleContact(getString(R.string.mock_conversation_user3)),
                        getString(R.string.mock_conversation_group1_user3_message5),
                        new SimpleChat(getString(R.string.mock_conversation_group1), 0L, true),
                        new DateTime().minus(new Period(3, 18, 30, 0)).getMillis()),
                new MessageRecord(new SimpleContact(getString(R.string.mock_conversation_user1)),
                        getString(R.string.mock_conversation_group1_user1_message6),
                        new SimpleChat(getString(R.string.mock_conversation_group1), 0L, true),
                        new DateTime().minus(new Period(3, 18, 40, 0)).getMillis())
        ));
        // Posting true reaches any default-bus subscriber of Boolean events, the same signal
        // importDB sends after replacing the database.
        EventBus.getDefault().post(true);
    }

	/**
	 * Used for testing that the UI is properly updated automaticaly and the details on the notifications
	 */
	public void createRandomNotification(final View view) {
        // variant is 0 to 3 and number is 0 to 9999; the number makes the text of variants 0, 1
        // and 3 differ between taps.
        int variant = new Random().nextInt(4);
        int number = new Random().nextInt(10000);
        if (variant == 0) {
            // Normal group
            WhatsAppNotification notification = new WhatsAppNotification();
            notification.title = "WhatsApp";
            List<String> messages = new ArrayList<String>();
            messages.add("User1: random de User1 privado #" + number);
            messages.add("User1: " + getString(R.string.multimedia_detector_audio));
            messages.add("User1: " + getString(R.string.multimedia_detector_picture));
            messages.add("User1: " + getString(R.string.multimedia_detector_voice_note));
            messages.add("User2 @ Grupo1 : random de User2 a Grupo1 #" + number);
            messages.add("User2 @ Grupo1 : " + getString(R.string.multimedia_detector_audio));
            messages.add("User2 @ Grupo1 : " + getString(R.string.multimedia_detector_picture));
            messages.add("User2 @ Grupo1 : " + getString(R.string.multimedia_detector_voice_note));
            notification.messages = messages;
            EventBus.getDefault().post(notification);
        } else if (variant == 1) {
            // Always the same private one
            WhatsAppNotification notification = new WhatsAppNotification();
            // The title is the contact name and the lines have no sender prefix, the shape of a
            // single private chat.
            notification.title = "User3";
            List<String> messages = new ArrayList<String>();
            messages.add("random mensaje 1 por privado de User3 #" + number);
            messages.add("random mensaje 2 por privado de User3 #" + number);
            messages.add(getString(R.string.multimedia_detector_audio) + "");
            messages.add(getString(R.string.multimedia_detector_video) + "");
            messages.add(getString(R.string.multimedia_detector_picture) + "");
            notification.messages = messages;
            EventBus.getDefault().post(notification);
        } else if (variant == 2) {
            // Always the same every time
            WhatsAppNotification notification = new WhatsAppNotification();
            // One private sender with three lines and one group line, with no random number in any
            // of them, so repeated taps post identical content.
            notification.title = "WhatsApp";
            List<String> messages = new ArrayList<String>();
            messages.add("User4: siempre igual de User4");
            messages.add("User4: " + getString(R.string.multimedia_detector_audio));
            messages.add("User4: " + getString(R.string.multimedia_detector_picture));
            messages.add("User5 @ Grupo1 : siempre igual de User5 a Grupo1");
            notification.messages = messages;
            EventBus.getDefault().post(notification);
        } else {
            // Normal group
            WhatsAppNotification notification = new WhatsAppNotification();
            notification.title = "WhatsApp";
            List<String> messages = new ArrayList<String>();
            messages.add("User3: random de User3 #" + number);
            messages.add("User3: " + getString(R.string.multimedia_detector_picture));
            messages.add("User3: " + getString(R.string.multimedia_detector_audio));
            messages.add("User2 @ Grupo1 : random de User2 a Grupo1 #" + number);
            notification.messages = messages;
            EventBus.getDefault().post(notification);
        }
    }

	/**
	 * Export the database file to sdcard
	 */
	public void exportDB(final View view) {
        // The toast divides by 1024 with integer division, so a 150000-byte file shows as 146 KBs;
        // an unmounted external storage or an I/O error leaves this handler as an unchecked
        // exception.
        long exportedBytes = copyFile(new File(ActiveAndroid.getDatabase().getPath()), getBackupFile());
        Toast.makeText(DebugNotificactionsActivity.this, "Exported, all " + (exportedBytes / 1024) + " KBs, como los locos!", Toast.LENGTH_LONG).show();
    }

	/**
	 * Import the exported database. The current one will be deleted, all the information will be lost.
	 */
	public void importDB(final View view) {
        if (!getBackupFile().exists()) {
            Toast.makeText(DebugNotificactionsActivity.this, "Nothing to import, export first!", Toast.LENGTH_LONG).show();
            return;
        }
        // The database is closed before its file is overwritten and reopened only after the copy,
        // so the copy does not run under an open connection.
        ActiveAndroid.dispose();
        // The target is the app's private databases directory, created if absent; the copy
        // truncates and overwrites any file already there.
        File outDir = new File("/data/data/com.ralnelio.bluedoublecheck", "databases");
        outDir.mkdirs();
        copyFile(getBackupFile(), new File(outDir, "whatsapp-blue.db"));
        Toast.makeText(DebugNotificactionsActivity.this, "Enjoy your new DB!", Toast.LENGTH_LONG).show();
        ActiveAndroid.initialize(getApplicationContext());
        EventBus.getDefault().post(true);
    }

	/**
     * Opens the app settings
     */
    public void launchAppSettings(final View view) {
		startActivity(new Intent(DebugNotificactionsActivity.this, SettingsActivity.class));
	}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_whatsapp_notifications);
        // messageView must be set here because the checkbox handler and the event handler write to
        // it, and registration in onResume only happens after onCreate.
        messageView = (TextView) findViewById(R.id.debug_message);

        ((TextView) findViewById(R.id.explanation_settings)).setText("Accesibility(API<18): " + AccessChecker.isAccessibilityEnabled(this)
                + "\nNotification(API>=18): " + AccessChecker.isNotificationAccessEnabled(this)
                + "\nGeneral: " + AccessChecker.isAccessGranted(this)
                + "\nAPI = " + Build.VERSION.SDK_INT);
    }

    /**
     * Open activity to check the accessibility service status and modify it
     */
    public void onChangeSettingsAccessibility(final View view) {
        AccessChecker.openAccessibilitySettings(this);
    }

    /**
     * Open activity to check the notification access status and modify it
     */
    public void onChangeSettingsNotification(final View view) {
        AccessChecker.openNotificationSettings(this);
    }


    private static long copyFile(File src, File dst) {
        // The guard checks only that external storage is mounted, so it also stops importDB even
        // though that copy's destination is internal storage.
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            throw new IllegalStateException("The SDCard is not writable. Do we have permission?");
        }

        try {
            // The returned count is the source's size as read when it is opened, and the output
            // stream truncates the destination before the transfer.
            FileChannel inChannel = new FileInputStream(src).getChannel();
            long copiedBytes = inChannel.size();
            FileChannel outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            inChannel.close();
            outChannel.close();
            return copiedBytes;
        } catch (IOException e) {
            // Wrapping makes I/O failures unchecked, so the click handlers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * The backup lives in the public external "Shh" directory; parent directories are created only
     * when the file is absent, so exportDB can write it and importDB can test for it.
     */
    private static File getBackupFile() {
        File dir = Environment.getExternalStoragePublicDirectory("Shh");
        File file = new File(dir, "whatsapp-blue-backup.db");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    public void onCheckDumpDb(final View view) {
        boolean checked = ((CheckBox) view).isChecked();
        // Only the dump checkbox id is handled; any other view id falls through without changing
        // the text.
        switch (view.getId()) {
            case R.id.debug_dump_db_checkbox:
                if (checked) {
                    StringBuilder htmlBuilder = new StringBuilder();
                    List<User> users = new Select().from(User.class).orderBy("name ASC").execute();
                    // Newest first: sorting by timeStamp descending and limiting to 5 keeps only
                    // the five latest messages.
                    List<Message> messages = new Select().from(Message.class).orderBy("timeStamp DESC").limit(5).execute();
                    List<Conversation> conversations = new Select().from(Conversation.class).execute();
                    htmlBuilder.append("<b>Users: </b><br />\t");
                    for (User user : users) {
                        // Every name is followed by ", ", so the list ends with a trailing
                        // separator.
                        htmlBuilder.append(user.name + ", ");
                    }
                    htmlBuilder.append("<br /><br /><b>Last 5 messages:</b> <br />");
                    for (Message message : messages) {
                        // Math.min keeps substring in range, so a 12-character text is kept whole
                        // while a longer one is cut to 40; "..." is appended either way.
                        htmlBuilder.append("\t" + message.sender.name + " @ " + message.conversation.title
                                + " : " + message.text.substring(0, Math.min(message.text.length(), 40)) + "...<br />");
                    }
                    htmlBuilder.append("<br /><br /><b>Conversations: </b><br />");
                    for (Conversation conversation : conversations) {
                        htmlBuilder.append("<br />\t<b>" + conversation.title + "</b><br />");
                        for (MessageData message : conversation.getMessages()) {
                            // Only TEXT messages are truncated; other types print their full text
                            // followed by their metadata in brackets.
                            if (message.getType().equals(MessageType.TEXT)) {
                                htmlBuilder.append("\t\t\t\t" + message.getSender().getName() + " : "
                                        + message.getText().substring(0, Math.min(message.getText().length(), 40)) + "...<br />");
                            } else {
                                htmlBuilder.append("\t\t\t\t" + message.getSender().getName() + " : "
                                        + message.getText() + " [" + message.getMetadata() + "]" + "<br />");
                            }
                        }
                    }
                    // Html.fromHtml turns the <b> and <br /> tags into bold runs and line breaks
                    // in the view.
                    messageView.setText(Html.fromHtml(htmlBuilder.toString()));
                } else {
                    messageView.setText("");
                }
                break;
        }
    }

    /**
     * Each batch becomes a block placed before the existing text, so the newest batch appears on
     * top, with every text cut to 30 characters. The generic type is erased, so the bus matches
     * this subscriber on the List type alone.
     */
    public void onEventMainThread(final List<MessageRecord> messages) {
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append("++++++ " + messages.size() + " MESSAGES ++++++\n");
        for (MessageRecord message : messages) {
            messageBuilder.append(message.sender.getName() + " @ " + message.conversation.getTitle()
                    + " : " + message.text.substring(0, Math.min(message.text.length(), 30)) + "...\n");
        }
        messageBuilder.append("+++++++++++++++++\n\n");
        messageView.setText(messageBuilder.toString() + messageView.getText() + "\n");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The activity is registered only between onResume and onPause, so events posted while it
        // is not in front are not delivered to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}

/*
 * Turns the text lines of a WhatsApp notification into MessageRecord objects. Each record carries
 * a sender, a chat, the notification's timestamp and a media type from MediaTypeDetector. Three
 * parsers cover three line formats: group lines "sender: text", single-chat lines holding only
 * text, and mixed lines "name @ group: text" or "name: text". allContainColon reports whether
 * every line has a colon, which both colon-splitting parsers rely on. Records come back in the
 * notification's line order, and the Context is used only for resource lookups.
 */
package com.ralnelio.bluedoublecheck.parser;

import android.content.Context;

import com.ralnelio.bluedoublecheck.model.MessageRecord;
import com.ralnelio.bluedoublecheck.model.SimpleChat;
import com.ralnelio.bluedoublecheck.model.SimpleContact;
import com.ralnelio.bluedoublecheck.model.WhatsAppNotification;
import com.ralnelio.bluedoublecheck.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser which elaborates connected with WhatsApp notifications and creates a list of messages present on them.
 */
public class MessageParser {

    public static final String tag = MessageParser.class.getSimpleName();
    private Context context;


    public MessageParser(Context context) {
        this.context = context;
    }

    /**
     * Gives true for an empty list. A colon anywhere in a line counts, not only one after a
     * sender.
     */
    public static boolean allContainColon(List<String> messages) {
        for (String text : messages) {
            if (!text.contains(":")) {
                return false;
            }
        }
        return true;
    }

    /**
     * The notification title becomes the group chat name. Every record shares this one SimpleChat
     * and the notification timestamp.
     */
    public final List<MessageRecord> parseSingleGroup(WhatsAppNotification notification) {
        List<MessageRecord> messages = new ArrayList<MessageRecord>();
        List<String> recordStrings = notification.messages;
        SimpleChat conversation = new SimpleChat(notification.title, notification.timestamp, true);
        for (String recordString : recordStrings) {
            // Limit 2 splits only at the first colon, so "Ann: see 10:30" gives sender "Ann" and
            // text "see 10:30". Each line must contain a colon, or values[1] throws
            // ArrayIndexOutOfBoundsException.
            String[] values = recordString.split(":", 2);
            String sender = TextUtils.clean(values[0]);
            String text = TextUtils.clean(values[1]);
            SimpleContact user = new SimpleContact(sender);
            MessageRecord message = new MessageRecord(user, text, conversation, notification.timestamp, MediaTypeDetector.detectMediaType(context, text));
            messages.add(message);
        }
        return messages;
    }

    /**
     * One-to-one chat: the title is both the chat name and the only sender.
     */
    public final List<MessageRecord> parseSingleUser(WhatsAppNotification notification) {
        List<MessageRecord> messages = new ArrayList<MessageRecord>();
        List<String> recordStrings = notification.messages;
        SimpleChat conversation = new SimpleChat(notification.title, notification.timestamp, false);
        SimpleContact user = new SimpleContact(notification.title);
        for (String recordString : recordStrings) {
            // The whole cleaned line becomes the text, so any colons stay in it.
            String text = TextUtils.clean(recordString);
            MessageRecord message = new MessageRecord(user, text, conversation, notification.timestamp, MediaTypeDetector.detectMediaType(context, text));
            messages.add(message);
        }
        return messages;
    }

    /**
     * Mixed summary across chats: each line builds its own SimpleChat, so lines from one group get
     * separate chat objects with equal titles.
     */
    public final List<MessageRecord> parseMultipleUserAndGroup(WhatsAppNotification notification) {
        List<MessageRecord> messages = new ArrayList<MessageRecord>();
        List<String> recordStrings = notification.messages;
        for (String recordString : recordStrings) {
            String[] values = recordString.split(":", 2);
            String senderInfo = TextUtils.clean(values[0]);
            String text = TextUtils.clean(values[1]);
            // name @ group
            String[] senderInfoValues = senderInfo.split("@", 2);
            final MessageRecord message;
            if (senderInfoValues.length == 2){
                String name = TextUtils.clean(senderInfoValues[0]);
                String groupName = TextUtils.clean(senderInfoValues[1]);
                SimpleChat conversation = new SimpleChat(groupName, notification.timestamp, true);
                SimpleContact user = new SimpleContact(name);
                message = new MessageRecord(user, text, conversation, notification.timestamp, MediaTypeDetector.detectMediaType(context, text));
            } else {
                String name = TextUtils.clean(senderInfoValues[0]);
                SimpleChat conversation = new SimpleChat(name, notification.timestamp, false);
                SimpleContact user = new SimpleContact(name);
                message = new MessageRecord(user, text, conversation, notification.timestamp, MediaTypeDetector.detectMediaType(context, text));
            }

            messages.add(message);
        }
        return messages;
    }
}

/*
 * Persists one chat message as an ActiveAndroid row in Messages, linked to its User sender and its
 * Conversation, with a millisecond timestamp. The type is stored as the enum constant's name
 * string and parsed back by getType, which falls back to TEXT.
 */
package com.ralnelio.bluedoublecheck.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import org.joda.time.DateTime;

@Table(name = "Messages")
public class Message extends Model implements MessageData {
    @Column(name = "message")
    public String text;

    @Column(name = "user")
    public User sender;

    /**
     * Holds the MessageType name; getType depends on it matching a constant exactly.
     */
    @Column(name = "type")
    private String messageType;


    @Column(name = "conversation")
    public Conversation conversation;

    @Column(name = "timeStamp")
    private long timestamp;

    @Column(name = "metadata")
    public String metadata;

    public Message() {
        super();
    }

    /**
     * The public constructor passes null here, so metadata is only set by assigning the public
     * field afterwards.
     */
    private Message(User sender, String text, Conversation conversation, long timestamp, MessageType type, String metadata) {
        this.sender = sender;
        this.text = text;
        this.conversation = conversation;
        this.timestamp = timestamp;
        this.messageType = type.name().toUpperCase();
        this.metadata = metadata;
    }

    public Message(User sender, String text, Conversation conversation, long timestamp, MessageType type) {
        this(sender, text, conversation, timestamp, type, null);
    }

    public final String getText() {
        return this.text;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final MessageType getType() {
        // valueOf throws for a null or unknown name; either case is caught and yields TEXT.
        try {
            return MessageType.valueOf(this.messageType);
        } catch (Exception e) {
            // Unknown or missing type names fall back to plain text
        }
        return MessageType.TEXT;
    }

    public final String getMetadata() {
        return this.metadata;
    }

    public final Contact getSender() {
        return this.sender;
    }

    public String toString() {
        // The sender prints through User.toString, and the timestamp prints as a Joda DateTime
        // built from epoch milliseconds.
        return new StringBuilder().append(this.sender).append(": \"").append(this.text).append("\" (").append(new DateTime(this.timestamp)).append(") - ").append(this.getType().toString()).toString();
    }
}

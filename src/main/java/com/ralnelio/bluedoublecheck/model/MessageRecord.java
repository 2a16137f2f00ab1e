/*
 * Carries a message in memory without persistence, against any ChatTarget and Contact. Equality
 * and hash use sender, text, conversation, metadata and type but not the timestamp, so two records
 * that differ only in time are equal and collapse into one in a set.
 */
package com.ralnelio.bluedoublecheck.model;

import org.joda.time.DateTime;

public final class MessageRecord implements MessageData {
    public final Contact sender;
    public final String text;
    public final ChatTarget conversation;

    public final long timestamp;
    /**
     * Never reassigned after construction; it must be non-null for hashCode.
     */
    private MessageType messageType;

    public final String metadata;

    public MessageRecord(Contact sender, String text, ChatTarget conversation, long timestamp, MessageType type, String metadata) {
        this.sender = sender;
        this.text = text;
        this.conversation = conversation;
        this.timestamp = timestamp;
        this.messageType = type;
        this.metadata = metadata;
    }

    public MessageRecord(Contact sender, String text, ChatTarget conversation, long timestamp, MessageType type) {
        this(sender, text, conversation, timestamp, type, null);
    }

    /**
     * Defaults the type to TEXT and leaves metadata null.
     */
    public MessageRecord(Contact sender, String text, ChatTarget conversation, long timestamp) {
        this(sender, text, conversation, timestamp, MessageType.TEXT, null);
    }

    public final String getText() {
        return this.text;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final MessageType getType() {
        return this.messageType;
    }

    public final String getMetadata() {
        return this.metadata;
    }

    public final Contact getSender() {
        return this.sender;
    }

    public final boolean equals(Object obj) {
        boolean equals = true;
        // text is compared without a null check, so both records need non-null text; the other
        // fields tolerate null, and the type is compared by identity, which suffices for enum
        // constants.
        if (this != obj) {
            if (obj == null || this.getClass() != obj.getClass()) {
                equals = false;
            } else {
                MessageRecord that = (MessageRecord)obj;
                if (this.conversation != null ? !this.conversation.equals(that.conversation) : that.conversation != null) {
                    equals = false;
                } else if (!this.text.equals(that.text)) {
                    equals = false;
                } else if (this.metadata != null ? !this.metadata.equals(that.metadata) : that.metadata != null) {
                    equals = false;
                } else if (this.messageType != that.messageType) {
                    equals = false;
                } else if (this.sender != null ? !this.sender.equals(that.sender) : that.sender != null) {
                    equals = false;
                }
            }
        }
        return equals;
    }

    public final int hashCode() {
        // Uses the same fields as equals, folded with factor 31: with sender, conversation and
        // metadata null, it reduces to 29791 times the text hash plus the type hash.
        return 31 * (31 * (31 * ((this.sender != null ? this.sender.hashCode() : 0) * 31 + this.text.hashCode()) + (this.conversation != null ? this.conversation.hashCode() : 0)) + (this.metadata != null ? this.metadata.hashCode() : 0)) + this.messageType.hashCode();
    }

    public final String toString() {
        // Same format as Message.toString, so stored and in-memory messages print alike.
        return new StringBuilder().append(this.sender).append(": \"").append(this.text).append("\" (").append(new DateTime(this.timestamp)).append(") - ").append(this.getType().toString()).toString();
    }
}

/*
 * Persists a chat as an ActiveAndroid row in Conversations with a unique title, a last-read
 * timestamp and a group flag. Its messages are Message rows whose conversation column holds this
 * row's id, read by query rather than kept in memory. getLastMessage caches the newest such row in
 * a field that is not a column, and compareTo uses it to sort conversations newest-first.
 */
package com.ralnelio.bluedoublecheck.model;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

@Table(name = "Conversations")
public class Conversation extends Model implements ChatTarget, Comparable {
    @Column(name = "title", unique = true)
    public String title;

    @Column(name = "timeStampLastRead")
    public long lastReadTimestamp;

    @Column(name = "isGroup")
    public boolean group;

    /**
     * Not annotated, so not stored; filled on the first non-null getLastMessage result and kept
     * for the lifetime of this instance.
     */
    private Message cachedLastMessage;

    public Conversation() {
        super();
    }

    public Conversation(String title, boolean group) {
        this.title = title;
        this.group = group;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<MessageData> getMessages() {
        // Ascending order with a limit of 1000 keeps the oldest messages: with 1200 stored, the
        // newest 200 are left out.
        final List<Message> msgs = new Select()
                .from(Message.class)
                .where(Cache.getTableName(Message.class) + ".Conversation = ?", this.getId())
                .orderBy("timeStamp ASC")
                .limit(1000)
                .execute();

        List<MessageData> list = new ArrayList<MessageData>();
        // Copied element by element because List<Message> is not assignable to List<MessageData>.
        for(MessageData message: msgs) {
            list.add(message);
        }

        return list;
    }

    public final MessageData getLastMessage() {
        // When the query finds no message, the cache stays null, so each later call runs the query
        // again.
        return this.cachedLastMessage == null ?
                (this.cachedLastMessage = new Select()
                        .from(Message.class)
                        .where(Cache.getTableName(Message.class) + ".Conversation = ?", this.getId())
                        .orderBy("timeStamp DESC")
                        .limit(1)
                        .executeSingle()) : this.cachedLastMessage;
    }

    public int compareTo(Object o) {
        int comparison = 0;
        Conversation other = (Conversation)o;
        // Sorts by last-message time, newest first: last times 200 versus 100 give -1, so this one
        // comes first; if either side has no messages, or the times are equal, the result is 0.
        if (this.getLastMessage() != null && other.getLastMessage() != null) {
            if (this.getLastMessage().getTimestamp() < other.getLastMessage().getTimestamp()) {
                comparison = 1;
            } else if (this.getLastMessage().getTimestamp() > other.getLastMessage().getTimestamp()) {
                comparison = -1;
            }
        }
        return comparison;
    }

    public final boolean isGroup() {
        return this.group;
    }
}

/*
 * Mutable holder for one notification: a title set by the caller, a message list that starts
 * empty, and the wall-clock time in milliseconds at construction. hasContent reports content only
 * when a non-empty title and at least one message are both present.
 */
package com.ralnelio.bluedoublecheck.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class WhatsAppNotification {
    public String title;
    public List messages;
    public long timestamp;

    private WhatsAppNotification(List messages) {
        this.title = null;
        this.messages = messages;
        // Set once here; later changes to messages do not update it.
        this.timestamp = new Date().getTime();
    }

    public WhatsAppNotification() {
        this(new ArrayList());
    }

    public final boolean hasContent() {
        return this.messages != null && this.messages.size() > 0 && this.title != null && !this.title.equals("");
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WhatsAppNotification:");
        sb.append("\nTitle: " + this.title);
        sb.append("\nTimestamp: " + this.timestamp);
        sb.append("\nMessages:");

        // Each element is cast to String, so the list must hold only Strings or this throws
        // ClassCastException.
        Iterator iterator = this.messages.iterator();
        while (iterator.hasNext()) {
            sb.append("\n --> " + (String)iterator.next());
        }
        return sb.toString();
    }
}

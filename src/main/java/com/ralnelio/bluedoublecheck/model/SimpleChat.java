/*
 * Lightweight ChatTarget identified only by its title and group flag, for chats that are not
 * stored. The constructor leaves messages and members null, so getMessages returns null rather
 * than an empty list.
 */
package com.ralnelio.bluedoublecheck.model;

import java.util.List;
import java.util.Set;

public final class SimpleChat implements ChatTarget {
    private final String title;
    private final List messages;
    private final Set members;
    private final boolean group;
    private final long lastRead;

    public SimpleChat(String title, long lastRead, boolean group) {
        this.title = title;
        this.messages = null;
        this.members = null;
        this.lastRead = lastRead;
        this.group = group;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List getMessages() {
        return this.messages;
    }

    public final boolean isGroup() {
        return this.group;
    }

    public final boolean equals(Object obj) {
        boolean equals = true;
        if (this != obj) {
            if (obj == null || this.getClass() != obj.getClass()) {
                equals = false;
            } else {
                SimpleChat that = (SimpleChat)obj;
                // lastRead plays no part in equality; title must be non-null on both sides.
                if (this.group != that.group) {
                    equals = false;
                } else if (!this.title.equals(that.title)) {
                    equals = false;
                }
            }
        }
        return equals;
    }

    public final int hashCode() {
        // Consistent with equals: equal titles with different group flags hash one apart, e.g. a
        // title hash of 10 gives 310 or 311.
        return 31 * this.title.hashCode() + (this.group ? 1 : 0);
    }
}

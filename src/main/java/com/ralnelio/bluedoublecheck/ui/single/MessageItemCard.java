/*
 * Holds one displayed entry of a group: its timestamp, its possibly merged text, its type and its
 * file path, all copied from a MessageRecord in MessageCard.c. parentCard keeps the group card
 * that the entry belongs to.
 */
package com.ralnelio.bluedoublecheck.ui.single;

import com.ralnelio.bluedoublecheck.model.MessageType;

final class MessageItemCard extends it.gmariotti.cardslib.library.prototypes.b_2 {
    final MessageCard parentCard;
    protected final long timestamp;
    protected final String text;
    protected final MessageType messageType;
    protected final String filePath;

    public MessageItemCard(MessageCard card, it.gmariotti.cardslib.library.a.b_2 cardParent, long timestamp, String text, MessageType messageType, String filePath) {
        super(card, cardParent);
        this.parentCard = card;
        this.timestamp = timestamp;
        this.text = text;
        this.messageType = messageType;
        this.filePath = filePath;
    }

    protected final String getText() {
        return text;
    }

    protected final long getTimestamp() { return  timestamp; }

}

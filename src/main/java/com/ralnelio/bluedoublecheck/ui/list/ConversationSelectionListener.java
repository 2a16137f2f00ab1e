/*
 * Receives the id of a conversation row the user tapped.
 */
package com.ralnelio.bluedoublecheck.ui.list;

interface ConversationSelectionListener {
    void onConversationSelected(long conversationId);
}

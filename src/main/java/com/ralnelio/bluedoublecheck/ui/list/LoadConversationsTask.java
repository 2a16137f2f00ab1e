package com.ralnelio.bluedoublecheck.ui.list;

import android.os.AsyncTask;

import com.activeandroid.query.Select;

import java.util.Collections;
import java.util.List;

/**
 * Reads every conversation from the database off the UI thread, then refreshes the fragment's
 * status and list.
 */
final class LoadConversationsTask extends AsyncTask {
    final MessageListFragment fragment;

    LoadConversationsTask(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        this.fragment.loaded = true;
        List conversations = new Select().from(com.ralnelio.bluedoublecheck.model.Conversation.class).execute();
        // Order comes from the Conversation type's own natural ordering.
        Collections.sort(conversations);
        this.fragment.conversations = conversations;

        // Load each conversation's last message off the UI thread
        if(this.fragment.conversations != null) {
            for(com.ralnelio.bluedoublecheck.model.Conversation c : (List<com.ralnelio.bluedoublecheck.model.Conversation>) this.fragment.conversations) {
                c.getLastMessage();
            }
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object arg1) {
        // Runs on the UI thread, so views may be touched here. The status is updated before the
        // adapter call.
        fragment.updateStatusView();
        fragment.adapter.a.a();
    }
}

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
        List conversations = new Select().from(com.ralnelio.bluedoublecheck.model.Conversation.class).execute();
        // Order comes from the Conversation type's own natural ordering.
        Collections.sort(conversations);

        // Load each conversation's last message off the UI thread
        if(conversations != null) {
            for(com.ralnelio.bluedoublecheck.model.Conversation conversation : (List<com.ralnelio.bluedoublecheck.model.Conversation>) conversations) {
                conversation.getLastMessage();
            }
        }

        return conversations;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Runs on the UI thread, so views and the fields they read may be touched here. The status
        // is updated before the adapter call.
        fragment.loaded = true;
        fragment.conversations = (List) result;
        fragment.updateStatusView();
        fragment.adapter.a.a();
    }
}

/*
 * Holds the views of one conversation row and reports taps on it. ConversationAdapter fills the
 * view fields and sets conversation on each bind. The click handler reads that field to pass its
 * id to the fragment's listener.
 */
package com.ralnelio.bluedoublecheck.ui.list;

import android.support.v7.widget.bm;
import android.view.View;
import android.widget.TextView;

import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.ui.avatar.AvatarViewHolder;
import com.ralnelio.bluedoublecheck.util.ViewUtils;

final class ConversationViewHolder extends bm {
    final MessageListFragment fragment;

    com.ralnelio.bluedoublecheck.model.Conversation conversation;
    AvatarViewHolder avatar;
    TextView sender;
    TextView lastMessage;
    TextView lastMessageTime;

    public ConversationViewHolder(final MessageListFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        this.avatar = new AvatarViewHolder(view.findViewById(R.id.avatar));
        this.sender = (TextView)view.findViewById(R.id.sender);
        this.lastMessage = (TextView)view.findViewById(R.id.lastMessage);
        this.lastMessageTime = (TextView)view.findViewById(R.id.lastMessageTime);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ViewUtils.setHighlighted(true, lastMessage);
                ViewUtils.setHighlighted(true, lastMessageTime);
                // Both text views get the same highlight call that a row gets when its
                // lastReadTimestamp is later than its message, before the listener is told. The
                // listener is read from the fragment at click time.
                fragment.listener.onConversationSelected(conversation.getId());
            }
        });
    }
}

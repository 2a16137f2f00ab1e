/*
 * Binds each stored Conversation in the fragment's conversations list to a row: it inflates
 * list_item_conversation_list into a ConversationViewHolder, then fills the avatar, title, last
 * message text and time. All data comes from the MessageListFragment it holds. That fragment must
 * have its conversations list and its initialsBackground array ready before any row is bound.
 * LoadConversationsTask replaces the list as a whole when a load finishes.
 */
package com.ralnelio.bluedoublecheck.ui.list;

import android.content.res.TypedArray;
import android.support.v7.widget.ar;
import android.support.v7.widget.bm;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.model.MessageData;
import com.ralnelio.bluedoublecheck.ui.avatar.AvatarViewHolder;
import com.ralnelio.bluedoublecheck.util.ColorUtils;
import com.ralnelio.bluedoublecheck.util.DateFormatter;
import com.ralnelio.bluedoublecheck.util.ViewUtils;

final class ConversationAdapter extends ar {
    final MessageListFragment fragment;

    ConversationAdapter(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int a() {
        // Reads the size on every call, so the count follows whichever list the fragment holds at
        // that moment.
        return this.fragment.conversations.size();
    }

    @Override
    public final bm a(ViewGroup viewGroup) {
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_conversation_list, viewGroup, false);
        // The view is inflated with attachToRoot false. The holder gets the fragment so its click
        // handler can reach the selection listener.
        return new ConversationViewHolder(fragment, convertView);
    }

    @Override
    public final void a(bm holder, int position) {
        ConversationViewHolder itemHolder = (ConversationViewHolder)holder;
        final com.ralnelio.bluedoublecheck.model.Conversation model = (com.ralnelio.bluedoublecheck.model.Conversation)this.fragment.conversations.get(position);
        // Stored on the holder so its click handler reports the id of the conversation shown now,
        // not the one a recycled view showed before.
        itemHolder.conversation = model;

        MessageData msg = model.getLastMessage();
        AvatarViewHolder avatar = itemHolder.avatar;
        String title = model.title;
        TypedArray colors = itemHolder.fragment.initialsBackground;
        if (!model.group) {
            avatar.groupIcon.setVisibility(View.INVISIBLE);
            // Show the first letter of the title, or "G" when it has none
            String initial = "G";
            for (int i = 0; i < title.length(); i++) {
                char ch = title.charAt(i);
                if (Character.isLetter(ch)) {
                    initial = String.valueOf(ch);
                    break;
                }
            }
            // Example: for the title "42 Ann" the loop skips '4', '2' and the space and shows "A".
            // An empty or all-digit title keeps "G".
            avatar.image.setImageDrawable(com.a.a.a_2.a().a(initial, ColorUtils.pickColor(colors, title)));
        } else {
            avatar.groupIcon.setVisibility(View.VISIBLE);
            // Group rows pass an empty text and show the group icon instead. The colour is still
            // picked from the title with the same colour array.
            avatar.image.setImageDrawable(com.a.a.a_2.a().a("", ColorUtils.pickColor(colors, title)));
        }
        itemHolder.sender.setText(model.title);

        // Rows without a last message get the title and an empty text and time.
        if(msg != null) {
            // Group rows put the sender's name in front, as in "Ann : hi". One-to-one rows show
            // only the message text.
            if(model.group)
                itemHolder.lastMessage.setText(msg.getSender().getName() + " : " + msg.getText());
            else
                itemHolder.lastMessage.setText(msg.getText());

            itemHolder.lastMessageTime.setText(DateFormatter.format(itemHolder.fragment.getActivity(), msg.getTimestamp()));

            // Bold (unread) unless lastReadTimestamp is strictly later than the message. Equal
            // timestamps stay bold.
            ViewUtils.setHighlighted(model.lastReadTimestamp > msg.getTimestamp(), itemHolder.lastMessage);
            ViewUtils.setHighlighted(model.lastReadTimestamp > msg.getTimestamp(), itemHolder.lastMessageTime);
        } else {
            itemHolder.lastMessage.setText("");
            itemHolder.lastMessageTime.setText("");
        }
    }
}

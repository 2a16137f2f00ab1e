/*
 * Feeds a ListView one card per sender group. Each element of messageGroups is a Pair of the
 * sender name and that sender's list of (timestamp, message) pairs. getView inflates a fresh row
 * on every call and picks the card class from the type of the group's first entry, passing along
 * the shared backgrounds array and lastReadTime. When new data arrives, the activity writes
 * messageGroups and lastReadTime directly and then calls notifyDataSetChanged.
 */
package com.ralnelio.bluedoublecheck.ui.single;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.model.MessageData;
import com.ralnelio.bluedoublecheck.model.MessageType;

import it.gmariotti.cardslib.library.view.CardViewNative;

import java.util.List;

final class MessageGroupAdapter extends BaseAdapter {
    private final Context context;
    List messageGroups;
    final TypedArray backgrounds;
    long lastReadTime;

    MessageGroupAdapter(Context context, List messageGroups, long lastReadTime) {
        this.context = context;
        this.messageGroups = messageGroups;
        // One TypedArray is obtained per adapter and shared by every card it builds. The activity
        // recycles it when it is destroyed.
        backgrounds = context.getResources().obtainTypedArray(R.array.list_initials_background);
        this.lastReadTime = lastReadTime;
    }

    @Override public int getCount()
    {
        return messageGroups.size();
    }

    @Override public Object getItem(int position)
    {
        return messageGroups.get(position);
    }

    @Override public long getItemId(int position)
    {
        // Ids are plain positions, so an id does not stay attached to a group once the list is
        // rebuilt.
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent)
    {
        // 1. View holder pattern
        final CardHolder cardHolder = new CardHolder();

        // 2. Inflate view
        convertView = LayoutInflater.from(context).inflate(R.layout.card_wrapper, parent, false);
        cardHolder.cardView = (CardViewNative) convertView.findViewById(R.id.card_view);

        convertView.setTag(cardHolder);

        // 4. Set the card to the card view
       Pair pair = (Pair) ((List) ((Pair)messageGroups.get(position)).second).get(0);
       MessageData message = (MessageData) pair.second;
       if (message.getType().equals(MessageType.PICTURE)){
            PictureCard pictureCard = new PictureCard(context, backgrounds, (Pair) messageGroups.get(position), lastReadTime);
            pictureCard.A();
            cardHolder.cardView.setCard(pictureCard);
        }
       else if ((message.getType().equals(MessageType.AUDIO) || message.getType().equals(MessageType.VOICE_NOTE)) && message.getMetadata() != null){
            AudioMessageCard audioMessageCard = new AudioMessageCard(context, backgrounds, (Pair) messageGroups.get(position), lastReadTime);
            audioMessageCard.A();
            cardHolder.cardView.setCard(audioMessageCard);
        }
        else{
           MessageCard messageCard = new MessageCard(context,backgrounds , (Pair)messageGroups.get(position), lastReadTime);
           messageCard.A();
           cardHolder.cardView.setCard(messageCard);
       }
        return convertView;
    }

}

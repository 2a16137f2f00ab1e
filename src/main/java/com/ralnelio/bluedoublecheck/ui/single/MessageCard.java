/*
 * Card for one sender group, built from a Pair of the sender name and a list of (timestamp,
 * MessageRecord) pairs. b makes a HeaderCard from the name, and c turns each pair into a
 * MessageItemCard. a(card, view) then fills the text layout for one such item with its HTML-parsed
 * text, tappable links and its time. AudioMessageCard reuses the constructor and fields and
 * replaces only the layout and the row binding.
 */
package com.ralnelio.bluedoublecheck.ui.single;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.model.MessageRecord;
import com.ralnelio.bluedoublecheck.util.DateFormatter;
import com.ralnelio.bluedoublecheck.util.ViewUtils;

import it.gmariotti.cardslib.library.a.p;

import java.util.ArrayList;
import java.util.List;

class MessageCard extends it.gmariotti.cardslib.library.prototypes.a_2 {
    final TypedArray backgrounds;
    private final Pair messageData;
    protected final long lastReadTime;

    public MessageCard(Context context, TypedArray backgrounds, Pair messageData, long lastReadTime) {
        super(context);
        this.backgrounds = backgrounds;
        this.messageData = messageData;
        this.lastReadTime = lastReadTime;
    }

    @Override
    public int a() {
        return R.layout.card_inner;
    }

    @Override public View a(it.gmariotti.cardslib.library.prototypes.d card, View view) {
        TextView text = (TextView) view.findViewById(R.id.combinedMessage);
        TextView timestampView = (TextView) view.findViewById(R.id.combinedTimestamp);
        final MessageItemCard item = (MessageItemCard) card;
        text.setText(Html.fromHtml(ViewUtils.formatMessage(item.getText())));
        // Without LinkMovementMethod, links in the parsed HTML would be drawn but would not
        // respond to taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());

        // The time is shown only when the entry is older than lastReadTime.
        timestampView.setText(DateFormatter.formatTime(z, item.getTimestamp()));
        ViewUtils.setVisible(lastReadTime > item.getTimestamp(), timestampView);

        return view;
    }

    @Override
    protected final p b() {
        return new HeaderCard(this, z, ((String)messageData.first));
    }

    @Override
    protected final List c() {
        List<MessageItemCard> cards = new ArrayList<MessageItemCard>();
        for (Pair messageItem : (List<Pair>)messageData.second) {
            // Both card arguments are this group card, and the record's metadata becomes the
            // item's filePath, which AudioMessageCard later opens.
            cards.add(new MessageItemCard(this, this, (Long) messageItem.first, ((MessageRecord)messageItem.second).text, ((MessageRecord)messageItem.second).getType(), ((MessageRecord)messageItem.second).metadata));
        }
        return cards;
    }
}

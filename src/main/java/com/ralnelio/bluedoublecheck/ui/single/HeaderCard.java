/*
 * Header of one sender group. It shows the sender name and colours it with ColorUtils.pickColor
 * over the parent MessageCard's backgrounds array, which is the TypedArray the adapter obtained
 * and the activity recycles on destroy.
 */
package com.ralnelio.bluedoublecheck.ui.single;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.util.ColorUtils;

import it.gmariotti.cardslib.library.a.p;

final class HeaderCard extends p {
    final MessageCard parentCard;
    private final String userName;

    public HeaderCard(MessageCard card, Context context, String userName) {
        super(context);
        this.parentCard = card;
        this.userName = userName;
    }

    @Override public final void a(View convertView) {
        TextView nameView = (TextView) convertView.findViewById(R.id.user_name);
        nameView.setText(userName);
        nameView.setTextColor(ColorUtils.pickColor(parentCard.backgrounds, userName));
    }

}

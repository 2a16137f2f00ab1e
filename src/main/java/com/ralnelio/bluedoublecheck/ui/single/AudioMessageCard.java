package com.ralnelio.bluedoublecheck.ui.single;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.util.DateFormatter;
import com.ralnelio.bluedoublecheck.util.ViewUtils;

import java.io.File;

public final class AudioMessageCard extends MessageCard {

    public AudioMessageCard(Context context, TypedArray backgrounds, Pair messageData, long lastReadTime) {
        super(context, backgrounds, messageData, lastReadTime);
    }


    @Override
    public int a() {
        // findViewById below looks up combinedTimestamp and audioButton in this layout instead of
        // the text layout of MessageCard.
        return R.layout.card_inner_audio;
    }

    @Override
    public View a(it.gmariotti.cardslib.library.prototypes.d card, View view) {
        TextView timestampView = (TextView) view.findViewById(R.id.combinedTimestamp);
        final MessageItemCard item = (MessageItemCard) card;
        timestampView .setText(DateFormatter.formatTime(z, item.getTimestamp()));
        ViewUtils.setVisible(lastReadTime > item.getTimestamp(), timestampView);

        ImageButton audioButton = (ImageButton) view.findViewById(R.id.audioButton);
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.filePath != null){
                    File file = new File(item.filePath);
                    // The path can outlive the file, so existence is checked when the button is
                    // tapped rather than when the card is built.
                    if(file.exists()){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(file), "audio/*");
                        // createChooser asks the user to pick a player on every tap instead of
                        // going straight to a saved default.
                        z.startActivity(Intent.createChooser(intent, null));
                    }
                    else{
                        Toast.makeText(z, "The audio was deleted!", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(z, "The audio could not be found, check in WhatsApp :(", Toast.LENGTH_LONG).show();
                }
            }
        });
        return view;
    }
}

/*
 * Binds one picture message into a card view. It stamps the time, decodes the message's image file
 * at reduced size and wires a tap handler. When the file decodes, a tap opens it in an external
 * image viewer if it still exists, or shows a long toast if it has been removed. When it does not
 * decode, a 200 by 200 placeholder is shown and a tap opens a not-found dialog instead. The static
 * decoder is the only path from file to bitmap, and its null result is what picks the placeholder
 * branch.
 */
package com.ralnelio.bluedoublecheck.ui.single;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.q;
import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.util.DateFormatter;
import com.ralnelio.bluedoublecheck.util.ViewUtils;

import java.io.File;

public final class PictureCard extends MessageCard {
    public PictureCard(Context context, TypedArray backgrounds, Pair messageData, long lastReadTime) {
        super(context, backgrounds, messageData, lastReadTime);
    }

    /**
     * Decodes the picture at the given path, downsampled by a factor of 4.
     * @param filePath The path of the picture file, may be null.
     * @return The decoded bitmap, or null if there is no path or it could not be decoded.
     */
    private static Bitmap decodePicture(String filePath) {
        // Both a null path and a thrown exception end in null, so callers need only one null
        // check.
        try {
            Bitmap bitmap = null;
            if (filePath != null) {
                BitmapFactory.Options resizingOptions = new BitmapFactory.Options();
                // A sample size of 4 keeps every fourth pixel in each direction, so a 4000x3000
                // photo decodes to 1000x750, one sixteenth of the pixels.
                resizingOptions.inSampleSize = 4;
                bitmap = BitmapFactory.decodeFile(filePath, resizingOptions);
            }
            return bitmap;
        } catch (Exception e) {
            // The failure is only logged; the card still renders, showing the placeholder.
            Log.w("StandaloneCardWithPicture", "Could not get bitmap from " + filePath);
            return null;
        }
    }

    @Override
    public int a() {
        // Layout inflated for this card; the view ids looked up in the binding method below must
        // exist in it.
        return R.layout.card_inner_picture;
    }

    /**
     * This method will fill the view of the card with texts and resources.
     *
     * @param cardModel the instance of {@link it.gmariotti.cardslib.library.prototypes.d}
     * @param convertView The View for the card.
     * @return The filled in View.
     */
    @Override
    public View a(it.gmariotti.cardslib.library.prototypes.d cardModel, View convertView) {
        final MessageItemCard messageItem = (MessageItemCard) cardModel;
        final TextView timeText = (TextView) convertView.findViewById(R.id.combinedTimestamp);
        timeText.setText(DateFormatter.format(this.z, messageItem.getTimestamp()));
        // The timestamp shows only when the last read time is strictly later than the message. For
        // example, last read 1000 and message 900 shows it, while equal times hide it.
        ViewUtils.setVisible((lastReadTime > messageItem.getTimestamp()), timeText);

        final ImageView imageView = (ImageView) convertView.findViewById(R.id.imageMessage);
        Bitmap bitmap = decodePicture(messageItem.filePath);
        // Captured once at bind time and read by the click listener, so tap behaviour matches what
        // the card displayed.
        final boolean hasPicture;
        if (bitmap == null) {
            // Layout params are in pixels and take effect only after requestLayout, which is why
            // it follows the two size changes.
            imageView.getLayoutParams().height = 200;
            imageView.getLayoutParams().width = 200;
            imageView.requestLayout();
            imageView.setImageResource(R.drawable.placeholder_image);
            hasPicture = false;
        } else {
            imageView.setImageBitmap(bitmap);
            hasPicture = true;
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasPicture) {
                    File fileToOpen = new File(messageItem.filePath);
                    // The file can be deleted after the card was bound, so its existence is
                    // checked again at tap time.
                    if (fileToOpen.exists()) {
                        Uri uri = Uri.fromFile(fileToOpen);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // The wildcard image type lets any installed image viewer handle the file
                        // URI.
                        intent.setDataAndType(uri, "image/*");
                        z.startActivity(intent);
                    } else {
                        Toast.makeText(z, "Something went wrong getting the picture, " +
                                "please see them in WhatsApp :(", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Without a decoded picture no viewer is tried, and a dialog built from the
                    // image-not-found strings is shown. Both listener callbacks below cancel the
                    // dialog, so either button closes it.
                    new com.afollestad.materialdialogs.d((Activity) z)
                            .d(q.a)
                            .a(z.getString(R.string.dialog_image_not_found_title))
                            .b(z.getString(R.string.dialog_image_not_found_message))
                            .b(R.string.dialog_changelog_button_ok)
                            .a(new com.afollestad.materialdialogs.e() {
                                @Override
                                public void a(com.afollestad.materialdialogs.c_2 dialog) {
                                    dialog.cancel();
                                }

                                @Override
                                public void b(com.afollestad.materialdialogs.c_2 dialog) {
                                    dialog.cancel();
                                }
                            })
                            .b()
                            .show();
                }
            }
        });

        return convertView;
    }
}

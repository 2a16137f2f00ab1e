/*
 * Classifies a message text as a media type by comparing it exactly with four localized
 * placeholder strings from resources. Any other text counts as plain text.
 */
package com.ralnelio.bluedoublecheck.parser;

import android.content.Context;
import android.content.res.Resources;

import com.ralnelio.bluedoublecheck.model.MessageType;

public final class MediaTypeDetector {

    public static MessageType detectMediaType(Context context, String msg) {
        Resources resources = context.getResources();
        // Comparisons are exact and case-sensitive and run in the order voice note, audio,
        // picture, video. A placeholder with extra words around it falls through to TEXT.
        if (msg != null) {

            if (msg.equals(resources.getString(ParserStrings.multimedia_detector_voice_note))) {
                return MessageType.VOICE_NOTE;
            }

            if (msg.equals(resources.getString(ParserStrings.multimedia_detector_audio))) {
                return MessageType.AUDIO;
            }

            if (msg.equals(resources.getString(ParserStrings.multimedia_detector_picture))) {
                return MessageType.PICTURE;
            }

            if (msg.equals(resources.getString(ParserStrings.multimedia_detector_video))) {
                return MessageType.VIDEO;
            }
        }

        // Both a null text and any unmatched text give TEXT.
        return MessageType.TEXT;
    }
}

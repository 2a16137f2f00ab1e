package com.ralnelio.bluedoublecheck.model;

import android.os.Environment;

import java.io.File;

public enum MessageType {
	/**
	 * The enum value for regular text messages.
	 */
    TEXT(null),

    /**
	 * The enum value for image messages.
	 */
    PICTURE(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Images/").getAbsolutePath()),

    /**
	 * The enum value for voice-note sounds.
	 */
    VOICE_NOTE(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Voice Notes/").getAbsolutePath()),

    /**
	 * The enum value for audio sounds.
	 */
    AUDIO(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Audio/").getAbsolutePath()),

    /**
	 * The enum value for video messages.
	 */
    VIDEO(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Video/").getAbsolutePath());

    public String folderPath;

    MessageType(String path) {
        this.folderPath = path;
    }

    MessageType() {

    }
}

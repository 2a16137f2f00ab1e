/*
 * Defines int constants naming string resources: date and time wording, and the four media
 * placeholders that MediaTypeDetector compares message texts against.
 */
package com.ralnelio.bluedoublecheck.parser;

public final class ParserStrings {
    public static final int preposition_for_date = 2131624072;

    public static final int preposition_for_time = 2131624073;
    public static final int relative_time = 2131624075;

    public static final int date_time = 2131623995;

    public static final int multimedia_detector_audio = 2131624064;
    public static final int multimedia_detector_picture = 2131624065;
    public static final int multimedia_detector_video = 2131624066;
    public static final int multimedia_detector_voice_note = 2131624067;
}

package com.daltetro.rating;

/**
 * Each value reaches RatingListener.onRatingAction together with the star rating.
 */
public enum RatingAction {

    /**
     * The user gave a high rating and went to Google Play.
     */
    HIGH_RATING_WENT_TO_GOOGLE_PLAY,

    /**
     * The user gave a low rating and gave feedback.
     */
    LOW_RATING_GAVE_FEEDBACK,

    /**
     * The user gave a low rating and refused to give feedback.
     */
    LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,

    /**
     * The user gave a low rating.
     */
    LOW_RATING,

    /**
     * The prompt was dismissed with the cross.
     */
    DISMISSED_WITH_CROSS,

    /**
     * The user shared the app.
     */
    SHARED_APP,
}

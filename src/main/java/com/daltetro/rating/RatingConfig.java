/*
 * Holds mutable settings for a rating prompt: title, colours, icon, cancelability and a listener,
 * plus package-private minimum rating, request count and package name. The no-argument constructor
 * leaves packageName null, and the Context constructor fills it from the application context.
 */
package com.daltetro.rating;

import android.content.Context;
import android.util.Log;

/**
 * Settings for the rating prompt.
 */
public final class RatingConfig {
    public boolean hasCustomTitle;
    public String title;
    public boolean showCloseButton;
    public int titleTextColor = 0xFFFFFFFF;
    public int textColor = 0xFF000000;
    public int buttonColor = 0xFF444444;
    /**
     * Copied from buttonColor when the object is built, so it starts as 0xFF444444. A later change
     * to buttonColor does not carry over.
     */
    public int buttonTextColor = buttonColor;
    public int buttonBackgroundColor = 0xFFFFFFFF;
    public int iconResId = com.daltetro.resources.DrawableIds.ic_launcher;
    public int iconTint = 0xFF000000;
    public int backgroundColor = 0xFFFFFFFF;
    public int dividerColor = 0xFF888888;
    int minRating = 0;
    public int ratingColor = 0xFFFFFFFF;
    int ratingRequestCount = -1;
    public boolean cancelable = true;
    /**
     * By default, each action and its star rating are only logged. Assign another listener to
     * react to them.
     */
    public RatingListener listener = new RatingListener() {
        @Override
        public void onRatingAction(RatingAction action, float rating) {
            Log.i("RatingReminder", "ACTION: " + action + " - STARS:" + rating);
        }
    };
    String packageName;

    public RatingConfig() {
    }

    public RatingConfig(Context context) {
        this.packageName = context.getApplicationContext().getPackageName();
    }

}

package com.daltetro.rating;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides when the rating prompt appears: after a number of launches, until the user rated or
 * declined.
 */
public final class RatingManager {

    private static final int LAUNCHES_BEFORE_PROMPT = 5;

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("RatingManager", Context.MODE_PRIVATE);
    }

    public void registerLaunch(Context context) {
        SharedPreferences preferences = preferences(context);
        preferences.edit().putInt("launches", preferences.getInt("launches", 0) + 1).commit();
    }

    public boolean shouldShowRatingDialog(Context context) {
        SharedPreferences preferences = preferences(context);
        return !preferences.getBoolean("answered", false)
                && preferences.getInt("launches", 0) >= LAUNCHES_BEFORE_PROMPT;
    }

    /**
     * Called once the user rated or declined, so the prompt doesn't come back.
     */
    static void markAnswered(Context context) {
        preferences(context).edit().putBoolean("answered", true).commit();
    }
}

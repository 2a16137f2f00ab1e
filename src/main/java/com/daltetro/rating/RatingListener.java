package com.daltetro.rating;

/**
 * Interface that is notified when a rating action is completed.
 */
public interface RatingListener {
    /**
     * Receives the action together with the star rating as a float.
     */
    void onRatingAction(RatingAction action, float rating);
}

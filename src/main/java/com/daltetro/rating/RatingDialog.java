/*
 * Builds the dialog's whole view in code from a RatingConfig: an optional close cross, a tinted
 * icon, the title, a divider, a five-star bar with whole-star steps and a hidden feedback panel.
 * Four or five stars open the store page for config.packageName at once, while one to three stars
 * reveal the panel, whose buttons open a mail composer or decline. Each button and star path ends
 * in answer, which records the answer with RatingManager, reports the action and rating to
 * config.listener and dismisses the dialog.
 */
package com.daltetro.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Asks for a star rating. A high one opens the app's store page; a low one offers to send
 * feedback by mail to the config's title.
 */
public class RatingDialog extends DialogFragment {

    /**
     * Compared with the bar's float rating; with step size 1 the bar reports whole numbers, so 4
     * and 5 count as high.
     */
    private static final float HIGH_RATING = 4;

    private final RatingConfig config;

    public RatingDialog(RatingConfig config) {
        this.config = config;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // setPadding, like the divider height of 2 below, takes raw pixels, not
        // density-independent units.
        layout.setPadding(32, 32, 32, 32);
        layout.setBackgroundColor(config.backgroundColor);

        if (config.showCloseButton) {
            TextView close = new TextView(activity);
            close.setText("\u2715");
            close.setTextColor(config.textColor);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cross reports a rating of 0, whatever the bar shows.
                    answer(activity, RatingAction.DISMISSED_WITH_CROSS, 0);
                }
            });
            layout.addView(close);
        }

        ImageView icon = new ImageView(activity);
        icon.setImageResource(config.iconResId);
        icon.setImageTintList(ColorStateList.valueOf(config.iconTint));
        layout.addView(icon);

        TextView title = new TextView(activity);
        title.setText(config.title);
        title.setTextColor(config.titleTextColor);
        layout.addView(title);

        View divider = new View(activity);
        divider.setBackgroundColor(config.dividerColor);
        layout.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));

        final RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setProgressTintList(ColorStateList.valueOf(config.ratingColor));
        layout.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Shown after a low rating.
        final LinearLayout feedback = new LinearLayout(activity);
        feedback.setOrientation(LinearLayout.VERTICAL);
        feedback.setVisibility(View.GONE);
        TextView question = new TextView(activity);
        question.setText("Would you tell us what to improve?");
        question.setTextColor(config.textColor);
        feedback.addView(question);
        feedback.addView(button(activity, "Send feedback", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + config.title)));
                answer(activity, RatingAction.LOW_RATING_GAVE_FEEDBACK, ratingBar.getRating());
            }
        }));
        feedback.addView(button(activity, "No, thanks", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(activity, RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK, ratingBar.getRating());
            }
        }));
        layout.addView(feedback);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // Runs for user touches and programmatic changes alike, because fromUser is not
                // checked. Example: a tap on the third star gives 3.0, which only shows the panel.
                // The user can then still tap the fourth star, which opens the store and ends the
                // dialog.
                if (rating >= HIGH_RATING) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + config.packageName)));
                    answer(activity, RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY, rating);
                } else if (rating > 0) {
                    feedback.setVisibility(View.VISIBLE);
                }
            }
        });

        // When cancelling is allowed, a back press or outside touch dismisses without calling
        // answer. Nothing is recorded then, so the prompt can come back.
        setCancelable(config.cancelable);
        return new AlertDialog.Builder(activity).setView(layout).create();
    }

    private Button button(Activity activity, String text, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setTextColor(config.buttonTextColor);
        button.setBackgroundColor(config.buttonBackgroundColor);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Marks the prompt answered first, so shouldShowRatingDialog returns false from then on. It
     * then reports to config.listener, which must be set, and dismisses.
     */
    private void answer(Activity activity, RatingAction action, float rating) {
        RatingManager.markAnswered(activity);
        config.listener.onRatingAction(action, rating);
        dismiss();
    }
}

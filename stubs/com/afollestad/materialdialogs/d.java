// Stand-in for the dialog library's builder; it builds a framework AlertDialog (c_2).
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Builds a framework AlertDialog: a custom view replaces the message, the theme and look settings
 * are ignored, and the positive button calls the callback's b while any other calls a; without a
 * callback, clicks do nothing.
 */
public class d {
    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private View customView;
    private e callback;

    public d(Context context) {
        this.context = context;
    }

    public d a(int titleRes) {
        return a(context.getString(titleRes));
    }

    public d a(String title) {
        this.title = title;
        return this;
    }

    public d b(String message) {
        this.message = message;
        return this;
    }

    public d a(View view) {
        this.customView = view;
        return this;
    }

    /** A look setting of the library; the framework dialog has no use for it. */
    public d a() {
        return this;
    }

    /** The theme; the dialog takes the context's theme. */
    public d d(q theme) {
        return this;
    }

    public d b(int positiveRes) {
        this.positiveText = context.getText(positiveRes);
        return this;
    }

    public d c(int negativeRes) {
        this.negativeText = context.getText(negativeRes);
        return this;
    }

    public d a(e callback) {
        this.callback = callback;
        return this;
    }

    public c_2 b() {
        final c_2 dialog = new c_2(context);
        DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                if (callback == null) {
                    return;
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    callback.b(dialog);
                } else {
                    callback.a(dialog);
                }
            }
        };
        if (title != null) dialog.setTitle(title);
        // A custom view takes the place of the content.
        if (customView != null) dialog.setView(customView);
        else if (message != null) dialog.setMessage(message);
        if (positiveText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, buttons);
        if (negativeText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, buttons);
        return dialog;
    }
}

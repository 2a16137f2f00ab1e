/*
 * Small view helpers: bold or plain text for the read state, visible or gone, and message text
 * turned into HTML with linked web addresses.
 */
package com.ralnelio.bluedoublecheck.util;

import android.graphics.Typeface;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Read text is plain; unread text is bold.
     */
    public static void setHighlighted(boolean read, TextView view) {
        view.setTypeface(null, read ? Typeface.NORMAL : Typeface.BOLD);
    }

    public static void setVisible(boolean visible, View view) {
        // GONE also frees the view's space in the layout, unlike INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Escapes the message for Html.fromHtml, keeping the "<br/>" joins of merged messages and
     * turning web addresses into links.
     */
    public static String formatMessage(String message) {
        StringBuilder html = new StringBuilder();
        // Limit -1 keeps empty trailing pieces, so a message ending in "<br/>" keeps that break.
        for (String line : message.split("<br/>", -1)) {
            if (html.length() > 0) {
                html.append("<br/>");
            }
            Matcher matcher = Patterns.WEB_URL.matcher(line);
            int start = 0;
            while (matcher.find()) {
                String url = matcher.group();
                String href = url.contains("://") ? url : "http://" + url;
                // The text before the match, the href and the link text are each escaped, so
                // characters such as "<" or "&" in a message cannot form tags.
                html.append(android.text.TextUtils.htmlEncode(line.substring(start, matcher.start())))
                        .append("<a href=\"").append(android.text.TextUtils.htmlEncode(href)).append("\">")
                        .append(android.text.TextUtils.htmlEncode(url)).append("</a>");
                start = matcher.end();
            }
            html.append(android.text.TextUtils.htmlEncode(line.substring(start)));
        }
        return html.toString();
    }
}

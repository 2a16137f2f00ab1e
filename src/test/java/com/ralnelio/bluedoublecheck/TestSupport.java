package com.ralnelio.bluedoublecheck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnelio.bluedoublecheck.notification.NotificationListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shared steps of the tests: waiting for the app's background work and reading the screen.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Runs the main looper until the condition holds, giving background threads (AsyncTask, the
     * event bus's background delivery) time to post their results; fails after five seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }

    /**
     * Lets background work finish when there is no condition to wait for.
     */
    public static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The texts of the visible text views under the view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Grants or withdraws notification access as the system's settings screen does.
     */
    public static void setNotificationAccess(Context context, boolean granted) {
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                granted ? new ComponentName(context, NotificationListener.class).flattenToString() : "");
    }

    /**
     * Saves a PNG of the activity's window under target/ (the test class needs
     * GraphicsMode NATIVE to draw real pixels).
     */
    public static void screenshot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

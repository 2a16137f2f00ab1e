package com.ralnelio.bluedoublecheck.ui.announcement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.ralnelio.bluedoublecheck.TestSupport;
import com.ralnelio.bluedoublecheck.ui.list.ConversationListActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The announcements the conversation list fetches, served by a local server that the standard
 * proxy settings point the app's fixed address at.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerAnnouncementsTest {

    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String json;
    private ActivityController<ConversationListActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] body = json.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        controller.pause().stop().destroy();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private static String announcement(String id, boolean enabled, int moreThan, int lessThan, int times) {
        return String.format("{\"enabled\":%s,\"id\":\"%s\",\"title\":\"%2$s\",\"text\":\"About %2$s\","
                + "\"uri\":\"https://example.com/%2$s\",\"moreThanVersionCode\":%d,\"lessThanVersionCode\":%d,"
                + "\"numTimesShowUntilOK\":%d}", enabled, id, moreThan, lessThan, times);
    }

    /** Starts the list as the tutorial does, announcements last checked that many hours ago. */
    private Activity launch(long hoursSinceCheck) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("WhatsAppBlue", 0).edit()
                .putLong("timeAnnouncementLastCheck", System.currentTimeMillis() - hoursSinceCheck * 3600000L)
                .commit();
        controller = Robolectric.buildActivity(ConversationListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConversationListActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)).setup();
        return controller.get();
    }

    /** Waits for the dialog after the shownBefore ones and checks it is the announcement id. */
    private static AlertDialog awaitAnnouncement(int shownBefore, String id) throws Exception {
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().size() > shownBefore);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(id, shadowOf(dialog).getTitle().toString());
        assertEquals("About " + id, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void announcementShowsAndOkOpensItsLinkForGood() throws Exception {
        json = "[" + announcement("a1", true, 0, 100, 3) + "," + announcement("a2", true, 0, 100, 3) + "]";
        Activity activity = launch(7);
        press(awaitAnnouncement(0, "a1"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://announcements.example/projects/shh/push_notifications.json", requests.get(0));
        assertEquals("https://example.com/a1", shadowOf(activity).getNextStartedActivity().getDataString());

        launch(7);
        awaitAnnouncement(1, "a2");
    }

    @Test
    public void onlyEnabledInRangeAndNotShownEnoughTimesEverySixHours() throws Exception {
        // The app's version code 1 lies on a bound of the two ranges that seem to reach it.
        json = "[" + announcement("off", false, 0, 100, 3) + "," + announcement("newer", true, 1, 100, 3) + ","
                + announcement("older", true, 0, 1, 3) + "," + announcement("twice", true, 0, 2, 2) + ","
                + announcement("last", true, 0, 100, 3) + "]";
        launch(7);
        press(awaitAnnouncement(0, "twice"), DialogInterface.BUTTON_NEGATIVE);

        launch(5);
        TestSupport.settle();
        assertEquals(1, requests.size());

        launch(7);
        press(awaitAnnouncement(1, "twice"), DialogInterface.BUTTON_NEGATIVE);
        launch(7);
        awaitAnnouncement(2, "last");
        assertEquals(3, requests.size());
    }
}

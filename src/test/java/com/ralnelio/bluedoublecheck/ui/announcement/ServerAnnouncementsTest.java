/*
 * Serves a JSON announcement list to ConversationListActivity through a local HTTPS proxy.
 * startServer loads the trust-store keystore as server keys and accepts CONNECT requests on a
 * loopback socket. For each one it replies 200, wraps the same socket in server-side TLS, records
 * the requested URL and answers with the current json field. The https.proxyHost and
 * https.proxyPort properties route the app's connections to it; stopServer clears them and closes
 * the socket, which ends the accept loop. launch backdates the last check and starts a fresh list,
 * and awaitAnnouncement waits for the next dialog and checks its title and text.
 */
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

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The announcements the conversation list fetches, served over TLS by a local proxy that the
 * standard https proxy settings point the app's fixed address at. Its certificate is in the test
 * keystore that the build makes the tests' trust store.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerAnnouncementsTest {

    private final List<String> requests = new CopyOnWriteArrayList<>();
    private ServerSocket proxy;
    private String json;
    private ActivityController<ConversationListActivity> controller;

    @Before
    public void startServer() throws Exception {
        // The keystore path and password come from the JVM's trust-store properties; the same
        // password opens both the store and its key.
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.trustStore")), password), password);
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null trust managers and random source mean the defaults; only the server's own key is
        // needed.
        tls.init(keys.getKeyManagers(), null, null);
        // Port 0 picks a free port; the socket listens on loopback only.
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            // Once proxy.close() runs, accept throws, the catch swallows it and the loop condition
            // ends the thread.
            while (!proxy.isClosed()) {
                try (Socket socket = proxy.accept()) {
                    // CONNECT host:port, then the GET inside the tunnel, each ending with an empty line.
                    String target = readHead(socket).split(" ")[1];
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes("UTF-8"));
                    // Layers TLS over the already open socket. With autoClose false, closing the
                    // TLS socket leaves the plain socket to the outer try.
                    try (SSLSocket inner = (SSLSocket) tls.getSocketFactory().createSocket(socket, null, 0, false)) {
                        inner.setUseClientMode(false);
                        // For example, target "announcements.example:443" and GET path
                        // "/projects/shh/push_notifications.json" give the URL asserted in the
                        // first test.
                        requests.add("https://" + target.replace(":443", "") + readHead(inner).split(" ")[1]);
                        // json is read when a request arrives, so each test sets it before
                        // launching.
                        byte[] body = json.getBytes("UTF-8");
                        inner.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length
                                + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                        inner.getOutputStream().write(body);
                    }
                } catch (Exception e) {
                    // Closed with the test.
                }
            }
        }).start();
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    /** Reads a request's head unbuffered, so nothing after it is taken; returns its first line. */
    private static String readHead(Socket socket) throws Exception {
        InputStream in = socket.getInputStream();
        StringBuilder head = new StringBuilder();
        // Reads one byte at a time: a buffered reader could swallow the TLS handshake bytes that
        // follow the CONNECT head. Reading stops at the blank line or at end of stream.
        for (int c; head.indexOf("\r\n\r\n") < 0 && (c = in.read()) >= 0; ) {
            head.append((char) c);
        }
        // A head without a line break makes substring throw; in the server thread the catch drops
        // that connection.
        return head.substring(0, head.indexOf("\r\n"));
    }

    @After
    public void stopServer() throws Exception {
        // Every test launches at least once, so controller is set here.
        controller.pause().stop().destroy();
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        proxy.close();
    }

    private static String announcement(String id, boolean enabled, int moreThan, int lessThan, int times) {
        return String.format("{\"enabled\":%s,\"id\":\"%s\",\"title\":\"%2$s\",\"text\":\"About %2$s\","
                + "\"uri\":\"https://example.com/%2$s\",\"moreThanVersionCode\":%d,\"lessThanVersionCode\":%d,"
                + "\"numTimesShowUntilOK\":%d}", enabled, id, moreThan, lessThan, times);
    }

    /** Starts the list as the tutorial does, announcements last checked that many hours ago. */
    private Activity launch(long hoursSinceCheck) {
        if (controller != null) {
            // Closes the previous list before the next launch starts another one.
            controller.pause().stop().destroy();
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("WhatsAppBlue", 0).edit()
                .putLong("timeAnnouncementLastCheck", System.currentTimeMillis() - hoursSinceCheck * 3600000L)
                .commit();
        controller = Robolectric.buildActivity(ConversationListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConversationListActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)).setup();
        return controller.get();
    }

    /** Waits for the dialog after the shownBefore ones and checks it is the announcement id. */
    private static AlertDialog awaitAnnouncement(int shownBefore, String id) throws Exception {
        // The shown-dialog list keeps growing during a test, so shownBefore is the number of
        // earlier announcement dialogs.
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
        // OK on a1 opens its link and retires it, so the next launch shows a2.
        json = "[" + announcement("a1", true, 0, 100, 3) + "," + announcement("a2", true, 0, 100, 3) + "]";
        Activity activity = launch(7);
        press(awaitAnnouncement(0, "a1"), DialogInterface.BUTTON_POSITIVE);
        // The announcements come from the app's fixed address.
        assertEquals("https://announcements.example/projects/shh/push_notifications.json", requests.get(0));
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
        // off is disabled and the bounds exclude newer and older, so twice is shown first.
        launch(7);
        // The negative button dismisses without OK, so twice stays eligible until it has been
        // shown twice.
        press(awaitAnnouncement(0, "twice"), DialogInterface.BUTTON_NEGATIVE);

        // Five hours is under six, so no fetch happens and requests stays at 1.
        launch(5);
        // Settling gives any fetch time to run before the count is checked.
        TestSupport.settle();
        assertEquals(1, requests.size());

        launch(7);
        press(awaitAnnouncement(1, "twice"), DialogInterface.BUTTON_NEGATIVE);
        launch(7);
        // twice has now been shown its two times, so the next eligible entry, last, appears.
        awaitAnnouncement(2, "last");
        // Three fetches: one for each of the 7-hour launches.
        assertEquals(3, requests.size());
    }
}

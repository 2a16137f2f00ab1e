/*
 * Checks the conversation list's navigation drawer: it starts open for a new user, and each row
 * tapped through clickRow starts the expected screen or takes its effect. The list is started and
 * closed through PromptsTest.launch and closeAll, so it runs as the other prompt tests run it.
 * clickRow opens the drawer with the home button, idles, taps by position, idles again and asserts
 * that the drawer has closed before returning the intent the tap started.
 */
package com.ralnelio.bluedoublecheck.ui.list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.daltetro.core.invitefriends.InviteFriendsActivity;
import com.daltetro.rating.RatingDialog;
import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.settings.SettingsActivity;
import com.ralnelio.bluedoublecheck.ui.inapp.InAppProductListActivity;
import com.ralnelio.bluedoublecheck.ui.menu.NavigationDrawerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The conversation list's navigation drawer and its seven rows.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private ConversationListActivity activity;
    private NavigationDrawerFragment drawer;

    @Before
    public void startList() {
        // launch closes anything left running and returns the list it started.
        activity = PromptsTest.launch();
        // The drawer fragment is found by its container id, so its open state can be asserted
        // after each tap.
        drawer = (NavigationDrawerFragment) activity.getFragmentManager().findFragmentById(R.id.navigation_drawer);
    }

    @After
    public void closeList() {
        // Destroys every activity launch recorded, so none carries over to the next test.
        PromptsTest.closeAll();
    }

    /** Opens the drawer with the home button as a user does, then taps the row. */
    private Intent clickRow(int position) {
        // clickMenuItem returns true only if the home item was handled, and here it opens the
        // drawer.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(drawer.isDrawerOpen());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((ListView) drawer.getView()).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen());
        // getNextStartedActivity consumes the intent, so each call sees only what the row just
        // tapped started; rows that start nothing give null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerOpensForANewUserAndEachRowDoesItsJob() {
        // A new user finds it open; the home button closes it.
        assertTrue(drawer.isDrawerOpen());
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertFalse(drawer.isDrawerOpen());

        assertEquals(SettingsActivity.class.getName(), clickRow(0).getComponent().getClassName());
        assertEquals(InAppProductListActivity.class.getName(), clickRow(1).getComponent().getClassName());
        Intent invite = clickRow(2);
        assertEquals(InviteFriendsActivity.class.getName(), invite.getComponent().getClassName());
        // Opened from the drawer, the invite intent has no use count, unlike the invite started
        // automatically on a launch.
        assertFalse(invite.hasExtra("num_uses"));

        // Row 3 starts no screen; its effect is the copied URL and the toast.
        clickRow(3);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.getString(R.string.market_url), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.toast_after_copy_url), ShadowToast.getTextOfLatestToast());

        // Row 4 starts a chooser whose EXTRA_INTENT wraps the send intent with recipient and
        // subject.
        Intent mail = clickRow(4).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject combines the app's name and version name.
        assertEquals("Blue Double Check v1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        clickRow(5);
        // Row 5 adds the rating dialog fragment under the tag "dialog".
        assertTrue(activity.getFragmentManager().findFragmentByTag("dialog") instanceof RatingDialog);

        // Row 6 starts a view intent on a store search URI.
        assertEquals("market://search?q=pub:ExampleDeveloper", clickRow(6).getDataString());
    }
}

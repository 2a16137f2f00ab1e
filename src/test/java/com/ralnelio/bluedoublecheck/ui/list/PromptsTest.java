/*
 * Tests the prompts the conversation list shows on launch or from drawer items: the rating dialog,
 * the invite-friends screen and the changelog. All activities go into the static started list, so
 * launch and closeAll, which DrawerTest also calls, give each test a fresh list while counters in
 * shared preferences persist between launches within one test. Helpers find views in a dialog's
 * tree, set a star rating and press a button by its label, read the last analytics log entry, and
 * reinstall the package with a new version code to act as an update. Tests chain several launches
 * and rely on that order to count uses and launches.
 */
package com.ralnelio.bluedoublecheck.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daltetro.core.invitefriends.InviteFriendsActivity;
import com.daltetro.core.invitefriends.InviteFriendsViewIds;
import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.util.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * What the conversation list offers by itself or from its drawer: the rating prompt, friend
 * invites and the changelog.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptsTest {

    /**
     * Static so DrawerTest can share it; index 0 always holds the list started by the latest
     * launch.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void close() {
        closeAll();
    }

    static void closeAll() {
        for (ActivityController<?> controller : started) {
            // The full lifecycle runs down so no dialog or started intent of one activity leaks
            // into the next.
            controller.pause().stop().destroy();
        }
        // Cleared so the next launch's list lands at index 0 again.
        started.clear();
    }

    /** Closes what runs and starts the list as the tutorial does, announcements checked just now. */
    static ConversationListActivity launch() {
        closeAll();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("WhatsAppBlue", 0).edit()
                .putLong("timeAnnouncementLastCheck", System.currentTimeMillis()).commit();
        // These are the flags the tutorial starts the list with, so the list begins a fresh task.
        Intent intent = new Intent(app, ConversationListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        started.add(Robolectric.buildActivity(ConversationListActivity.class, intent).setup());
        // Idling lets dialogs and activities posted during startup appear before callers inspect
        // them.
        idle();
        return (ConversationListActivity) started.get(0).get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog ratingDialog(Activity activity) {
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog");
        // Null also when the fragment exists but was removed, so tests can assert that an answered
        // or cancelled dialog is gone.
        return fragment == null || !fragment.isAdded() ? null : fragment.getDialog();
    }

    /** The view of that type (and text, when given) in the tree. */
    private static View find(View view, Class<?> type, String text) {
        // Text is compared only when given, and then the view is cast to TextView, so a text
        // search must name a TextView type.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        // Searches depth-first in child order and returns the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * With button null only the stars are set, as for the five-star case where setting the rating
     * itself acts.
     */
    private static void rate(Dialog dialog, float stars, String button) {
        View root = dialog.getWindow().getDecorView();
        ((RatingBar) find(root, RatingBar.class, null)).setRating(stars);
        if (button != null) {
            find(root, TextView.class, button).performClick();
        }
        // Idling runs the work the rating or click posted before results are checked.
        idle();
    }

    private static String lastEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FlurryAgent");
        // The latest entry under the analytics tag; the list must not be empty.
        return logs.get(logs.size() - 1).msg;
    }

    /** Installs the app again with another version code, as an update does. */
    private static void update(int versionCode) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.versionCode = versionCode;
        // Reinstalling with the changed PackageInfo lets the next launch read the new version
        // code.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void ratingHighOpensTheStoreAndLowOffersMail() {
        ConversationListActivity activity = launch();
        // Position 5 is the drawer's rating row.
        activity.onNavigationDrawerItemSelected(5);
        idle();
        // Five stars with no button press is enough to open the store page for this app.
        rate(ratingDialog(activity), 5, null);
        assertEquals("market://details?id=com.ralnelio.bluedoublecheck",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(lastEvent(), lastEvent().contains("Rating=High"));
        // After the high rating the dialog is gone.
        assertNull(ratingDialog(activity));

        activity.onNavigationDrawerItemSelected(5);
        idle();
        // Two stars, then the feedback button, opens a mail intent to support.
        rate(ratingDialog(activity), 2, "Send feedback");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());
        assertTrue(lastEvent(), lastEvent().contains("Rating=Low - With Feedback"));
        assertNull(ratingDialog(activity));
    }

    @Test
    public void inviteSharesByWhatsAppOrAChooser() {
        ConversationListActivity list = launch();
        list.onNavigationDrawerItemSelected(2);
        // The invite screen is built from the intent the list fired and added to started so
        // closeAll destroys it too.
        started.add(Robolectric.buildActivity(InviteFriendsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup());
        Activity invite = started.get(1).get();

        invite.findViewById(InviteFriendsViewIds.invite_friends_whatsapp).performClick();
        Intent whatsApp = shadowOf(invite).getNextStartedActivity();
        // The messenger button targets one package, and its shared text includes the invite store
        // URL.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).contains(invite.getString(R.string.invite_friends_market_url)));
        assertEquals(invite.getString(R.string.invite_friends_toast_after_share), ShadowToast.getTextOfLatestToast());

        invite.findViewById(InviteFriendsViewIds.invite_friends_other).performClick();
        Intent shared = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The other-apps button opens a chooser wrapping a send intent with the same text.
        assertEquals(whatsApp.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT));

        invite.findViewById(InviteFriendsViewIds.invite_friends_close).performClick();
        assertTrue(invite.isFinishing());
    }

    @Test
    public void changelogShowsOnceAfterAnUpdateOnly() throws Exception {
        launch();
        // The first launch, version unchanged, shows no changelog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        update(2);
        Activity updated = launch();
        AlertDialog changelog = ShadowAlertDialog.getLatestAlertDialog();
        // The text shows once: on the dialog's view, not again as its message.
        assertEquals("", shadowOf(changelog).getMessage().toString());
        assertTrue(((TextView) changelog.findViewById(R.id.text)).getText().toString()
                .contains(updated.getString(R.string.dialog_changelog_whatsnew_1)));
        changelog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming closes the changelog and records this version as seen.
        assertFalse(changelog.isShowing());

        launch();
        // The latest dialog is still the same one, so this third launch showed no new changelog.
        assertSame(changelog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void inviteIsOfferedOnTheSixthUseOnly() {
        // Five uses counted before (the tutorial's and the list's).
        Prefs.set(RuntimeEnvironment.getApplication(), "numUses", 5);
        // The first launch after five stored uses starts nothing.
        assertNull(shadowOf(launch()).getNextStartedActivity());

        Intent invite = shadowOf(launch()).getNextStartedActivity();
        assertEquals(InviteFriendsActivity.class.getName(), invite.getComponent().getClassName());
        // The next launch starts the invite carrying 6 as its use count.
        assertEquals(6, invite.getIntExtra("num_uses", 0));

        // A further launch starts nothing: the invite comes on the sixth use only.
        assertNull(shadowOf(launch()).getNextStartedActivity());
    }

    @Test
    public void ratingComesAfterFiveLaunchesUntilAnsweredButNotWithTheChangelog() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("RatingManager", 0).edit()
                .putInt("launches", 3).commit();
        // Three launches were stored, so this fourth launch shows no rating yet.
        assertNull(ratingDialog(launch()));

        update(2);
        Activity withChangelog = launch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // On the fifth launch the changelog shows after the update, and the rating dialog is held
        // back while it does.
        assertNull(ratingDialog(withChangelog));

        // Dismissed without an answer, it comes back on the next launch.
        Activity sixth = launch();
        ratingDialog(sixth).cancel();
        idle();
        // Cancelling removes the dialog without answering it, so the rating stays pending.
        assertNull(ratingDialog(sixth));

        rate(ratingDialog(launch()), 1, "No, thanks");
        // Answering at one star with the decline button logs the interruption and the low rating
        // without feedback.
        assertTrue(lastEvent(), lastEvent().contains("Interruption=Rate App"));
        assertTrue(lastEvent().contains("Rating=Low - Without Feedback"));

        // Once answered, later launches no longer show the rating dialog.
        assertNull(ratingDialog(launch()));
    }
}

/*
 * Robolectric tests for the tutorial activity: a pager of five pages, where only the current
 * page's view is visible. Without notification access the walk goes 0, 1, 2, 3, 4; with access it
 * goes 0, 3, 4. The last page's next button stores the WALKED preference, opens the conversation
 * list and finishes. A launch opens the list at once only when access is granted and WALKED is
 * true, and the forceOpen extra shows the tutorial anyway. start keeps a single live activity by
 * destroying the previous one, and main-looper idling runs the page changes the clicks post.
 */
package com.ralnelio.bluedoublecheck.ui.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.TestSupport;
import com.ralnelio.bluedoublecheck.settings.FilterConversationsMethod;
import com.ralnelio.bluedoublecheck.settings.SettingsActivity;
import com.ralnelio.bluedoublecheck.ui.list.ConversationListActivity;
import com.ralnelio.bluedoublecheck.util.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /**
     * Must match the preference key the activity reads and writes.
     */
    private static final String WALKED = "tutorialWalkedOkOnce12446";

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<TutorialActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private TutorialActivity start(Intent intent) {
        if (controller != null) {
            // Only one tutorial activity is alive at a time; a test that calls launch twice ends
            // the first before building the second.
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(TutorialActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private TutorialActivity launch() {
        // The app's launch Intent carries no forceOpen extra, so the skip rules apply.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The view of the one page the pager shows, checked to be the expected one. */
    private static View shown(TutorialActivity activity, int expected) {
        // Checks all five pages, so exactly the expected page is visible; the message names the
        // page that failed.
        for (int i = 0; i < 5; i++) {
            View view = ((Fragment) activity.pager.c.get(i)).getView();
            assertEquals("page " + i + " shown", i == expected, view.getVisibility() == View.VISIBLE);
        }
        return ((Fragment) activity.pager.c.get(expected)).getView();
    }

    private static void clickNext(TutorialActivity activity, int page) {
        shown(activity, page).findViewById(R.id.tutorial_next_button).performClick();
        // The page switch is posted, so the next shown call sees the new page only after idling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpensListAndFinishes(TutorialActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConversationListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void walkWithoutAccessGrantsItOnPageOneAndOpensTheList() {
        TutorialActivity activity = launch();
        clickNext(activity, 0);
        shown(activity, 1).findViewById(R.id.tutorial_settings_button).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());
        // The test expects both the settings Intent and this error toast from one click.
        assertEquals(activity.getString(R.string.tutorial_page_2_error_launch_settings),
                ShadowToast.getTextOfLatestToast());

        // The user grants access in the system screen and comes back.
        controller.pause().stop();
        TestSupport.setNotificationAccess(app, true);
        controller.restart().resume();
        // With access now granted, the walk moves on to page 2.
        shown(activity, 2);
        // Page 2 moves on by itself after a delay; 1.6 s of looper time is enough for page 3 to be
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        clickNext(activity, 3);
        // The preference is only stored by the last page's next button.
        assertFalse(Prefs.load(app, WALKED));
        clickNext(activity, 4);

        assertOpensListAndFinishes(activity);
        assertTrue(Prefs.load(app, WALKED));
    }

    @Test
    public void walkWithAccessSkipsPagesOneAndTwo() {
        TestSupport.setNotificationAccess(app, true);
        TutorialActivity activity = launch();
        clickNext(activity, 0);
        // With access already granted, page 0's next goes straight to page 3, skipping pages 1 and
        // 2.
        clickNext(activity, 3);
        clickNext(activity, 4);
        assertOpensListAndFinishes(activity);
    }

    @Test
    public void pageFourStoresTheChosenFilterAndSettingsShowsIt() {
        // Storing the all-friends-and-groups option beforehand makes page 4 open with the group
        // button selected.
        Prefs.save(app, FilterConversationsMethod.getPrefKey(), FilterConversationsMethod.ALL_FRIENDS_AND_GROUPS.key);
        TestSupport.setNotificationAccess(app, true);
        TutorialActivity activity = launch();
        clickNext(activity, 0);
        clickNext(activity, 3);
        View page = shown(activity, 4);
        assertSelected(page, R.id.group_button);

        // Clicking the label also selects its radio button.
        page.findViewById(R.id.only_group_text).performClick();
        assertSelected(page, R.id.only_group_button);
        page.findViewById(R.id.user_button).performClick();
        assertSelected(page, R.id.user_button);

        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertEquals(app.getString(R.string.settings_detect_conversations_option_friends_only),
                settings.get().findPreference(FilterConversationsMethod.getPrefKey()).getSummary().toString());
        settings.pause().stop().destroy();
    }

    private static void assertSelected(View page, int selectedId) {
        for (int id : new int[] {R.id.group_button, R.id.user_button, R.id.only_group_button}) {
            // The background's source drawable id tells the selected button from the others.
            int background = shadowOf(page.findViewById(id).getBackground()).getCreatedFromResId();
            assertEquals(id == selectedId ? R.drawable.on_disabled3 : R.drawable.radio_button_off_tutorial,
                    background);
        }
    }

    @Test
    public void skippedOnlyWithAccessAndWalkedOnceUnlessForced() {
        Prefs.save(app, WALKED, true);
        TutorialActivity activity = launch();
        // WALKED alone is not enough: without access the tutorial stays open and starts nothing.
        assertFalse("no access: shown", activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        TestSupport.setNotificationAccess(app, true);
        assertOpensListAndFinishes(launch());

        // Help in the list's menu.
        activity = start(new Intent(app, TutorialActivity.class).putExtra("forceOpen", true));
        assertFalse("forced: shown", activity.isFinishing());
        shown(activity, 0);

        Prefs.save(app, WALKED, false);
        // With access but WALKED false, the tutorial is shown again.
        activity = launch();
        assertFalse("not walked: shown", activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

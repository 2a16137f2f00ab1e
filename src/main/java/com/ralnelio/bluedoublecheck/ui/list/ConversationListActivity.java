/*
 * Runs the conversation list screen and its navigation drawer, whose item positions open settings,
 * the in-app screen, invites, link copying, support email, the rating dialog or a store search.
 * onCreate wires the drawer and its icon animation and schedules notifications. It then shows
 * either a changelog, when the stored version code differs, or an invite offer. onStart may add
 * the rating dialog only when no version change was seen. Between onResume and onPause the
 * activity listens on a private clearBus, whose confirmation deletes all stored data on a
 * background thread, and keeps the announcement bus registered.
 */
package com.ralnelio.bluedoublecheck.ui.list;

import android.app.ActionBar;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.p;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.query.Delete;
import com.afollestad.materialdialogs.q;
import com.daltetro.core.invitefriends.InviteFriendsActivity;
import com.daltetro.rating.RatingAction;
import com.daltetro.rating.RatingConfig;
import com.daltetro.rating.RatingDialog;
import com.daltetro.rating.RatingListener;
import com.daltetro.rating.RatingManager;
import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.util.AppVersion;
import com.ralnelio.bluedoublecheck.util.EventParams;
import com.ralnelio.bluedoublecheck.util.Prefs;
import com.ralnelio.bluedoublecheck.model.Conversation;
import com.ralnelio.bluedoublecheck.model.Message;
import com.ralnelio.bluedoublecheck.notification.NotificationScheduler;
import com.ralnelio.bluedoublecheck.settings.SettingsActivity;
import com.ralnelio.bluedoublecheck.ui.AnalyticsActivity;
import com.ralnelio.bluedoublecheck.ui.announcement.ServerAnnouncements;
import com.ralnelio.bluedoublecheck.ui.debug.DebugNotificactionsActivity;
import com.ralnelio.bluedoublecheck.ui.inapp.InAppProductListActivity;
import com.ralnelio.bluedoublecheck.ui.menu.NavigationDrawerCallbacks;
import com.ralnelio.bluedoublecheck.ui.menu.NavigationDrawerFragment;
import com.ralnelio.bluedoublecheck.ui.single.SingleConversationActivity;
import com.ralnelio.bluedoublecheck.ui.tutorial.TutorialActivity;
import com.balysv.materialmenu.g;
import de.greenrobot.event.EventBus;
import com.flurry.android.FlurryAgent;

public class ConversationListActivity extends AnalyticsActivity implements ConversationSelectionListener,
        NavigationDrawerCallbacks {

    private static final String TAG = ConversationListActivity.class.getSimpleName();

    g drawerMenu;

    /**
     * This private bus only carries the clear confirmation to onEventBackgroundThread, and it
     * reaches the activity only while registered between onResume and onPause.
     */
    EventBus clearBus = new EventBus();

    private ServerAnnouncements serverAnnouncements = new ServerAnnouncements(this);


    private NavigationDrawerFragment navigationDrawer;

    /**
     * Set and cleared by the drawer listener's View callbacks in onCreate, and read by its offset
     * callback to mirror the offset.
     */
    boolean drawerOpen;

    /**
     * Set in onCreate and read in onStart, which runs after it, to hold back the automatic rating
     * dialog on a launch that showed the changelog, so the two dialogs never stack.
     */
    boolean versionChanged;

    /**
     * Builds the rating dialog in the app's accent colours. The automatic flag picks the value
     * passed as the first EventParams argument when the chosen action is logged: "Interruption"
     * for the onStart path and "Button" for the drawer item.
     */
    private void showRatingDialog(final boolean automatic) {
        final int accentColor = getResources().getColor(R.color.main_application_color);
        final int colorPressed = getResources().getColor(R.color.rateme_color_pressed);
        int imageResId = R.drawable.ic_launcher;

        RatingConfig ratingConfig = new RatingConfig(this);
        ratingConfig.buttonBackgroundColor = Color.WHITE;
        ratingConfig.ratingColor = Color.DKGRAY;
        ratingConfig.buttonTextColor = accentColor;
        ratingConfig.iconResId = imageResId;
        ratingConfig.iconTint = accentColor;
        ratingConfig.dividerColor = colorPressed;
        ratingConfig.backgroundColor = Color.WHITE;
        ratingConfig.hasCustomTitle = true;
        ratingConfig.cancelable = true;
        ratingConfig.title = getString(R.string.support_email);
        ratingConfig.showCloseButton = false;
        ratingConfig.buttonColor = accentColor;
        ratingConfig.textColor = Color.WHITE;
        ratingConfig.titleTextColor = accentColor;
        ratingConfig.listener = new RatingListener() {

            @Override
            public void onRatingAction(RatingAction action, float rating) {
                String fromWhere = automatic ? "Interruption" : "Button";
                switch (action) {
                    case HIGH_RATING_WENT_TO_GOOGLE_PLAY:
                        FlurryAgent.logEvent("Rate App", EventParams.of(fromWhere, "Rate App", "Rating", "High"));
                        break;
                    case LOW_RATING_GAVE_FEEDBACK:
                        FlurryAgent.logEvent("Rate App", EventParams.of(fromWhere, "Rate App", "Rating", "Low - With Feedback"));
                        break;
                    case LOW_RATING_REFUSED_TO_GIVE_FEEDBACK:
                        FlurryAgent.logEvent("Rate App", EventParams.of(fromWhere, "Rate App", "Rating", "Low - Without Feedback"));
                        break;
                    default:
                        FlurryAgent.logEvent("Rate App", EventParams.of(fromWhere, "Rate App", "Rating", "Unknown"));
                        break;
                }
            }
        };
        // Throws if a custom title is enabled but no title string is set; the title is filled from
        // a string resource just above.
        if (ratingConfig.hasCustomTitle && ratingConfig.title == null) {
            throw new IllegalArgumentException("You Have to configure the email for the dialog goToMail");
        }
        RatingDialog ratingDialog = new RatingDialog(ratingConfig);
        ratingDialog.show(getFragmentManager(), "dialog");
    }

    private boolean shouldOfferInvite() {
        // Only an exact count of six qualifies, so a count of 5 or 7 never offers the invite.
        int numUses = Prefs.getInt(this, "numUses");
        return numUses == 6;
    }

    private void inviteFriends() {
        Intent inviteFriendsIntent = new Intent(this, InviteFriendsActivity.class);
        if (shouldOfferInvite()) {
            // The use count is attached only when it is exactly six; an invite opened from the
            // drawer at any other count carries no extra.
            inviteFriendsIntent.putExtra("num_uses", Prefs.getInt(this, "numUses"));
        }
        startActivity(inviteFriendsIntent);
    }

    @Override
    protected String getScreenName() {
        return "ConversationList";
    }

    @Override
    public void onNavigationDrawerItemSelected(final int position) {
        // Position -1 swaps in a fresh MessageListFragment, then reaches the switch's default
        // branch and does nothing more.
        if (position == -1) {
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, MessageListFragment.newInstance())
                    .commit();
        }

        // Only positions 0 to 6 act here; any other value, including -1, falls to the default
        // branch.
        switch (position) {

            case 0:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case 1:
                FlurryAgent.logEvent("PRO features", EventParams.of("Button", "Invite friends"));
                startActivity(new Intent(this, InAppProductListActivity.class));
                break;
            case 2:
                // Invites
                FlurryAgent.logEvent("Share App", EventParams.of("Button", "Invite friends"));
                inviteFriends();
                break;
            case 3:
                // Copy to Clipboard
                FlurryAgent.logEvent("Share App", EventParams.of("Button", "Copy link"));
                final String marketUrl = getString(R.string.market_url);
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The android.text.ClipboardManager stores the market URL as plain text through
                // setText.
                clipboard.setText(marketUrl);
                Toast.makeText(this, getResources().getString(R.string.toast_after_copy_url),
                        Toast.LENGTH_LONG).show();
                break;
            case 4:
                // Request help
                FlurryAgent.logEvent("Contact us");
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("plain/text");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources()
                        .getString(R.string.support_email)});
                // The subject is the app name plus " v" and the version name; for example, version
                // name 2.3 gives "<app name> v2.3".
                i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name)
                        + " v" + AppVersion.getVersionName(this));
                i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.support_text));
                // Wrapping the intent in a chooser titled "Contact" lets the user pick which app
                // sends the email.
                startActivity(Intent.createChooser(i, "Contact"));
                break;
            case 5:
                showRatingDialog(false);

                break;

            case 6:
                // Other apps
                Intent aptoideIntent = new Intent(Intent.ACTION_VIEW);
                aptoideIntent.setData(Uri.parse("market://search?q=pub:ExampleDeveloper"));
                startActivity(aptoideIntent);
                break;
            default:
                // Do nothing
                break;
        }
    }

    @Override
    public void onConversationSelected(long conversationId) {
        SingleConversationActivity.start(this, conversationId);
        // Must follow the start call so that the slide animations apply to that transition.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        navigationDrawer = (NavigationDrawerFragment)
                getFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Set up the drawer.
        navigationDrawer.setUp(R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));

        drawerMenu = new g(this, com.balysv.materialmenu.f.THIN);

        final DrawerLayout drawer = (DrawerLayout) getWindow().getDecorView().findViewById(R.id.drawer_layout);
        // The two View callbacks set and clear drawerOpen. The float callback passes the offset to
        // drawerMenu with BURGER_ARROW, mirrored as 2 - offset while drawerOpen is true; for
        // example, 0.25 becomes 1.75.
        drawer.setDrawerListener(new p() {
            @Override
            public void a(View drawerView) {
                drawerOpen = true;

            }

            @Override
            public void b(View drawerView) {
                drawerOpen = false;
            }

            @Override
            public void a(float offset) {
                if (drawerOpen) offset = 2 - offset;
                drawerMenu.a(com.balysv.materialmenu.c_2.BURGER_ARROW, offset);
            }
        });

        // Notifications are scheduled here and again on every onResume.
        new NotificationScheduler(this).schedule();

        final int versionCode = AppVersion.getVersionCode(this);
        final int oldVersionCode = Prefs.getInt(this, "versionCode");
        // A stored code of 0 counts as no change, so no changelog is shown. For example, stored 41
        // with current 42 gives true, and stored 42 with current 42 gives false.
        versionChanged = (oldVersionCode != 0) && (oldVersionCode != versionCode);

        if (versionChanged) {
            // The text joins string resources with newline and dash separators, and is set both as
            // the dialog content and into the inflated view's text field.
            final String changelog = getString(R.string.dialog_changelog_whatsnew_whatsapp) +
                    "\n - " + getString(R.string.tutorial_page_info_label_2) +
                    "\n\n - " + getString(R.string.tutorial_page_info_label_3) +
                    "\n\n - " + getString(R.string.tutorial_page_info_label_4) +
                    "\n\n" + getString(R.string.dialog_changelog_whatsnew_shh) +
                    "\n - " + getString(R.string.dialog_changelog_whatsnew_1) +
                    "\n\n - " + getString(R.string.dialog_changelog_whatsnew_2);

            View view = LayoutInflater.from(this).inflate(R.layout.dialog_our_apps, null);
            ((TextView) view.findViewById(R.id.text)).setText(changelog);

            // Both button callbacks of this dialog only cancel it.
            final com.afollestad.materialdialogs.d changelogDialog = new com.afollestad.materialdialogs.d(this)
                    .d(q.a)
                    .b(changelog)
                    .b(R.string.dialog_changelog_button_ok)
                    .a(view)
                    .a(new com.afollestad.materialdialogs.e() {

                        @Override
                        public void b(com.afollestad.materialdialogs.c_2 dialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void a(com.afollestad.materialdialogs.c_2 dialog) {
                            dialog.cancel();
                        }
                    });
            changelogDialog.b().show();

        } else {
            // The invite is offered only when there was no version change, so a changelog and an
            // invite never open from the same onCreate.
            if (shouldOfferInvite()) {
                inviteFriends();
            }
        }


        // Any package name other than these two ids shows a toast and finishes the activity, after
        // the rest of onCreate has already run.
        if (!this.getPackageName().equals("com.ralnelio.bluedoublecheck") &&
                !this.getPackageName().equals("com.ralnelio.bluedoublecheck.dev")) {
            Toast.makeText(this, "No cheating!", Toast.LENGTH_LONG).show();
            finish();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu items and the title are set only while the drawer is closed, and returning true
        // shows that menu; with the drawer open the superclass result is returned instead.
        if (!navigationDrawer.isDrawerOpen()) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing.
            getMenuInflater().inflate(R.menu.message_list, menu);

            ActionBar actionBar = getActionBar();
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(R.string.message_list);

            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on an EventBus background thread for each Boolean posted on clearBus while the activity
     * is registered, ignoring the value. It deletes every Message row, then every Conversation
     * row, then posts true on the default bus.
     */
    public void onEventBackgroundThread(Boolean updateNotification) {
        new Delete().from(Message.class).execute();
        new Delete().from(Conversation.class).execute();
        EventBus.getDefault().post(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_debug) {
            Intent debugIntent = new Intent(this, DebugNotificactionsActivity.class);
            startActivity(debugIntent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            return true;
        } else if (id == R.id.action_help) {
            Intent tutorialIntent = new Intent(this, TutorialActivity.class);
            tutorialIntent.putExtra("forceOpen", true);
            startActivity(tutorialIntent);
            return true;
        } else if (id == R.id.action_clear) {
            // Callback b posts true on clearBus, which reaches onEventBackgroundThread and deletes
            // all data; callback a only cancels the dialog.
            com.afollestad.materialdialogs.d clearDialog = new com.afollestad.materialdialogs.d(this)
                    .a(R.string.dialog_clear_title)
                    .d(q.a)
                    .b(R.string.dialog_clear_button_ok)
                    .c(R.string.dialog_clear_button_cancel)
                    .a(new com.afollestad.materialdialogs.e() {

                        @Override
                        public void a(com.afollestad.materialdialogs.c_2 dialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void b(com.afollestad.materialdialogs.c_2 dialog) {
                            clearBus.post(true);
                        }
                    });
            clearDialog.b().show();


            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering both buses stops clear and announcement events from reaching their
        // subscribers while paused; onResume registers them again, keeping the calls paired.
        clearBus.unregister(this);
        serverAnnouncements.bus.unregister(serverAnnouncements);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerMenu.b(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        clearBus.register(this);
        // Posts true on the default bus at every resume, the same event onEventBackgroundThread
        // posts after a clear.
        EventBus.getDefault().post(true);

        serverAnnouncements.bus.register(serverAnnouncements);
        // lastCheck defaults to 0 when nothing is stored, so the first resume always posts a
        // check. A check stored seven hours ago also posts; one stored five hours ago does not.
        long lastCheck = serverAnnouncements.context.getSharedPreferences("WhatsAppBlue", Context.MODE_PRIVATE)
                .getLong("timeAnnouncementLastCheck", 0L);
        // Look for new announcements at most every six hours
        if (System.currentTimeMillis() - lastCheck > 21600000L) {
            serverAnnouncements.bus.post(true);
        }
        new NotificationScheduler(this).schedule();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        drawerMenu.a(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        RatingManager rateManager = new RatingManager();
        // A launch is registered on every start, before shouldShowRatingDialog is asked.
        rateManager.registerLaunch(this);

        if (!versionChanged && rateManager.shouldShowRatingDialog(this)) {
            showRatingDialog(true);
        }

    }

}

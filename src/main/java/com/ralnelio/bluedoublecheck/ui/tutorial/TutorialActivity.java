/*
 * Runs the five-page setup tutorial and decides when to skip it. Pages change only through
 * showPage. That call is driven by advance() calls from the page fragments, by onResume after the
 * user returns from settings, and by a timer on page 2. The shared currentPage field is what each
 * of these checks. The tutorial ends on page 4, where a saved flag lets later launches go straight
 * to the conversation list.
 */
package com.ralnelio.bluedoublecheck.ui.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ar;

import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.util.AccessChecker;
import com.ralnelio.bluedoublecheck.util.Prefs;
import com.ralnelio.bluedoublecheck.util.ViewPagerHelper;
import com.ralnelio.bluedoublecheck.ui.AnalyticsFragmentActivity;
import com.ralnelio.bluedoublecheck.ui.list.ConversationListActivity;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;

public class TutorialActivity extends AnalyticsFragmentActivity implements TutorialPageListener {
    private ar adapter;

    private int currentPage = 0;
    JazzyViewPager pager;

    @Override
    protected String getScreenName() {
        return "Tutorial";
    }

    @Override
    public void advance() {
        // With access already granted, page 0 jumps to page 3, skipping the settings page and the
        // page that follows it.
        if (currentPage == 0 && AccessChecker.isAccessGranted(this)) {
            showPage(3);
        } else if (currentPage == 4) {
            // This key must match the one read in onCreate; saving it before leaving is what makes
            // later launches skip the tutorial.
            Prefs.save(this, "tutorialWalkedOkOnce12446", true);
            openConversationList();
        } else {
            showPage(currentPage + 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean walkedOnce = Prefs.load(this, "tutorialWalkedOkOnce12446");
        // Both conditions must hold to skip, and a forceOpen extra set to true still keeps the
        // tutorial on screen.
        if (AccessChecker.isAccessGranted(this) && walkedOnce) {
            boolean forceOpen = false;
            Bundle extras = getIntent().getExtras();
            if(extras != null) forceOpen = extras.getBoolean("forceOpen");

            if (!forceOpen) {
                openConversationList();
            }
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        pager = (JazzyViewPager) this.findViewById(R.id.pager);
        // Swiping is off, so the shown page only changes through showPage and stays in step with
        // currentPage.
        pager.setPagingEnabled(false);
        adapter = new TutorialPagerAdapter(this, getFragmentManager());

        pager.setAdapter(adapter);
        pager.setTransitionEffect(com.jfeinstein.jazzyviewpager.b_2.Tablet);
        pager.setPageMargin(30);

        ViewPagerHelper.configure(pager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 sends the user to system settings; coming back with access granted moves on to
        // page 2.
        if (currentPage == 1 && AccessChecker.isAccessGranted(this)) {
            showPage(2);
        }
    }

    private void showPage(int index) {
        if (index == 2) {
            // Page 2 moves on to page 3 by itself after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPage(3);
                        }
                    });
                }
            }, 1600L);
        }

        // currentPage is updated before the pager moves, so later advance and onResume checks see
        // the new page.
        currentPage = index;
        pager.setCurrentItem(currentPage);
    }

    private void openConversationList() {
        Intent intent = new Intent(this, ConversationListActivity.class);
        // Clearing the task removes the tutorial from the back stack, so Back from the list does
        // not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        finish();
    }
}

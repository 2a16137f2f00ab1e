/*
 * Gives support-library FragmentActivity subclasses the same analytics behaviour as
 * AnalyticsActivity. It sends one screen view in onCreate when Play services are available, keeps
 * a Flurry session open between onStart and onStop, and checks and saves the version once for the
 * ConversationList and Tutorial screens. Subclasses name the screen through getScreenName.
 */
package com.ralnelio.bluedoublecheck.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.util.AppVersion;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public abstract class AnalyticsFragmentActivity extends FragmentActivity {
    protected abstract String getScreenName();

    private Tracker tracker;
    /**
     * Holds only for this instance; a recreated activity runs the version step again on its first
     * onStart.
     */
    private boolean statsSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            if (tracker == null){
                GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
                tracker = analytics.newTracker(R.xml.google_analytics);
            }
            tracker.setScreenName(this.getScreenName());
            tracker.send(new HitBuilders.AppViewBuilder().build());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        FlurryAgent.setLogEnabled(false);
        FlurryAgent.setLogLevel(Log.INFO);
        // Paired with onEndSession in onStop, so every session opened here is ended there.
        FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));

        if (!statsSent) {
            if (this.getScreenName().equals("ConversationList") || this.getScreenName().equals("Tutorial")) {
                AppVersion.checkVersion(this);
                AppVersion.saveVersion(this);
            }
            statsSent = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        FlurryAgent.onEndSession(this);
    }
}

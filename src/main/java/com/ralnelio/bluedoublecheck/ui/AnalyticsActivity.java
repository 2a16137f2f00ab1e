/*
 * Base activity that reports each screen to analytics. onCreate sends one screen view when Google
 * Play services are available, and onStart and onStop open and close a Flurry session. Subclasses
 * give the screen name through getScreenName, which also decides whether the app version is
 * checked and saved.
 */
package com.ralnelio.bluedoublecheck.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.util.AppVersion;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public abstract class AnalyticsActivity extends Activity {

    protected abstract String getScreenName();

    private Tracker tracker;
    /**
     * Kept per instance, so the version step runs at most once for each activity object, on its
     * first onStart.
     */
    private boolean statsSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Without Play services, no tracker is made and no hit is sent.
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
        FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));

        if (!statsSent) {
            // Only the ConversationList and Tutorial screens check and save the version.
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

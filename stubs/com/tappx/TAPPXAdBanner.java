package com.tappx;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * Stand-in for an ad network's banner helper: shows the placeholder banner view.
 */
public final class TAPPXAdBanner {
    private TAPPXAdBanner() {
    }

    /** Makes a banner (unless one is given), puts it first in the LinearLayout with that id and loads it. */
    public static PublisherAdView ConfigureAndShowInLinearLayoutAtFirst(Activity activity, int containerId,
                                                                       PublisherAdView adView, String adUnitId) {
        PublisherAdView view = adView != null ? adView : new PublisherAdView(activity);
        view.setAdUnitId(adUnitId);
        if (view.getParent() == null) {
            ((LinearLayout) activity.findViewById(containerId)).addView(view, 0);
        }
        view.loadAd(new AdRequest.Builder().build());
        return view;
    }

    public static void Pause(PublisherAdView adView) {
        if (adView != null) {
            adView.pause();
        }
    }

    public static void Resume(PublisherAdView adView) {
        if (adView != null) {
            adView.resume();
        }
    }

    public static void Destroy(PublisherAdView adView) {
        if (adView != null) {
            adView.destroy();
        }
    }
}

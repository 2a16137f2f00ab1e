package com.ralnelio.bluedoublecheck;

import com.ralnelio.bluedoublecheck.billing.InAppFeature;

import java.util.ArrayList;
import java.util.List;

/**
 * Container class for the actual list of IAB features.
 */
public final class InAppFeatures {
    /**
     * Feature standing for all the in-app purchase features.
     */
    public static final InAppFeature allFeature = new InAppFeature("feature.all", R.string.in_app_all_heading,
            "feature.all");

    /**
     * Feature that removes the ads.
     */
    public static InAppFeature removeAdsFeature = new InAppFeature("feature.remove_ads", R.string.in_app_no_ads_heading,
            "feature.remove_ads");

    /**
     * A raw, mutable, public list that the static block fills once when the class loads.
     */
    public static List features = new ArrayList();

    static {
        // Static initializers run in textual order, so both features exist here; the list holds
        // allFeature first, then removeAdsFeature.
        features.add(allFeature);
        features.add(removeAdsFeature);
    }

    public InAppFeatures() {

    }
}

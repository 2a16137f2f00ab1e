/*
 * Hosts a banner ad that is shown only while the remove-ads feature has not been purchased.
 * onCreateView builds the AdView and adds it to the container, and onActivityCreated then requests
 * an ad for it. The pause, resume and destroy callbacks pass the fragment's lifecycle on to the
 * view.
 */
package com.ralnelio.bluedoublecheck.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralnelio.bluedoublecheck.InAppFeatures;
import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.billing.BillingManager;
import com.ralnelio.bluedoublecheck.ui.single.SingleConversationActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdFragment extends Fragment {

    /**
     * Created in onCreateView, so it is set before onActivityCreated loads an ad into it.
     */
    private AdView adView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Repeats the purchase check from onCreateView, so no ad is requested for a view that was
        // never added.
        if (!BillingManager.isPurchased(getActivity(), InAppFeatures.removeAdsFeature)) {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            // Emulators are registered as test devices, so they receive test ads.
            AdRequest adRequest = adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ad, container, false);

        RelativeLayout adContainer = (RelativeLayout) view.findViewById(R.id.ad_container);
        adView = new AdView(getActivity());

        // The ad unit depends on the hosting activity: SingleConversationActivity gets its own
        // unit, and every other host gets the default one.
        String adUnitId = getActivity() instanceof SingleConversationActivity ? "YOUR_SINGLE_CONVERSATION_AD_UNIT_ID" : "YOUR_DEFAULT_AD_UNIT_ID";

        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.BANNER);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(params);

        // When ads are removed, the view is still created but left out of the layout, so only the
        // empty container appears.
        if (!BillingManager.isPurchased(getActivity(), InAppFeatures.removeAdsFeature)) {
            adContainer.addView(adView);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // The null checks cover a fragment whose view was never created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {

        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}

package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdView;

/**
 * Stand-in for a publisher banner view: the same plain placeholder as AdView.
 */
public class PublisherAdView extends AdView {
    public PublisherAdView(Context context) {
        super(context);
    }
}

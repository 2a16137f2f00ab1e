package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for a banner ad view: a plain placeholder, a light grey box 50dp tall with the word "Ad".
 */
public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        setHeight((int) (50 * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "Placeholder banner for " + adUnitId);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}

/*
 * Holds the button state for one in-app product: the feature, its price once reported, its
 * purchase flag, and the id of the button that shows them.
 */
package com.ralnelio.bluedoublecheck.ui.inapp;

import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.billing.InAppFeature;

final class ProductState {
    String price;
    int buttonId;
    boolean purchased;

    private final InAppFeature feature;

    ProductState(InAppFeature feature, boolean purchased) {
        this.feature = feature;
        this.price = null;
        this.purchased = purchased;
        // Every instance points at the no-ads button, whatever feature it wraps.
        this.buttonId = R.id.list_inapp_btn_no_ads;
    }

    @Override
    public String toString() {
        return "[" + feature.toString() + " , purchased = " + purchased + ", price = " + price + "]";
    }
}

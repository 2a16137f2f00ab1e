/*
 * Runs the in-app products screen and keeps one buy button per tracked product in step with
 * billing results. onCreate fills the products map with a ProductState seeded from the locally
 * stored purchase flag, draws the buttons, then builds and starts the BillingManager with
 * purchaseListener. The listener writes price and purchase flag into the matching ProductState and
 * redraws through updateButtons. The purchase click handlers and onActivityResult hand their work
 * to the same BillingManager, which onDestroy disposes.
 */
package com.ralnelio.bluedoublecheck.ui.inapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnelio.bluedoublecheck.InAppFeatures;
import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.billing.BillingManager;
import com.ralnelio.bluedoublecheck.billing.InAppFeature;
import com.ralnelio.bluedoublecheck.billing.ProductListener;
import com.ralnelio.bluedoublecheck.util.EventParams;
import com.ralnelio.bluedoublecheck.util.Prefs;
import com.ralnelio.bluedoublecheck.ui.BackArrowActivity;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class InAppProductListActivity extends BackArrowActivity {

    /**
     * Maps product id strings to ProductState values; only the remove-ads product is ever added,
     * so a report for any other feature changes no button.
     */
    Map products = new HashMap<>();

    private BillingManager billing;

    private ProductListener purchaseListener = new ProductListener() {

        @Override
        public void onProductChecked(InAppFeature feature, boolean purchased,
                String price, boolean showBought) {
            // The state update and redraw run only for products present in the map, but the bought
            // handling below runs for any feature.
            final ProductState productState = (ProductState) products
                    .get(feature.productId);
            if (productState != null) {
                productState.price = price;
                productState.purchased = purchased;
                updateButtons();
            }
            // For example, a bought report for the remove-ads product shows the toast and also
            // marks the all-features product as purchased, while one for the all-features product
            // only shows the toast.
            if (showBought) {
                // The install version code is turned into a string by concatenating the int with
                // "".
                FlurryAgent.logEvent("Buy button", EventParams.of(
                        "Feature", feature.productId, "Install version code", ""
                                + Prefs.getInt(InAppProductListActivity.this, "firstVersionCode")));
                if (InAppFeatures.removeAdsFeature.productId.equals(feature.productId) || InAppFeatures.allFeature.productId.equals(feature.productId)) {
                    Toast.makeText(InAppProductListActivity.this, R.string.toast_after_purchase, Toast.LENGTH_LONG).show();
                }

                if (InAppFeatures.removeAdsFeature.productId.equals(feature.productId)) {
                    BillingManager.markPurchased(InAppProductListActivity.this,        InAppFeatures.allFeature);
                }
            }
        }
    };

    @Override
    protected String getScreenName() {
        return "InAppList";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        try {
            // A false result means billing did not consume this result, so it goes to the default
            // handling instead.
            if (!billing.handleActivityResult(requestCode, resultCode, data)) {
                // not handled, so handle it ourselves (here's where you'd
                // perform any handling of activity results not related to in-app
                // billing...
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                InAppProductListActivity.class.getSimpleName();
            }
        } catch (Exception e) {
            // Any exception from the billing handling is swallowed and reported only as a short
            // purchasing-error toast.
            Toast.makeText(this, R.string.inapp_error_purchasing, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inapp_product_list);
        TextView emailMe = (TextView) findViewById(R.id.inapp_doubts_text);
        emailMe.setText(Html.fromHtml(getString(R.string.inapp_doubts_email)));
        emailMe.setMovementMethod(LinkMovementMethod.getInstance());

        // Until billing answers, the button relies on the stored purchase flag alone and has no
        // price.
        products.put(InAppFeatures.removeAdsFeature.productId, new ProductState(InAppFeatures.removeAdsFeature, BillingManager.isPurchased(this, InAppFeatures.removeAdsFeature)));
        // Must come after setContentView, because updateButtons looks the buttons up by id.
        updateButtons();

        billing = new BillingManager(this, "", InAppFeatures.features,
                purchaseListener);
        billing.startSetup();
        FlurryAgent.logEvent("Open InApp screen");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        billing.dispose();
    }

    /**
     * Takes a View so it fits the onClick handler signature; it starts the purchase flow for the
     * all-features product.
     */
    public void onPurchaseAll(View arg0) {
        billing.launchPurchase(InAppFeatures.allFeature);
    }

    public void onPurchaseNoAds(View arg0) {
        billing.launchPurchase(InAppFeatures.removeAdsFeature);
    }

    /**
     * Rewrites every tracked button from its state. A purchased product gets the purchased label
     * and a disabled button; otherwise the button is enabled and shows the buy label, plus the
     * price when one is known.
     */
    final void updateButtons() {
        Iterator it = products.values().iterator();
        while (it.hasNext()) {
            ProductState productState = (ProductState) it.next();
            Button buyButton = (Button) findViewById(productState.buttonId);

            if (productState.purchased) {
                buyButton.setText(R.string.in_app_buy_button_purchased);
                buyButton.setEnabled(false);
            } else {
                if (productState.price != null && !productState.price.equals("")) {
                    // For example, a price of "$0.99" gives the buy label followed by "  - $0.99",
                    // with two spaces before the dash; a null or empty price leaves the bare
                    // label.
                    buyButton.setText(getString(R.string.in_app_buy_button) + String.format("  - %s", productState.price));
                } else {
                    buyButton.setText(R.string.in_app_buy_button);
                }
                buyButton.setEnabled(true);
            }
        }
    }

}

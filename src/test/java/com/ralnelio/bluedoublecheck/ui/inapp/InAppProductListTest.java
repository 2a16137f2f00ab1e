/*
 * Drives the PRO screen under Robolectric and checks how its no-ads button follows the purchase
 * state kept by BillingManager. Each screen test goes through startNoAdsButton, which builds and
 * resumes the activity and runs the main looper, then clicks or reads the button and compares its
 * label, enabled flag, toast and dialogs. The owned flag set with setOwnedForTest must be set
 * before the click to change the click's outcome, and tearDown resets it and destroys the activity
 * so no test sees another's state.
 */
package com.ralnelio.bluedoublecheck.ui.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.ralnelio.bluedoublecheck.InAppFeatures;
import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.billing.BillingManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The PRO screen, started from the drawer's "PRO features" row, and the purchase rules of
 * BillingManager it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppProductListTest {

    /**
     * The application context both builds the launch intent and supplies the strings the button
     * text is compared with.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<InAppProductListActivity> controller;

    @After
    public void tearDown() {
        // The controller stays null in allFeaturesImpliesEachFeature, which never starts the
        // screen, so destroying it must be guarded.
        if (controller != null) {
            controller.destroy();
        }
        // Without this reset, a test that marked the product owned would make a later test's click
        // come back as a purchase.
        com.c.a.a.a.c_2.setOwnedForTest(InAppFeatures.removeAdsFeature.productId, false);
    }

    /** Starts the screen as the drawer does and lets billing report that it is ready. */
    private Button startNoAdsButton() {
        controller = Robolectric.buildActivity(InAppProductListActivity.class,
                new Intent(context, InAppProductListActivity.class)).setup();
        // Work posted during startup runs only when the looper idles, so without this the button
        // could be read before it reflects billing's state.
        shadowOf(Looper.getMainLooper()).idle();
        return (Button) controller.get().findViewById(R.id.list_inapp_btn_no_ads);
    }

    @Test
    public void unpaidShowsTheBuyLabelAndAPurchaseBuysNothing() {
        Button button = startNoAdsButton();
        assertEquals(context.getString(R.string.in_app_buy_button), button.getText().toString());
        assertTrue(button.isEnabled());

        button.performClick();
        // The click's purchase result is delivered on the main looper, so the assertions below
        // need this idle.
        shadowOf(Looper.getMainLooper()).idle();

        // The click leaves no stored purchase, and the label and enabled state are as they were
        // before it.
        assertFalse(BillingManager.isPurchased(context, InAppFeatures.removeAdsFeature));
        assertEquals(context.getString(R.string.in_app_buy_button), button.getText().toString());
        assertTrue(button.isEnabled());
        // Billing unavailable (error 3) is only logged: no dialog and no toast.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aPurchaseTheStandInGrantsIsRecordedAndTheButtonTurnsPurchased() {
        Button button = startNoAdsButton();
        // Set after startup but before the click, so only the purchase started by the click sees
        // the product as owned.
        com.c.a.a.a.c_2.setOwnedForTest(InAppFeatures.removeAdsFeature.productId, true);

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // One successful purchase has three effects checked together: the flag is stored, a toast
        // shows, and the button turns to the purchased label and is disabled.
        assertTrue(BillingManager.isPurchased(context, InAppFeatures.removeAdsFeature));
        assertEquals(context.getString(R.string.toast_after_purchase), ShadowToast.getTextOfLatestToast());
        assertEquals(context.getString(R.string.in_app_buy_button_purchased), button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void theStoredFlagStandsWhenBillingReportsNothing() {
        // Stored before the screen starts and with nothing owned in billing, so the purchased
        // label can come only from the saved flag.
        BillingManager.markPurchased(context, InAppFeatures.removeAdsFeature);
        Button button = startNoAdsButton();

        assertEquals(context.getString(R.string.in_app_buy_button_purchased), button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void allFeaturesImpliesEachFeature() {
        // The baseline is false, so the true below comes only from marking the all-features
        // product.
        assertFalse(BillingManager.isPurchased(context, InAppFeatures.removeAdsFeature));
        BillingManager.markPurchased(context, InAppFeatures.allFeature);
        // isPurchased answers true for remove-ads once all-features is marked, so a check for a
        // single feature also honours the bundle.
        assertTrue(BillingManager.isPurchased(context, InAppFeatures.removeAdsFeature));
    }
}

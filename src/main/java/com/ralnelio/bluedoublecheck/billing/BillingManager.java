/*
 * Wraps an in-app billing helper for a fixed list of InAppFeature products and mirrors ownership
 * into boolean preferences keyed "INAPP_PREFS_" plus the product id. The expected order is:
 * construct, call startSetup with an Activity context, wait until b has run and set setupDone,
 * then call launchPurchase. handleActivityResult passes activity results on to the helper, and
 * dispose releases it. c and a(String, h) report each product to the ProductListener, while a(int,
 * Throwable) turns error codes into dialogs or log lines. Once a preference flag is true,
 * isPurchased answers without consulting the helper.
 */
package com.ralnelio.bluedoublecheck.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralnelio.bluedoublecheck.InAppFeatures;
import com.ralnelio.bluedoublecheck.util.Prefs;
import com.c.a.a.a.d;
import com.c.a.a.a.g;
import com.c.a.a.a.h;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BillingManager implements d {
	private static final String TAG = BillingManager.class.getSimpleName();
	private ProductListener listener;
	private String payload;
	private Context context;
	/**
	 * Created only by startSetup; handleActivityResult and dispose tolerate it still being null.
	 */
	protected com.c.a.a.a.c_2 helper;
	protected List products = new ArrayList();
	/**
	 * Set only in b; until then launchPurchase shows an error instead of calling the helper.
	 */
	private boolean setupDone = false;
	/**
	 * Creates the billing manager.
	 * 
	 * @param context
	 *            The context
	 * @param products
	 *            A list of products to buy
	 */
	public BillingManager(Context context,
						  String licenseKeyBase64, List products,
						  ProductListener listener) {
		this.listener = listener;
		this.context = context;
		this.products = products;
		this.payload = licenseKeyBase64;
	}

	private void showError(String error) {
		Log.e(TAG, "**** InApp Error: " + error);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(error);
		builder.setNeutralButton("OK", null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * The all-features flag wins: if it is set, every product reports as purchased. Otherwise the
	 * product's own key is read, e.g. productId "premium" gives key "INAPP_PREFS_premium".
	 */
	public static boolean isPurchased(Context context, final InAppFeature product) {
		if (Prefs.getBoolean(context,
				String.format("INAPP_PREFS_%s", InAppFeatures.allFeature.productId)))
			return true;
		return Prefs.getBoolean(context,
				String.format("INAPP_PREFS_%s", product.productId));
	}

	/**
	 * Only ever writes true; no method here clears a flag.
	 */
	public static void markPurchased(Context context, InAppFeature product) {
		Prefs.putBoolean(context,
				String.format("INAPP_PREFS_%s", product.productId), true);
	}
	public final void startSetup() {
		// The stored context is cast to Activity, so a non-Activity context throws
		// ClassCastException here; this manager is passed to the helper as its callback object.
		helper = new com.c.a.a.a.c_2((Activity) context, this.payload, this);
	}

	@Override
	public final void a(int error, Throwable ex) {
		// Codes 5 through 8 show a dialog, with 6, 7 and 8 adding the exception message or
		// "unknown" when ex is null; any other code is only logged as a warning.
		if (error == 5) {
			showError("There is problem in the setup, contact developers");
		} else if (error == 6 || error == 7 || error == 8) {
			showError("We could not process your request: "
					+ (ex != null ? ex.getMessage() : "unknown"));
			Log.e(TAG, "We could not process the request", ex);
		} else
			Log.w(TAG, "Billing error: " + error, ex);
	}

	public final void launchPurchase(final InAppFeature product)
	{
		// The local flag is checked first, so an owned item, or any item while the all-features
		// flag is set, never reaches the helper.
		if(BillingManager.isPurchased(context, product)) {
			showError("No need! You have already purchased this item");
		} else {
			if (setupDone) {
				// Passes the product id with the item type "inapp" to the helper.
				this.helper.c(product.productId, "inapp");
			} else {
				showError("Problem setting up in-app billing");
			}
		}
	}

	@Override
	public final void a(String productId, h info) {
		// Scans every product without stopping, so if two entries share the id the last one wins;
		// the flag is written before the listener receives purchaseSuccess true with no price.
		InAppFeature product = null;
		// Find the matching product
		for (final Iterator it = this.products.iterator(); it.hasNext(); ) {
			final InAppFeature entry = (InAppFeature) it.next();
			if (entry.productId.equals(productId)) {
				product = entry;
			}
		}
		// Mark prefs and trigger success event
		markPurchased(context, product);
		listener.onProductChecked(product, true, null, true);
	}

	public final boolean handleActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Returns false before startSetup, since there is no helper yet to take the result.
		return this.helper != null && this.helper.a(requestCode, resultCode, data);
	}

	@Override
	public final void b() {
		// The flag is set before helper.e is called, so launchPurchase works from this point on.
		this.setupDone = true;
		this.helper.e();
	}

	@Override
	public final void c() {
		// For each product, ownership comes from the helper's h result having a non-null e,
		// otherwise from the local flag; an owned product gets its flag rewritten, and the price
		// is details.g when present, else null. The listener gets one call per list entry, each
		// with purchaseSuccess false.
		for (final Iterator it = this.products.iterator(); it.hasNext();) {
			final InAppFeature product = (InAppFeature) it.next();
			final g details = this.helper.d(product.productId, "inapp");
			final h info = this.helper.a(product.productId);
            boolean bought = false;
            if (null != info && null != info.e) {
                bought = true;
            }

            // Fall back to the locally stored purchase flag
            if (!bought) {
                bought = BillingManager.isPurchased(context, product);
            }

            if (bought) {
                markPurchased(context, product);
            }

			String localisedPrice = null;
			if (details != null && null != details.g) {
				localisedPrice = details.g;
			}
			listener.onProductChecked(product, bought, localisedPrice, false);
		}
	}

	public final void dispose() {
		if (this.helper != null) {
			this.helper.d();
		}
	}
}

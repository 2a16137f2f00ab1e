/*
 * Receives per-product ownership, localised price and purchase-success reports from
 * BillingManager.
 */
package com.ralnelio.bluedoublecheck.billing;

public interface ProductListener {

	void onProductChecked(InAppFeature product, boolean ownsIt, String localisedPrice,
			boolean purchaseSuccess);
}

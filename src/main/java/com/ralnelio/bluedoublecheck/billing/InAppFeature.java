/*
 * Holds a product id, a numeric feature id and a name; BillingManager matches products and keys
 * preferences on productId alone.
 */
package com.ralnelio.bluedoublecheck.billing;

public final class InAppFeature {
	public String productId;
    private String name;
    private int featureId;

    public InAppFeature(final String productId, final int featureId, final String name) {
        this.productId = productId;
        this.featureId = featureId;
        this.name = name;
    }

    @Override
    public final String toString() {
        // The id part is Object's class-name-and-hash string, not featureId.
        return new StringBuilder().append("InAppFeature").append("{id='")
                .append(super.toString())
                .append("', productId='").append(this.productId)
                .append("'}").toString();
    }
}

// Stand-in for Play Billing's ProductDetails (com.android.billingclient:billing), which no registry here
// serves. The store here lists none.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String mProductId;

    private ProductDetails(String productId) {
        mProductId = productId;
    }

    public String getProductId() {
        return mProductId;
    }
}

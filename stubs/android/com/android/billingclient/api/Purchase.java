// Stand-in for Play Billing's Purchase (com.android.billingclient:billing), which no registry here
// serves. The store here makes none.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final List<String> mProducts;
    private final int mPurchaseState;
    private final boolean mAcknowledged;
    private final String mPurchaseToken;

    private Purchase(List<String> products, int purchaseState, boolean acknowledged, String purchaseToken) {
        mProducts = products;
        mPurchaseState = purchaseState;
        mAcknowledged = acknowledged;
        mPurchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return mProducts;
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }

    public boolean isAcknowledged() {
        return mAcknowledged;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }
}

// Stand-in for Google Play Billing Purchase; only a test's own call makes one.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    final String type;
    private final String sku;
    private final int state;
    private final boolean acknowledged;

    public Purchase(String skuType, String sku, int state, boolean acknowledged) {
        this.type = skuType;
        this.sku = sku;
        this.state = state;
        this.acknowledged = acknowledged;
    }

    public int getPurchaseState() { return state; }

    public boolean isAcknowledged() { return acknowledged; }

    /**
     * The token comes from the sku, unlike Play's opaque token.
     */
    public String getPurchaseToken() { return "token:" + sku; }

    public ArrayList<String> getSkus() { return new ArrayList<>(Collections.singletonList(sku)); }

    public static class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() { return purchases; }
    }
}

// Stand-in for Google Play Billing SkuDetails; only a test's own call makes one.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku, price;

    /**
     * Real SkuDetails is built from JSON.
     */
    public SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() { return sku; }

    public String getPrice() { return price; }
}

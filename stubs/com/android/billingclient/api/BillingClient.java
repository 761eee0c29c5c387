// Stand-in for Google Play Billing BillingClient: connects OK and answers unpaid (no purchases, no products)
// unless a test's own call adds them; it never grants anything by itself.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private static final List<Purchase> testPurchases = new ArrayList<>();
    private static final List<SkuDetails> testProducts = new ArrayList<>();

    /** Test hook: what the store answers until {@link #clearForTest()}. */
    public static void addPurchaseForTest(Purchase purchase) { testPurchases.add(purchase); }

    public static void addSkuDetailsForTest(SkuDetails details) { testProducts.add(details); }

    public static void clearForTest() {
        testPurchases.clear();
        testProducts.clear();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * onBillingServiceDisconnected is never called here.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : testPurchases) if (p.type.equals(skuType)) list.add(p);
        return new Purchase.PurchasesResult(list);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> list = new ArrayList<>();
        // Products match by sku alone; no type filter applies.
        for (SkuDetails d : testProducts) if (params.skus.contains(d.getSku())) list.add(d);
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    /** No store UI here: the flow always ends with the item unavailable. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
        main.post(() -> listener.onPurchasesUpdated(result, null));
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase p : testPurchases) if (p.getPurchaseToken().equals(params.token)) code = BillingResponseCode.OK;
        BillingResult result = new BillingResult(code);
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Play Billing rejects a missing listener or a skipped enablePendingPurchases, but this
         * build accepts both.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}

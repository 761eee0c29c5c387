/*
 * Shows prices for a one-time lifetime product and a yearly subscription, starts purchase flows
 * for them, and records whether ads are removed under the shared preference key "removeads".
 * onCreate connects a BillingClient only when the device is online. On a successful setup it
 * requests both prices asynchronously, then checks purchases the user already owns and
 * acknowledges or restores them. Option taps query SKU details first and launch the billing flow
 * from that callback, using the client built in onCreate. Results come back through
 * onPurchasesUpdated or the shared acknowledgeListener, and every path that grants ownership ends
 * in openIndexAndFinish.
 */
package com.ralnefen.englishdictionary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.TermserviceActivity;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the client's PurchasesUpdatedListener in onCreate, so the result of every billing
 * flow launched here arrives at onPurchasesUpdated.
 */
public class SubscriptionActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    private BillingClient billingClient;
    /**
     * Chooses which product the generic subscribe button buys in onSubclickclick; each option tap
     * overwrites it, and it starts as the lifetime product.
     */
    boolean isLifetime = true;
    /**
     * Copied from the "from" intent extra. A value of 0, which is also the default when the extra
     * is absent, makes openIndexAndFinish open IndexActivity before finishing.
     */
    int fromScreen = 0;

    TextView yearlyPriceText, lifetimePriceText;
    LinearLayout yearlyLayout, lifetimeLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_scription);

        lifetimePriceText = findViewById(R.id.tv_price_lifetim);
        yearlyPriceText = findViewById(R.id.tv_price_year);
        lifetimeLayout = findViewById(R.id.layoutlifetime);
        yearlyLayout = findViewById(R.id.layoutYearly);

        fromScreen = getIntent().getIntExtra("from", 0);

        // Billing is only set up when a connection is present. Otherwise billingClient stays null
        // and only a toast is shown, but the click listeners below are still attached.
        boolean isnet = AppUtils.isOnline(this);
        if (isnet == true) {
            // enablePendingPurchases lets purchases that are not yet paid come back with PENDING
            // state, which restorePurchases handles separately.
            billingClient = BillingClient.newBuilder(this)
                    .setListener(this)
                    .enablePendingPurchases()
                    .build();

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // Both checks must pass before any query runs. If setup fails, nothing is
                    // loaded and the preference keeps its previous value.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (billingClient.isReady()) {

                            loadLifetimePrice();
                            loadYearlyPrice();
                            // Reads cached purchases for one-time products and for subscriptions.
                            // The two price queries above are asynchronous, so their callbacks may
                            // arrive after this block has run.
                            Purchase.PurchasesResult one_time_result = billingClient.queryPurchases("inapp");

                            Purchase.PurchasesResult subResult = billingClient.queryPurchases("subs");
                            List<Purchase> purchasesList = one_time_result.getPurchasesList();
                            // Subscriptions take priority: any returned subscription sets the flag
                            // at once, and one-time purchases are examined only when there are
                            // none. With neither, the flag is reset to false, so it is cleared on
                            // the next visit once nothing is owned.
                            if (subResult.getPurchasesList() != null && subResult.getPurchasesList().size() > 0) {
                                SharedPrefManager.getInstance(SubscriptionActivity.this).putBoolean("removeads", true);
                                acknowledgeSubscriptions(subResult.getPurchasesList());
                            } else if (purchasesList != null && purchasesList.size() > 0) {
                                restorePurchases(purchasesList);
                            } else {
                                SharedPrefManager.getInstance(SubscriptionActivity.this).putBoolean("removeads", false);
                            }

                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });

        } else {
            Toast.makeText(this, "Check your Internet", Toast.LENGTH_SHORT).show();
        }

        // Each option tap records the chosen product in isLifetime and starts its purchase
        // immediately.
        lifetimeLayout.setOnClickListener(view -> onLifetimeClicked(view));
        yearlyLayout.setOnClickListener(view -> onYearlyClicked(view));

    }

    private void onLifetimeClicked(View view) {
        boolean isnet = AppUtils.isOnline(SubscriptionActivity.this);
        if (isnet) {
            isLifetime = true;
            startLifetimePurchase();
        } else {
            Toast.makeText(this, "Check your Internet", Toast.LENGTH_SHORT).show();
        }
    }

    private void onYearlyClicked(View view) {
        boolean isnet = AppUtils.isOnline(SubscriptionActivity.this);
        if (isnet) {
            isLifetime = false;
            startYearlyPurchase();
        } else {
            Toast.makeText(this, "Check your Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callback of startLifetimePurchase's SKU query; it launches the billing flow for the entry
     * whose SKU equals AppUtils.productId. A null or empty list does nothing, the launch response
     * code is read and discarded, and any exception is swallowed, so a failed launch leaves the
     * screen unchanged.
     */
    private void launchLifetimePurchase(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        try{
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    if (skuDetails.getSku().equals(AppUtils.productId)) {
                        BillingFlowParams purchaseParams =
                                BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetails)
                                        .build();

                        billingClient.launchBillingFlow(SubscriptionActivity.this, purchaseParams)
                                .getResponseCode();
                    }
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Same as launchLifetimePurchase, but it matches AppUtils.yearlySubId from the subscription
     * query.
     */
    private void launchYearlyPurchase(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        try{
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    if (skuDetails.getSku().equals(AppUtils.yearlySubId)) {
                        BillingFlowParams purchaseParams =
                                BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetails)
                                        .build();

                        billingClient.launchBillingFlow(SubscriptionActivity.this, purchaseParams)
                                .getResponseCode();
                    }
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Writes the lifetime price once the matching SKU is found; for example, a price of "$4.99"
     * becomes "Billed $4.99 Life Time". An empty price keeps the layout's text. The loop stops at
     * the first match, and an exception on one entry moves on to the next.
     */
    private void showLifetimePrice(BillingResult billingResult, List<SkuDetails> skuDetails) {
        if (skuDetails == null) {
            return;
        }
        String productPrice = null;
        for (SkuDetails skuDetail : skuDetails) {
            try {
                if (skuDetail.getSku().equals(AppUtils.productId)) {
                    productPrice = skuDetail.getPrice();
                    if (productPrice.isEmpty() == false) {
                        lifetimePriceText.setText("Billed " + productPrice + " Life Time");
                    }
                    break;
                }
            }catch (Exception e){
                continue;
            }

        }
    }

    /**
     * Works like showLifetimePrice for the yearly SKU, producing for example "Billed
     * $9.99/-Yearly". It returns at the first match and ignores errors on individual entries.
     */
    private void showYearlyPrice(BillingResult billingResult, List<SkuDetails> skuDetails) {
        if (skuDetails != null && skuDetails.size() > 0) {
            try {
                String productPrice = null;
                for (SkuDetails skuDetail : skuDetails) {
                    try {
                        if (skuDetail.getSku().equals(AppUtils.yearlySubId)) {
                            productPrice = skuDetail.getPrice();
                            if (productPrice.isEmpty() == false) {
                                yearlyPriceText.setText("Billed " + productPrice + "/-Yearly");
                            }
                            return;
                        }
                    } catch (Exception e) {

                    }
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * Receives every acknowledgement made through acknowledgeListener. Only response code 0 sets
     * the flag and closes the screen; any other code leaves the flag unchanged.
     */
    private void handleAcknowledgeResult(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            SharedPrefManager.getInstance(SubscriptionActivity.this).putBoolean("removeads", true);
            Toast.makeText(this, "ITEM ALREADY OWNED", Toast.LENGTH_LONG).show();
            openIndexAndFinish();

        }
    }


    /**
     * Public and taking a View, which is the signature Android requires for a layout
     * android:onClick handler.
     */
    public void OntermService(View view) {

        startActivity(new Intent(this, TermserviceActivity.class));

    }

    /**
     * Buying takes two asynchronous steps: query details for the single product id with type
     * "inapp", then launchLifetimePurchase starts the flow. The final outcome arrives later in
     * onPurchasesUpdated.
     */
    public void startLifetimePurchase() {

        List<String> skuList = new ArrayList<>();
        skuList.add(AppUtils.productId);

        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
        skuDetailsParams.setSkusList(skuList).setType("inapp");
        try {
            billingClient.querySkuDetailsAsync(skuDetailsParams.build(), (billingResult, skuDetailsList) -> launchLifetimePurchase(billingResult, skuDetailsList));
        } catch (Exception e) {

        }

    }


    /**
     * Each purchase in a successful result goes through handlePurchase. Cancel, unavailable
     * product and any other error set the flag to false, while ITEM_ALREADY_OWNED sets it to true
     * and leaves the screen.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == 0 && purchases != null) {

            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(SubscriptionActivity.this, "purchase Cancelled", Toast.LENGTH_LONG).show();
            SharedPrefManager.getInstance(SubscriptionActivity.this).putBoolean("removeads", false);
            // Handle an error caused by a user cancelling the purchase flow.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            SharedPrefManager.getInstance(SubscriptionActivity.this).putBoolean("removeads", true);
            Toast.makeText(SubscriptionActivity.this, "Item already purchased", Toast.LENGTH_LONG).show();
            openIndexAndFinish();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
            SharedPrefManager.getInstance(SubscriptionActivity.this).putBoolean("removeads", false);
            Toast.makeText(SubscriptionActivity.this, "Requested product is not available for purchase.", Toast.LENGTH_LONG).show();
        } else {
            SharedPrefManager.getInstance(SubscriptionActivity.this).putBoolean("removeads", false);
            // Handle any other error codes.

            Log.d("TAG", "Other code" + billingResult.getResponseCode());
        }

    }

    /**
     * Same two-step pattern as startLifetimePurchase, but with the yearly id and type "subs".
     */
    public void startYearlyPurchase() {

        List<String> skuList = new ArrayList<>();
        skuList.add(AppUtils.yearlySubId);

        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
        skuDetailsParams.setSkusList(skuList).setType("subs");
        try {
            billingClient.querySkuDetailsAsync(skuDetailsParams.build(), (billingResult, skuDetailsList) -> launchYearlyPurchase(billingResult, skuDetailsList));
        } catch (Exception e) {

        }
    }

    /**
     * Reached from several billing callbacks as well as the close button. With fromScreen 0 it
     * opens IndexActivity without a transition animation before finishing; otherwise it only
     * finishes.
     */
    public void openIndexAndFinish() {

        if (fromScreen == 0) {
            startActivity(new Intent(SubscriptionActivity.this, IndexActivity.class));
            overridePendingTransition(0, 0);
        }
        finish();

    }

    /**
     * Requests details for the lifetime product only in order to display its price through
     * showLifetimePrice. Exceptions while building or sending the query are dropped.
     */
    public void loadLifetimePrice() {
        try {
            List<String> skuList = new ArrayList<>();
            skuList.add(AppUtils.productId);

            SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
            skuDetailsParams.setSkusList(skuList).setType("inapp");

            billingClient.querySkuDetailsAsync(skuDetailsParams.build(), (billingResult, skuDetailsList) -> showLifetimePrice(billingResult, skuDetailsList));
        }catch (Exception e){

        }
    }

    /**
     * Price-only counterpart for the yearly subscription, feeding showYearlyPrice.
     */
    public void loadYearlyPrice() {
        try {
            List<String> skuList = new ArrayList<>();
            skuList.add(AppUtils.yearlySubId);


            SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
            skuDetailsParams.setSkusList(skuList).setType("subs");

            billingClient.querySkuDetailsAsync(skuDetailsParams.build(), (billingResult, skuDetailsList) -> showYearlyPrice(billingResult, skuDetailsList));
        }catch (Exception e){

        }
    }

    /**
     * Acknowledges an unacknowledged purchase without waiting for or examining the result, then
     * sets the flag from the purchase state and SKUs. With state 1, SKUs are checked in order, and
     * the first one equal to a known id, ignoring case, sets the flag, shows a toast and closes
     * the screen. An unknown SKU before it sets the flag to false, as do any other state and any
     * exception.
     */
    public void handlePurchase(Purchase purchase) {
        try {
            if (!purchase.isAcknowledged()) {
                // Grant entitlement to the user.
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                });
            }

            if (purchase.getPurchaseState() == 1) {

                ArrayList<String> status_array = purchase.getSkus();
                for (int i = 0; i < status_array.size(); i++) {
                    if (status_array.get(i).equalsIgnoreCase(AppUtils.productId)) {
                        Toast.makeText(SubscriptionActivity.this, "Ads removed successfully", Toast.LENGTH_LONG).show();
                        SharedPrefManager.getInstance(SubscriptionActivity.this).putBoolean("removeads", true);
                        openIndexAndFinish();
                        return;
                    } else if (status_array.get(i).equalsIgnoreCase(AppUtils.yearlySubId)) {
                        Toast.makeText(SubscriptionActivity.this, "Ads removed successfully", Toast.LENGTH_LONG).show();
                        // finish() only schedules the activity to close, so the preference write
                        // after it still runs.
                        openIndexAndFinish();
                        SharedPrefManager.getInstance(SubscriptionActivity.this).putBoolean("removeads", true);
                        return;
                    } else {
                        SharedPrefManager.getInstance(SubscriptionActivity.this).putBoolean("removeads", false);
                    }
                }

            } else {
                SharedPrefManager.getInstance(SubscriptionActivity.this).putBoolean("removeads", false);
            }
        } catch (Exception e) {
            SharedPrefManager.getInstance(SubscriptionActivity.this).putBoolean("removeads", false);
        }
    }

    /**
     * Only entries for AppUtils.productId are considered. A purchased entry is acknowledged
     * through acknowledgeListener if needed; if it is already acknowledged, it sets the flag and
     * closes the screen. Pending or unspecified states set the flag to false, and pending also
     * prompts the user to complete payment. Other SKUs leave the flag as it was.
     */
    void restorePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            ArrayList<String> status_array_restore = purchase.getSkus();
            for (int i = 0; i < status_array_restore.size(); i++) {
                if (AppUtils.productId.equals(status_array_restore.get(i)) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                    } else {
                        SharedPrefManager.getInstance(SubscriptionActivity.this).putBoolean("removeads", true);
                        Toast.makeText(this, "ITEM ALREADY OWNED", Toast.LENGTH_LONG).show();
                        openIndexAndFinish();


                    }

                } else if (AppUtils.productId.equals(status_array_restore.get(i)) && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    SharedPrefManager.getInstance(SubscriptionActivity.this).putBoolean("removeads", false);
                    Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();

                } else if (AppUtils.productId.equals(status_array_restore.get(i)) && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    SharedPrefManager.getInstance(SubscriptionActivity.this).putBoolean("removeads", false);
                }
            }

        }
    }

    /**
     * Created with the instance, before onCreate runs. It routes acknowledgement results from both
     * restorePurchases and acknowledgeSubscriptions to handleAcknowledgeResult.
     */
    AcknowledgePurchaseResponseListener acknowledgeListener = billingResult -> handleAcknowledgeResult(billingResult);


    /**
     * Unacknowledged subscriptions are acknowledged and handled asynchronously, while acknowledged
     * ones set the flag and close the screen at once. With several acknowledged subscriptions,
     * openIndexAndFinish runs once for each.
     */
    void acknowledgeSubscriptions(List<Purchase> response) {
        for (Purchase purchase : response) {
            if (!purchase.isAcknowledged()) {

                // Grant entitlement to the user and enable subscription items on the device.
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
            } else {
                SharedPrefManager.getInstance(SubscriptionActivity.this).putBoolean("removeads", true);
                Toast.makeText(this, "ITEM ALREADY OWNED", Toast.LENGTH_LONG).show();
                openIndexAndFinish();
            }
        }
    }

    /**
     * Closing follows the same exit route as a completed purchase, so fromScreen decides whether
     * IndexActivity is opened.
     */
    public void onCloseClik(View view) {

        openIndexAndFinish();

    }

    /**
     * Buys whichever option was last tapped, defaulting to the lifetime product, by reusing the
     * start methods behind the option taps.
     */
    public void onSubclickclick(View view) {
        boolean isnet = AppUtils.isOnline(this);
        if (isnet == true) {
            if (isLifetime) {
                startLifetimePurchase();
            } else {
                startYearlyPurchase();
            }
        } else {
            Toast.makeText(this, "Check your Internet", Toast.LENGTH_SHORT).show();
        }


    }
}

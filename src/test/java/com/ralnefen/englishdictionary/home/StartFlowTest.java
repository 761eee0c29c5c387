/*
 * Checks the app's start: the splash wait and its button's route, the subscription screen's price,
 * failed purchase, terms and close routes, stored purchases restoring ad removal, and the demo
 * splash. It also holds the static helpers HomeTest shares: prefs, idle, byText, tap and next. All
 * of them work on Robolectric's virtual main-looper clock and its queue of started activities.
 * setUp and tearDown clear shared state and the billing client's test records around each test.
 */
package com.ralnefen.englishdictionary.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.TermserviceActivity;
import com.ralnefen.englishdictionary.TestSupport;
import com.ralnefen.englishdictionary.activities.AppUtils;
import com.ralnefen.englishdictionary.activities.DemoSplash_activity;
import com.ralnefen.englishdictionary.activities.IndexActivity;
import com.ralnefen.englishdictionary.activities.SplashActivity;
import com.ralnefen.englishdictionary.activities.SubscriptionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 1, 2 and 7 of the start: splash, subscription, demo splash; and the purchase rules. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    static SharedPreferences prefs() {
        // The "SharedPref" file in private mode (0), where the tests read the flags the app
        // writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("SharedPref", 0);
    }

    static void idle(long millis) {
        // Moves the virtual clock and runs every main-thread task due by then; idle(0) runs only
        // the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The shown view whose text is the given one. */
    static View byText(View root, String text) {
        // Searches depth-first and returns the first shown match in child order, so a hidden view
        // with the same text is skipped; it returns null when nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void tap(Activity activity, String text) {
        View view = byText(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle(0);
    }

    static Intent next(Activity activity, Class<?> expected) {
        // The intent is removed from the queue, so calls in a row see starts in order. When
        // nothing was started the intent is null and the test fails.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private SubscriptionActivity subscription(int from) {
        SubscriptionActivity sub = Robolectric.buildActivity(SubscriptionActivity.class,
                new Intent().putExtra("from", from)).setup().get();
        // Runs the tasks the screen posted during setup before the test inspects it.
        idle(0);
        return sub;
    }

    @Before
    public void setUp() {
        TestSupport.reset();
        BillingClient.clearForTest();
    }

    @After
    public void tearDown() {
        BillingClient.clearForTest();
    }

    @Test
    public void splashWaitsThenLetsGoLeadsToSubscription() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View letsGo = splash.findViewById(R.id.btn_letgo);
        assertTrue(splash.findViewById(R.id.tvLoading).isShown());
        assertFalse(letsGo.isShown());

        // 6000 ms is past the loading wait: the button replaces the loading text, and back does
        // not finish the splash.
        idle(6000);
        assertTrue(letsGo.isShown());
        assertFalse(splash.findViewById(R.id.tvLoading).isShown());
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        tap(splash, splash.getString(R.string.home_lets_go));
        // The -1 default makes a missing extra fail; the splash passes 0.
        assertEquals(0, next(splash, SubscriptionActivity.class).getIntExtra("from", -1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void subscriptionUnpaidGrantsNothingAndLeads() {
        BillingClient.addSkuDetailsForTest(new SkuDetails(AppUtils.productId, "$9.99"));
        SubscriptionActivity sub = subscription(0);
        // The default is true, so a false result proves the screen stored the flag as false.
        assertFalse(prefs().getBoolean("removeads", true));
        // The registered price is set inside the lifetime label, "$9.99" giving "Billed $9.99 Life
        // Time".
        assertEquals("Billed $9.99 Life Time", ((TextView) sub.findViewById(R.id.tv_price_lifetim)).getText().toString());
        assertTrue(sub.findViewById(R.id.layoutYearly).isShown());

        sub.findViewById(R.id.layoutlifetime).performClick();
        idle(0);
        // Tapping the lifetime option shows this toast and leaves ads on.
        assertEquals("Requested product is not available for purchase.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("removeads", true));

        tap(sub, sub.getString(R.string.home_sub_terms));
        TermserviceActivity terms = Robolectric.buildActivity(TermserviceActivity.class,
                next(sub, TermserviceActivity.class)).setup().get();
        assertTrue(((TextView) terms.findViewById(R.id.tv_terms)).getText().toString().startsWith(terms.getString(R.string.home_sub_terms)));
        tap(terms, terms.getString(R.string.home_back));
        assertTrue(terms.isFinishing());

        tap(sub, sub.getString(R.string.home_close));
        // Opened with from 0, close goes on to IndexActivity and finishes the subscription screen.
        next(sub, IndexActivity.class);
        assertTrue(sub.isFinishing());

        SubscriptionActivity fromHome = subscription(1);
        tap(fromHome, fromHome.getString(R.string.home_close));
        // Opened with from 1, close only finishes and starts nothing.
        assertNull(shadowOf(fromHome).getNextStartedActivity());
        assertTrue(fromHome.isFinishing());
    }

    @Test
    public void demoSplashShowsSplashLayout() {
        DemoSplash_activity demo = Robolectric.buildActivity(DemoSplash_activity.class).setup().get();
        View root = demo.getWindow().getDecorView();
        assertTrue(byText(root, demo.getString(R.string.app_name)) != null && byText(root, demo.getString(R.string.home_loading)) != null);
    }

    @Test
    public void storedPurchaseRemovesAdsLifetimeAndYearly() {
        Purchase[] bought = {new Purchase("inapp", AppUtils.productId, Purchase.PurchaseState.PURCHASED, true),
                new Purchase("subs", AppUtils.yearlySubId, Purchase.PurchaseState.PURCHASED, false)};
        for (Purchase purchase : bought) {
            // Each pass clears the preferences and billing records, so only that one stored
            // purchase is found when the screen opens.
            prefs().edit().clear().commit();
            BillingClient.clearForTest();
            BillingClient.addPurchaseForTest(purchase);
            SubscriptionActivity sub = subscription(0);
            assertTrue(prefs().getBoolean("removeads", false));
            next(sub, IndexActivity.class);
        }
    }

    @Test
    public void removeadsDecidesSplashRoute() {
        prefs().edit().putBoolean("removeads", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("INDEX", 7)).setup().get();
        // byText returns only shown views, so the tap proves the button is up after 2000 ms when
        // ads are off.
        idle(2000);
        tap(splash, splash.getString(R.string.home_lets_go));
        // The INDEX extra given to the splash is passed on to IndexActivity.
        assertEquals(7, next(splash, IndexActivity.class).getIntExtra("INDEX", 0));
    }
}

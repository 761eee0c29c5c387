/*
 * Shows an app-open ad when the whole app returns to the foreground, skipping SplashActivity and
 * skipping entirely when removeads is set. The constructor subscribes to per-activity callbacks,
 * which keep currentActivity pointing at the last started or resumed screen, and to process
 * lifecycle events, which call onStart. onStart calls showAdIfAvailable, which shows the held ad
 * over currentActivity or, if none is held or one is already showing, starts loadAd. Dismissing or
 * failing to show drops the ad and loads the next one, and the static isShowingAd flag guards
 * against showing twice.
 */
package com.ralnefen.englishdictionary.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ralnefen.englishdictionary.helper.AppController;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {


    /**
     * Static, so it is shared across instances. It is set when an ad goes full screen and cleared
     * on dismissal.
     */
    private static boolean isShowingAd = false;


    private final AppController app;
    private Activity currentActivity;

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Epoch milliseconds at which the current ad finished loading.
     */
    private long loadTime = 0;
    private AppOpenAd appOpenAd = null;

    /**
     * Registering here means tracking starts as soon as the manager is built, before any
     * foreground event.
     */
    public AppOpenManager(AppController app) {
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void loadAd() {
        // A held ad is kept, so no new load starts while one is waiting to be shown.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.loadTime = (new Date()).getTime();
            }
        };

        AdRequest request = createAdRequest();
        // A failed load leaves appOpenAd null, so the next showAdIfAvailable takes the else branch
        // and loads again.
        AppOpenAd.load(app, "YOUR_APP_OPEN_AD_UNIT_ID", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }


    public boolean isAdAvailable() {

        return appOpenAd != null;
    }


    public void showAdIfAvailable() {
        // When no ad is ready this only starts a load; that ad can appear on a later foreground
        // event.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            AppOpenManager.isShowingAd = false;

                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A dead ad is dropped, as a shown one is, so a fresh one loads.
                            AppOpenManager.this.appOpenAd = null;
                            loadAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shown over the activity most recently started or resumed.
            appOpenAd.show(currentActivity);
        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the tracked one.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    /**
     * Process-level ON_START, so it fires when the app as a whole comes to the foreground, not on
     * each activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Show ads only if not removed
        if (!SharedPrefManager.getInstance(app.getApplicationContext()).getBoolean("removeads", false)
                && !(currentActivity.getLocalClassName().equals("SplashActivity"))) {
            showAdIfAvailable();
        }
    }
}

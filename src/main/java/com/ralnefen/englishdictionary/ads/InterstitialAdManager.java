/*
 * Loads and shows one interstitial at a time and reports load, close and failure to an
 * AdEventListener. It can also drive a banner AdView that retries failed loads every 15 seconds
 * while not paused. On the interstitial path, loadInterstitialAd keeps the ad in interstitialAd,
 * and showInterstitial shows it over the context cast to an Activity or calls the listener at once
 * when nothing is held. The banner path is only active when an AdView is given: its listener,
 * loadBanner and retryRunnable share the loading and paused flags and one Handler, and resume and
 * pause start and stop that cycle.
 */
package com.ralnefen.englishdictionary.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.helper.AdEventListener;
import com.ralnefen.englishdictionary.helper.ClipboardHelper;

public class InterstitialAdManager {

    public InterstitialAd interstitialAd = null;
    private Context context;

    private AdView adView;
    /**
     * Delay between banner retries, 15000 ms or 15 seconds.
     */
    private int retryDelayMs = 15000;
    /**
     * True while a banner request is taken to be in flight; the AdView constructor sets it only
     * when the network is up.
     */
    private boolean loading = false;
    /**
     * When true, the interstitial is shown as soon as it loads instead of waiting for a
     * showInterstitial call.
     */
    private boolean showWhenLoaded = false;
    private boolean paused = false;
    private AdEventListener listener = null;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the manager, so
     * retries run on that thread.
     */
    private final Handler handler = new Handler();
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            Log.v("Ads", "Recall");
            // A retry firing after pause does nothing; resume restarts the cycle.
            if (paused) return;
            // Pending copies are removed first so at most one retry stays queued.
            handler.removeCallbacks(retryRunnable);
            loadBanner();
        }
    };

    public InterstitialAdManager(Context context) {
        this.context = context;
    }

    /**
     * The banner starts loading at once. With no network, loading stays false, so a later resume
     * schedules a retry instead of reloading.
     */
    public InterstitialAdManager(Context context, AdView adView) {
        this.context = context;
        this.adView = adView;
        this.attachBannerListener();
        adView.loadAd(new AdRequest.Builder().build());
        loading = ClipboardHelper.isNetworkAvailable(context);
    }

    /**
     * Turns the four listed AdRequest codes into log text; any other code yields an empty string.
     */
    private String errorMessage(int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return "Internal error";
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return "Invalid request";
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return "Network Error";
            case AdRequest.ERROR_CODE_NO_FILL:
                return "No fill";
        }
        return "";
    }

    private void attachBannerListener() {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("Ads", "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                String error = errorMessage(loadAdError.getCode());
                Log.d("Ads", "onAdFailedToLoad: " + error);

                // Every banner failure queues one retry 15 seconds later unless paused, so a
                // banner that keeps failing is retried on that period.
                loading = false;
                handler.removeCallbacks(retryRunnable);
                if (!paused) {
                    handler.postDelayed(retryRunnable, retryDelayMs);
                }
            }

            @Override
            public void onAdLoaded() {
                Log.d("Ads", "onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                Log.d("Ads", "onAdOpened");
            }
        });
    }

    private final void loadBanner() {
        // Offline, no request is sent and only the retry is rescheduled. This keeps polling every
        // 15 seconds until the network returns or pause is called.
        if (!ClipboardHelper.isNetworkAvailable(context)) {
            loading = false;
            handler.removeCallbacks(retryRunnable);
            if (!paused) {
                handler.postDelayed(retryRunnable, retryDelayMs);
            }
        } else {
            loading = true;
            handler.removeCallbacks(retryRunnable);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Stores whether the ad should show as soon as it loads, then starts the load. An ad already
     * held is shown at once when asked for.
     */
    public void requestInterstitial(boolean showWhenLoaded) {
        this.showWhenLoaded = showWhenLoaded;
        if (showWhenLoaded && interstitialAd != null) {
            showInterstitial(false);
        } else {
            // The unit id actually requested comes from R.string.engdic_interstitial, not from the
            // argument.
            loadInterstitialAd("");
        }
    }

    public void loadInterstitialAd(String unitId) {

        // The SDK is initialised on every call, and the request below does not wait for
        // completion.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // A held ad is never replaced; calling again while one is loaded only repeats the
        // initialisation.
        if (interstitialAd == null) {
            InterstitialAd.load(context, context.getString(R.string.engdic_interstitial), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // With no ad stored, a later showInterstitial(false) goes straight to
                            // onInterstitialClosed.
                            interstitialAd = null;
                            Log.d("Ads", "onAdFailedToLoad: " +
                                    String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(),
                                            loadAdError.getCode(), loadAdError.getMessage()));
                            if (listener != null) listener.onInterstitialFailed();
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            InterstitialAdManager.this.interstitialAd = interstitialAd;
                            Log.v("interstitial Ad", "Loaded");
                            if (listener != null) listener.onInterstitialLoaded();
                            // showWhenLoaded is set only by requestInterstitial and is false by
                            // default, so a plain loadInterstitialAd call does not show the ad.
                            if (showWhenLoaded) {
                                showInterstitial(false);
                            }
                            Log.i("TAG", "onAdLoaded");
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    if (listener != null) listener.onInterstitialClosed();
                                    // The listener runs before the field is cleared, so isAdLoaded
                                    // is still true inside onInterstitialClosed. No new load
                                    // starts here, so later shows find no ad until
                                    // loadInterstitialAd runs again.
                                    InterstitialAdManager.this.interstitialAd = null;
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    Log.d("Ads", "The ad failed to show.");
                                    // Here the field is cleared before the listener is told, the
                                    // reverse of the dismiss path.
                                    InterstitialAdManager.this.interstitialAd = null;
                                    if (listener != null) listener.onInterstitialFailed();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    Log.d("TAG", "The ad was shown.");
                                    Log.d("interstitial Ad", "Closed");
                                }
                            });
                        }
                    });
        }
    }

    public boolean isAdLoaded() {
        return interstitialAd != null;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void showInterstitial(boolean isFailedEvent) {
        // The context passed to the constructor must be an Activity for this cast to work.
        if (interstitialAd != null) {
            interstitialAd.show((Activity) context);
        } else {
            // With no ad held, isFailedEvent picks the callback: false reports a close, which
            // VocabularyActivity uses to open the chosen list, and true reports a failure.
            if (listener != null) {
                if (isFailedEvent) {
                    listener.onInterstitialFailed();
                } else {
                    listener.onInterstitialClosed();
                }
            }
        }
    }

    /**
     * Acts only when an AdView was given. It clears paused, then schedules a retry if idle and
     * offline, or resumes the view and sends a fresh request.
     */
    public void resume() {
        if (adView != null) {
            Log.e("Ads", "Starts");
            paused = false;
            if (!loading && !ClipboardHelper.isNetworkAvailable(context)) {
                loading = false;
                handler.removeCallbacks(retryRunnable);
                if (!paused) {
                    handler.postDelayed(retryRunnable, retryDelayMs);
                }
            } else {
                adView.resume();
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }

    /**
     * Marks the manager paused so the failure and retry paths stop scheduling, pauses the view and
     * drops any queued retry.
     */
    public void pause() {
        if (adView != null) {
            Log.e("Ads", "Pause");
            paused = true;
            adView.pause();
            handler.removeCallbacks(retryRunnable);
        }
    }
}

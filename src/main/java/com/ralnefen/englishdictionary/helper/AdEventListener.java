/*
 * Maps the manager's three ad events onto per-screen hooks, all defaulting to no-ops, so a screen
 * overrides only the ones it needs.
 */
package com.ralnefen.englishdictionary.helper;

/**
 * Reports of InterstitialAdManager. The manager calls the onInterstitial* methods; the screens
 * override the names of their own step, which these defaults hand on to.
 */
public interface AdEventListener {
    default void onInterstitialLoaded() { onAdLoaded(); }

    default void onInterstitialClosed() {
        // A close calls three hooks in this order, so a screen can react through any one of them.
        onAdClosed();
        onAdDismissed();
        openReviewFromAd();
    }

    default void onInterstitialFailed() { onAdFailed(); }

    default void onAdLoaded() {}

    default void onAdClosed() {}

    default void onAdDismissed() {}

    default void onAdFailed() {}

    default void onAdShown() {}

    default void onAdLeftApp() {}

    default void onAdClicked() {}

    default void openReviewFromAd() {}

    default void showInterstitialAd() {}
}

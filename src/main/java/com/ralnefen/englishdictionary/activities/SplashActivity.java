/*
 * Splash screen that starts the shared TextToSpeechManager, opens a link passed as "LINK" if there
 * is one, and after a delay swaps its loading indicators for a Let's Go button. While the
 * "removeads" preference is false it loads an interstitial and a native ad; the button then shows
 * the interstitial, and onAdClosed moves on. When the flag is true the button moves on directly.
 * goToNextScreen opens SubscriptionActivity when ads are on, or IndexActivity with the start index
 * and notification flag when they are off, and then finishes the splash.
 */
package com.ralnefen.englishdictionary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.ads.InterstitialAdManager;
import com.ralnefen.englishdictionary.helper.AdEventListener;
import com.ralnefen.englishdictionary.helper.AppController;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.helper.TextToSpeechManager;
import com.wang.avi.AVLoadingIndicatorView;

public class SplashActivity extends BaseActivity implements AdEventListener {

    /**
     * Copied from the "INDEX" extra (default 0) in onBeforeInit and forwarded only to
     * IndexActivity.
     */
    private int startIndex;
    TextView loadingText;
    AVLoadingIndicatorView loadingIndicator;
    LottieAnimationView loadingAnimation;
    FrameLayout adContainer;
    ShimmerFrameLayout shimmerView;
    CardView letsGoButton;
    private NativeAd nativeAd;

    /**
     * Replaced in initViews with 2000 ms when "removeads" is true and 6000 ms otherwise.
     */
    private long delayMillis = 7000L;
    private boolean fromNotification = false;

    private void showNativeAd(NativeAd nativeAd) {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = nativeAd;
        NativeAdView adView = (NativeAdView) getLayoutInflater()
                .inflate(R.layout.admob_unified_bigimg, null);
        populateNativeAdView(this.nativeAd, adView);
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this,
                getString(R.string.admob_nativeads));

        builder.forNativeAd(ad -> showNativeAd(ad));

        // Video on the splash starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            // On load the shimmer placeholder is hidden and the ad container, hidden in initViews,
            // is shown; on failure nothing changes and the shimmer keeps running.
            @Override
            public void onAdLoaded() {
                shimmerView.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void goToNextScreen() {
        // With ads on the user goes to SubscriptionActivity with "from" set to 0, and the start
        // index and notification flag are not passed on.
        if (!SharedPrefManager.getInstance(context).getBoolean("removeads", false)) {
            startActivity(new Intent(this, SubscriptionActivity.class).putExtra("from",0));
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("INDEX", startIndex);
            bundle.putBoolean("FROM_NOTIF", fromNotification);
            openScreen(IndexActivity.class, bundle);
        }
        // Disables the transition animation; finish removes the splash from the back stack, so
        // back does not return to it.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onBeforeInit(Bundle extras) {
        // context is assigned here; initViews, the click handler and goToNextScreen all read it.
        context = this;
        TextToSpeechManager.getInstance().init(getApplicationContext());
        startIndex = getIntent().getIntExtra("INDEX", 0);
        fromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        delayMillis = SharedPrefManager.getInstance(context).getBoolean("removeads", false) ? 2000 : 6000;
        // The button appears after the delay through a main-looper post, whether or not any ad has
        // loaded.
        new Handler(Looper.getMainLooper()).postDelayed(this::showLetsGoButton, delayMillis);
        interstitialAdManager =new  InterstitialAdManager(context);
        loadingText = findViewById(R.id.tvLoading);
        shimmerView = findViewById(R.id.shimmer_view_container);
        adContainer = findViewById(R.id.fl_adplaceholder);
        loadingIndicator = findViewById(R.id.progressIndicator);
        loadingAnimation = findViewById(R.id.btn_loading);
        letsGoButton = findViewById(R.id.btn_letgo);
        letsGoButton.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);

        AppController.currentActivity = this;
        String url = getIntent().getStringExtra("LINK");
        // A non-empty "LINK" extra is opened through AppUtils.openAppPage while the splash keeps
        // running.
        if (!TextUtils.isEmpty(url)) {
            AppUtils.openAppPage(this, url);
        }

        shimmerView.startShimmer();
        // The interstitial listener is set only in this branch; with "removeads" true
        // onletsgoclick never shows the interstitial and moves on directly.
        if (!SharedPrefManager.getInstance(context).getBoolean("removeads", false)) {
            interstitialAdManager.loadInterstitialAd(getString(R.string.engdic_interstitial));
            interstitialAdManager.setListener(this);
            loadNativeAd();
        } else {
            shimmerView.setVisibility(View.GONE);
        }

    }


    /**
     * Back is ignored, so the splash can only be left through the Let's Go button.
     */
    @Override
    public void onBackPressed() {
    }

    public void onletsgoclick(View v) {
        if (SharedPrefManager.getInstance(context).getBoolean("removeads", false)) {
            goToNextScreen();
        } else {
            interstitialAdManager.showInterstitial(false);
        }
    }

    /**
     * Runs on the main thread after delayMillis; if hiding any loading view throws, the catch
     * still shows the button.
     */
    public void showLetsGoButton() {
        try {
            loadingText.setVisibility(View.INVISIBLE);
            loadingIndicator.setVisibility(View.INVISIBLE);
            loadingAnimation.setVisibility(View.INVISIBLE);
            letsGoButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            letsGoButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        goToNextScreen();
    }

    @Override
    public void onAdShown() {

    }

    /** The held native ad goes through destroy() with the screen, as a replaced one does. */
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}

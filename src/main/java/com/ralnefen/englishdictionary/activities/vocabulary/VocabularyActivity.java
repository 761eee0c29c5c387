/*
 * Menu screen that opens one of three word lists and puts an interstitial before each opening
 * unless ads are removed. A category click stores its index in selectedCategory, then either opens
 * the list directly or calls showInterstitial(false). The list then opens from
 * onInterstitialClosed, either after the ad is dismissed or at once when no ad is loaded.
 * initViews also loads a native ad into fl_adplaceholder, and onDestroy releases it.
 */
package com.ralnefen.englishdictionary.activities.vocabulary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.activities.BaseActivity;
import com.ralnefen.englishdictionary.ads.InterstitialAdManager;
import com.ralnefen.englishdictionary.helper.AdEventListener;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;

public class VocabularyActivity extends BaseActivity implements AdEventListener {
    InterstitialAdManager interstitialAd;
    private NativeAd nativeAd;
    private String statusText = "";
    private FrameLayout adContainer;
    /**
     * 0 opens the IELTS vocabulary list, 1 proverbs and 2 irregular verbs. It must be set before
     * the interstitial is shown, because onInterstitialClosed reads it later.
     */
    private int selectedCategory = 0;

    private void openSelectedCategory() {
        Intent intent;
        // Any value other than 0, 1 or 2 starts no activity.
        switch (selectedCategory) {
            case 0:
                //Basic Method
                intent = new Intent(this, IELTSVocabularysActivity.class);
                startActivity(intent);
                break;
            case 1:
                //English Proverbs
                intent = new Intent(this, ProVerbsActivity.class);
                startActivity(intent);
                break;
            case 2:
                //Irregular Verbs
                intent = new Intent(this, IrregularVerbsActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_nativeads));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The previous native ad is destroyed before the new one is stored, so only one is
                // held at a time.
                if (VocabularyActivity.this.nativeAd != null) {
                    VocabularyActivity.this.nativeAd.destroy();
                }
                VocabularyActivity.this.nativeAd = nativeAd;

                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_unified, null);
                populateNativeAdView(VocabularyActivity.this.nativeAd, adView);
                // Clearing the container first leaves only the newest ad view on screen.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        });

        // Video creatives in the native ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                // The container is made visible only once an ad has actually loaded.
                adContainer.setVisibility(View.VISIBLE);
            }
        };

        AdLoader adLoader = builder.withAdListener(adListener).build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }


    public void OnbackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vocabulary;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // adContainer must be assigned before loadNativeAd, since the load callback writes into
        // it.
        adContainer = findViewById(R.id.fl_adplaceholder);
        // The manager and its listener are set up even when ads are removed, so interstitialAd
        // exists for the click handlers either way.
        interstitialAd = new InterstitialAdManager(this);
        interstitialAd.setListener(this);

        // Check if ads are removed
        if (!SharedPrefManager.getInstance(this).getBoolean("removeads",false)) {
            interstitialAd.loadInterstitialAd(getString(R.string.engdic_interstitial));
            loadNativeAd();
        }
    }

    /**
     * The preference is read on each click, so a change to removeads takes effect on the next tap.
     * With no interstitial loaded, the manager calls onInterstitialClosed immediately and the list
     * still opens.
     */
    public void onBasicClick(View view) {
        selectedCategory = 0;
        if (SharedPrefManager.getInstance(this).getBoolean("removeads",false)) {
            openSelectedCategory();
        } else {
            interstitialAd.showInterstitial(false);
        }
    }

    /**
     * Same flow as onBasicClick with index 1.
     */
    public void onEnglishPorClick(View view) {
        selectedCategory = 1;
        if (SharedPrefManager.getInstance(this).getBoolean("removeads",false)) {
            openSelectedCategory();
        } else {
            interstitialAd.showInterstitial(false);
        }
    }

    /**
     * Same flow as onBasicClick with index 2.
     */
    public void onirregularClick(View view) {
        selectedCategory = 2;
        if (SharedPrefManager.getInstance(this).getBoolean("removeads",false)) {
            openSelectedCategory();
        } else {
            interstitialAd.showInterstitial(false);
        }
    }

    // AdEventListener callbacks
    @Override
    public void onInterstitialLoaded() {}

    @Override
    public void onInterstitialClosed() {
        // Reached both after an ad is dismissed and directly when none was loaded. It opens
        // whichever category was stored last.
        openSelectedCategory();
    }

    @Override
    public void onInterstitialFailed() {}

    /** The held native ad goes through destroy() with the screen, as a replaced one does. */
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}

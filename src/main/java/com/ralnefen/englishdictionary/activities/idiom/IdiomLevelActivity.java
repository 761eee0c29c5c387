/*
 * Lets the user pick an idiom level and opens IdiomCatActivity for it, with an interstitial before
 * each opening unless "removeads" is set. getLayoutResId, onBeforeInit and initViews are the
 * BaseActivity overrides that supply the layout and set up the screen. initViews loads the
 * interstitial and a native ad only when ads are not removed. Each level button stores its level
 * in the level field and either opens the list directly or shows the ad, after which onAdDismissed
 * opens the list with that stored level.
 */
package com.ralnefen.englishdictionary.activities.idiom;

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

public class IdiomLevelActivity extends BaseActivity implements AdEventListener {
    private NativeAd nativeAd;
    private FrameLayout adContainer;
    InterstitialAdManager interstitialAds;

    private String level = "";

    /**
     * level is one of "basic", "intermediate" or "advanced", set by a button handler just before;
     * IdiomCatActivity uses it as its title and query key.
     */
    private void openIdiomCat() {
        Intent intent = new Intent(this, IdiomCatActivity.class)
                .putExtra("level", level);
        startActivity(intent);
    }

    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_nativeads));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Destroying the previous ad before keeping the new one means at most one native
                // ad is held at a time.
                if (IdiomLevelActivity.this.nativeAd != null) {
                    IdiomLevelActivity.this.nativeAd.destroy();
                }
                IdiomLevelActivity.this.nativeAd = nativeAd;
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_unified, null);
                populateNativeAdView(IdiomLevelActivity.this.nativeAd, adView);
                // Clearing the container first keeps it to a single ad view when another ad
                // arrives.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdListener adLoadListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                // The container is made visible only after a load succeeds, so a failed request
                // leaves it as the layout declares it.
                adContainer.setVisibility(View.VISIBLE);
            }
        };

        builder.withAdListener(adLoadListener).build()
                .loadAd(new AdRequest
                        .Builder().build()
                );
    }

    public void OnbackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_idiomlevel;
    }

    @Override
    protected void onBeforeInit(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adContainer = findViewById(R.id.fl_adplaceholder);

        interstitialAds = new InterstitialAdManager(this);

        if (!SharedPrefManager.getInstance(this).getBoolean("removeads", false)) {
            String adUnitId = getString(R.string.engdic_interstitial);
            interstitialAds.loadInterstitialAd(adUnitId);
            // The listener is set only here, so with "removeads" on no ad callback reaches this
            // screen; the level buttons then open the list themselves.
            interstitialAds.setListener(this);
            loadNativeAd();
        }
    }


    public void onAdvanceClick(View view) {
        level="advanced";
        if (SharedPrefManager.getInstance(IdiomLevelActivity.this).getBoolean("removeads", false)) {
            this.openIdiomCat();
        } else {
            // The list opens from onAdDismissed once the ad is closed, using the level just
            // stored.
            interstitialAds.showInterstitial(false);
        }
    }

    public void onBasicClick(View view) {
            level="basic";
        if (SharedPrefManager.getInstance(IdiomLevelActivity.this).getBoolean("removeads", false)) {
            this.openIdiomCat();
        } else {
            interstitialAds.showInterstitial(false);
        }
    }

    public void onIntermediateClick(View view) {
            level="intermediate";
        if (SharedPrefManager.getInstance(IdiomLevelActivity.this).getBoolean("removeads", false)) {
            this.openIdiomCat();
        } else {
            interstitialAds.showInterstitial(false);
        }
    }


    @Override
    public void onAdLoaded() {
        //Ignore
    }

    @Override
    public void onAdDismissed() {
        this.openIdiomCat();
    }

    @Override
    public void onAdClicked() {
        //Ignore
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

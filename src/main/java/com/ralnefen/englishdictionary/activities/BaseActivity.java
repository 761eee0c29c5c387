/*
 * Fixes one setup order for every screen: layout, view binding, context, then the subclass hooks.
 * It also offers shared helpers for banner ads, the store page, starting screens and filling
 * native ad views.
 */
package com.ralnefen.englishdictionary.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralnefen.englishdictionary.ads.BannerAdLoader;
import com.ralnefen.englishdictionary.ads.InterstitialAdManager;

import butterknife.ButterKnife;

/**
 * Sets the subclass's layout, binds its views, then runs its hooks once each: the first step,
 * the toolbar and views, then data and ads.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected Activity activity;
    protected BaseActivity baseActivity;
    protected InterstitialAdManager adManager;
    protected InterstitialAdManager interstitialAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Binding must follow setContentView, because the views it binds are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
        // context is assigned before any hook runs, so the hooks may rely on it.
        context = this;
        onBeforeInit(savedInstanceState);
        setupToolbar(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * Passed to setContentView before binding; every subclass must supply a valid layout id.
     */
    protected abstract int getLayoutResId();

    protected void onBeforeInit(Bundle savedInstanceState) {}

    protected void setupToolbar(Bundle savedInstanceState) {}

    protected void initViews(Bundle savedInstanceState) {}

    protected void initData(Bundle savedInstanceState) {}

    public void loadBannerAd(FrameLayout container) {
        // Each call builds a new loader tied to this activity.
        new BannerAdLoader(this).loadBanner(container);
    }

    /** The banner goes into a frame added at the end of the given row. */
    public void loadAdBanner(LinearLayout container, Context context) {
        FrameLayout frame = new FrameLayout(context);
        container.addView(frame);
        // This loader uses the passed context rather than this activity, and each call adds
        // another frame to the row.
        new BannerAdLoader(context).loadBanner(frame);
    }

    public void rateUs() {
        AppUtils.openAppPage(this, getPackageName());
    }

    public void openScreen(Class<?> screen, Bundle extras) {
        Intent intent = new Intent(this, screen);
        // extras may be null; the intent then carries only the target class.
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
    }

    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Delegates to SentenceOfDayActivity's static helper, so every screen fills native ad
        // views the same way.
        SentenceOfDayActivity.populateNativeAdView(nativeAd, adView);
    }
}

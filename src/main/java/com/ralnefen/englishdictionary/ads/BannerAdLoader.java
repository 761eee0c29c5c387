/*
 * Builds an adaptive anchored banner as wide as the screen, places it in a given FrameLayout, and
 * makes that layout and its parent visible.
 */
package com.ralnefen.englishdictionary.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.ralnefen.englishdictionar.R;

public class BannerAdLoader
{
    Context context;
    public BannerAdLoader(Context context){
        this.context = context;
    }

    public AdSize createAdSize() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density give dp, truncated by the cast: 1080 px at density 2.75 is
        // 392.7, so 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    public void loadBanner(FrameLayout frameLayout)
    {
        BaseAdView adView = new AdView(context);
        adView.setAdUnitId(context.getResources().getString(R.string.engdic_banner));

        // The view is added before its size and request are set. The container must have a parent,
        // because that parent is cast to View and made visible as well.
        frameLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        frameLayout.setVisibility(View.VISIBLE);
        ((View)frameLayout.getParent()).setVisibility(View.VISIBLE);
    }
}

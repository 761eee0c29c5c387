// Stand-in for Google Mobile Ads (AdMob) AdListener; r/m/t are the callers' names for onAdLoaded/onAdClosed/onAdOpened.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void r() {}

    public void m() {}

    public void t() {}

    public void onAdFailedToLoad(LoadAdError error) {}
}

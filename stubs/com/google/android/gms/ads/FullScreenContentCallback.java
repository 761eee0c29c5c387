// Stand-in for Google Mobile Ads (AdMob) FullScreenContentCallback; b()/e() are the callers' names for dismissed/showed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void b() {}

    public void e() {}

    public void onAdFailedToShowFullScreenContent(AdError error) {}
}

// Stand-in for Google Mobile Ads (AdMob) NativeAd; never loaded. a() destroy, b..i the callers' names for
// advertiser, body, call to action, headline, icon, price, star rating, store.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract Image f();

    public abstract String g();

    public abstract Double h();

    public abstract String i();

    public abstract static class Image {
        public abstract Drawable a();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}

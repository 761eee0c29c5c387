// Stand-in for Google Mobile Ads (AdMob) AdSize.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private AdSize() {}

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The width is ignored.
        return new AdSize();
    }
}

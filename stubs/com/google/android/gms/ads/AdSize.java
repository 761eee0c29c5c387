// Stand-in for Google Mobile Ads (AdMob) AdSize; a(Context, widthDp) is the callers' name for the anchored adaptive banner size.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private AdSize() {}

    public static AdSize a(Context context, int widthDp) {
        return new AdSize();
    }
}

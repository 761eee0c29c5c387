// Stand-in for Google Mobile Ads (AdMob) AdView; c()/d() are the callers' names for pause/resume.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void c() {}

    public void d() {}
}

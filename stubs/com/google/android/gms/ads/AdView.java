// Stand-in for Google Mobile Ads (AdMob) AdView.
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

    /**
     * Pause and resume do nothing here.
     */
    public void pause() {}

    public void resume() {}
}

// Stand-in for Google Mobile Ads (AdMob) BaseAdView: an empty FrameLayout whose loads report no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    private AdListener listener;

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The unit id and size are ignored.
     */
    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize adSize) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.noFill(e -> { if (listener != null) listener.onAdFailedToLoad(e); });
    }
}

// Stand-in for com.airbnb.lottie.LottieAnimationView (outside library, not served as a jar): a plain image view.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plays no animation, unlike Lottie.
 */
public class LottieAnimationView extends ImageView {
    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for com.facebook.shimmer.ShimmerFrameLayout (outside library, not served as a jar): a frame that, once started, lays a light veil over its children.
package com.facebook.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {
    private boolean started;

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShimmer() {
        started = true;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas c) {
        super.dispatchDraw(c);
        // The veil stays fixed, and nothing animates or stops it.
        if (started) c.drawARGB(60, 255, 255, 255);
    }
}

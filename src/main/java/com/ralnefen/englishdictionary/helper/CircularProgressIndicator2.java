/*
 * Variant ring whose colours and width can be set at runtime, whose scale resets to 0 of 100, and
 * whose label shows a percent sign.
 */
package com.ralnefen.englishdictionary.helper;

import android.content.Context;
import android.util.AttributeSet;

/** The percentage ring of the options and the result: progress, text and track colours and ring width. */
public class CircularProgressIndicator2 extends CircularProgressIndicator {

    public CircularProgressIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * strokeWidth is in raw pixels, unlike the base class default, which is converted from dp.
     */
    public void setColors(int progressColor, int textColor, int trackColor, int strokeWidth) {
        arc.setColor(progressColor);
        text.setColor(textColor);
        track.setColor(trackColor);
        arc.setStrokeWidth(strokeWidth);
        track.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void initialize() {
        // A max of 100 makes currentProgress read directly as a percent.
        maxProgress = 100;
        currentProgress = 0;
        invalidate();
    }

    /**
     * This float overload keeps fractions for the arc, while the label truncates them: 66.7 draws
     * as 66%.
     */
    public void setCurrentProgress(float percent) {
        currentProgress = percent;
        invalidate();
    }

    @Override
    protected String label() {
        return (int) currentProgress + "%";
    }
}

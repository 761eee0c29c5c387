/*
 * Custom view that draws a grey track ring, a coloured arc proportional to current over max, and a
 * centred label. Each setter stores its value and calls invalidate, so the view redraws on the
 * next frame. Subclasses change the label and paints through the protected members.
 */
package com.ralnefen.englishdictionary.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring filled clockwise by current of max progress, with the current value in its middle. */
public class CircularProgressIndicator extends View {
    protected final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float maxProgress = 100, currentProgress;
    private final RectF bounds = new RectF();

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width and text size are given in dp and converted with density, so 6 dp becomes
        // 12 px on a density-2 screen.
        float density = getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        arc.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(6 * density);
        arc.setStrokeWidth(6 * density);
        // Colours come from QuizScore's hex strings, parsed once at construction.
        track.setColor(Color.parseColor(QuizScore.colorSecondary));
        arc.setColor(Color.parseColor(QuizScore.colorPrimary));
        text.setColor(Color.BLACK);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(14 * density);
    }

    public void setMaxProgress(int max) {
        maxProgress = max;
        invalidate();
    }

    public void setCurrentProgress(int progress) {
        currentProgress = progress;
        invalidate();
    }

    protected String label() {
        return String.valueOf((int) currentProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes are centred on the path, so insetting by half the width keeps the ring's outer
        // edge inside the view.
        float inset = arc.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, track);
        // Starts at -90 degrees (12 o'clock) and sweeps clockwise: 5 of 20 gives 90 degrees; a max
        // of 0 or less draws no arc instead of dividing by zero.
        canvas.drawArc(bounds, -90, maxProgress > 0 ? 360 * currentProgress / maxProgress : 0, false, arc);
        // Subtracting half of ascent plus descent centres the text vertically, because ascent is
        // negative and the y coordinate is the baseline.
        canvas.drawText(label(), getWidth() / 2f, getHeight() / 2f - (text.ascent() + text.descent()) / 2, text);
    }
}

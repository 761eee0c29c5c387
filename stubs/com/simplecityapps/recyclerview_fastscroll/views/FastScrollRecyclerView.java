// Stand-in for com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView (outside library, not served as a jar): a RecyclerView with a draggable thumb and a section bubble.
package com.simplecityapps.recyclerview_fastscroll.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class FastScrollRecyclerView extends RecyclerView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private boolean thumbDrag;
    private String section;

    public interface SectionedAdapter {
        String getSectionName(int position);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No styling attributes are read, such as the thumb colour, so the thumb and bubble use
        // fixed sizes and grey.
        dp = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(24 * dp);
    }

    private int range() {
        return computeVerticalScrollRange() - computeVerticalScrollExtent();
    }

    @Override
    protected void dispatchDraw(Canvas c) {
        super.dispatchDraw(c);
        if (range() <= 0) return;
        float h = 48 * dp, top = (getHeight() - h) * computeVerticalScrollOffset() / range();
        paint.setColor(0xFF888888);
        c.drawRect(getWidth() - 6 * dp, top, getWidth(), top + h, paint);
        if (thumbDrag && section != null) {
            float x = getWidth() - 48 * dp, y = Math.max(top + h / 2, 32 * dp);
            c.drawCircle(x, y, 32 * dp, paint);
            paint.setColor(0xFFFFFFFF);
            c.drawText(section, x, y + 8 * dp, paint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) thumbDrag = range() > 0 && e.getX() > getWidth() - 24 * dp;
        return thumbDrag || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!thumbDrag) return super.onTouchEvent(e);
        int a = e.getActionMasked();
        if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) {
            thumbDrag = false;
        } else {
            int count = getAdapter().getItemCount();
            int pos = (int) (Math.max(0f, Math.min(1f, e.getY() / getHeight())) * (count - 1));
            scrollToPosition(pos);
            section = getAdapter() instanceof SectionedAdapter ? ((SectionedAdapter) getAdapter()).getSectionName(pos) : null;
        }
        invalidate();
        return true;
    }
}

// Stand-in for androidx.recyclerview.widget.RecyclerView (outside library, not served as a jar): binds only the rows on screen and recycles them by view type.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.ralnefen.englishdictionar.R;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LinearLayoutManager layout;
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private SparseArray<ViewHolder> bound = new SparseArray<>();
    private final ArrayList<ViewHolder> scrap = new ArrayList<>();
    private int first, offset;
    private boolean inFill, dragging;
    private float lastTouch;
    private final int slop;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecyclerView);
        // LinearLayoutManager is the only manager there is, so app:layoutManager names it.
        if (a.getString(R.styleable.RecyclerView_layoutManager) != null) {
            setLayoutManager(new LinearLayoutManager(context,
                    a.getInt(R.styleable.RecyclerView_android_orientation, LinearLayoutManager.VERTICAL), false));
        }
        a.recycle();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.observers.remove(this);
        this.adapter = adapter;
        if (adapter != null) adapter.observers.add(this);
        bound.clear();
        scrap.clear();
        removeAllViews();
        first = offset = 0;
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        // Only LinearLayoutManager is accepted: any other manager throws ClassCastException here,
        // where the library takes any LayoutManager.
        this.layout = (LinearLayoutManager) layout;
        requestLayout();
    }

    /**
     * The animator is dropped, so no change is animated, unlike the library.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        setWillNotDraw(false);
        invalidate();
    }

    public void scrollToPosition(int position) {
        first = position;
        offset = 0;
        requestLayout();
    }

    void dataChanged() {
        for (int i = 0; i < bound.size(); i++) recycle(bound.valueAt(i));
        bound.clear();
        requestLayout();
    }

    private boolean vertical() {
        return layout == null || layout.orientation == LinearLayoutManager.VERTICAL;
    }

    private static ViewHolder holderOf(View v) {
        return ((LayoutParams) v.getLayoutParams()).holder;
    }

    private void recycle(ViewHolder h) {
        h.position = -1;
        scrap.add(h);
    }

    @SuppressWarnings("unchecked")
    private ViewHolder obtain(int pos, SparseArray<ViewHolder> into, int cross) {
        ViewHolder h = into.get(pos);
        if (h == null) {
            h = bound.get(pos);
            bound.remove(pos);
        }
        if (h == null) {
            int type = adapter.getItemViewType(pos);
            for (int i = 0; i < scrap.size() && h == null; i++) {
                if (scrap.get(i).type == type) h = scrap.remove(i);
            }
            if (h == null) {
                h = adapter.onCreateViewHolder(this, type);
                h.type = type;
            }
            ViewGroup.LayoutParams p = h.itemView.getLayoutParams();
            if (!(p instanceof LayoutParams)) {
                h.itemView.setLayoutParams(p == null ? generateDefaultLayoutParams() : generateLayoutParams(p));
            }
            ((LayoutParams) h.itemView.getLayoutParams()).holder = h;
            h.position = pos;
            adapter.onBindViewHolder(h, pos);
        }
        into.put(pos, h);
        LayoutParams lp = (LayoutParams) h.itemView.getLayoutParams();
        boolean v = vertical();
        int pad = v ? getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin
                : getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin;
        int w = spec(v ? cross - pad : 0, lp.width, v), hs = spec(v ? 0 : cross - pad, lp.height, !v);
        h.itemView.measure(w, hs);
        return h;
    }

    private static int spec(int size, int want, boolean fixed) {
        if (want >= 0) return MeasureSpec.makeMeasureSpec(want, MeasureSpec.EXACTLY);
        if (fixed && want == LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(Math.max(size, 0), MeasureSpec.EXACTLY);
        return fixed ? MeasureSpec.makeMeasureSpec(Math.max(size, 0), MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    private int size(ViewHolder h) {
        LayoutParams lp = (LayoutParams) h.itemView.getLayoutParams();
        return vertical() ? h.itemView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                : h.itemView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean v = vertical();
        int main = MeasureSpec.getSize(v ? heightSpec : widthSpec), cross = MeasureSpec.getSize(v ? widthSpec : heightSpec);
        int mode = MeasureSpec.getMode(v ? heightSpec : widthSpec), crossMode = MeasureSpec.getMode(v ? widthSpec : heightSpec);
        if (mode != MeasureSpec.EXACTLY || crossMode != MeasureSpec.EXACTLY) {
            int limit = mode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : main;
            int total = v ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
            int padCross = v ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom(), max = 0;
            int count = adapter == null || layout == null ? 0 : adapter.getItemCount();
            inFill = true;
            for (int pos = 0; pos < count && total < limit; pos++) {
                View c = obtain(pos, bound, cross).itemView;
                LayoutParams lp = (LayoutParams) c.getLayoutParams();
                total += size(holderOf(c));
                max = Math.max(max, v ? c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                        : c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            inFill = false;
            if (mode != MeasureSpec.EXACTLY) main = Math.min(total, limit);
            if (crossMode == MeasureSpec.UNSPECIFIED) cross = max + padCross;
            else if (crossMode == MeasureSpec.AT_MOST) cross = Math.min(max + padCross, cross);
        }
        if (v) setMeasuredDimension(cross, main); else setMeasuredDimension(main, cross);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        fill();
    }

    @Override
    public void requestLayout() {
        if (!inFill) super.requestLayout();
    }

    private void fill() {
        inFill = true;
        ArrayList<ViewHolder> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder h = holderOf(getChildAt(i));
            h.detached = true;
            old.add(h);
        }
        detachAllViewsFromParent();
        SparseArray<ViewHolder> now = new SparseArray<>();
        int count = adapter == null || layout == null ? 0 : adapter.getItemCount();
        boolean v = vertical();
        int cross = v ? getWidth() : getHeight();
        int start = v ? getPaddingTop() : getPaddingLeft();
        int end = v ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
        int last = -1;
        if (count > 0) {
            if (first >= count) {
                first = count - 1;
                offset = 0;
            }
            for (int pass = 0; pass < 2; pass++) {
                while (offset > 0 && first > 0) offset -= size(obtain(--first, now, cross));
                if (first == 0 && offset > 0) offset = 0;
                while (first < count - 1 && offset + size(obtain(first, now, cross)) <= 0) {
                    offset += size(obtain(first++, now, cross));
                }
                int p = start + offset, pos = first;
                while (pos < count && p < end) p += size(obtain(pos++, now, cross));
                if (pass > 0 || p >= end || (first == 0 && offset == 0)) break;
                offset += end - p;
            }
            int p = start + offset;
            for (int pos = first; pos < count && p < end; pos++) {
                ViewHolder h = obtain(pos, now, cross);
                View c = h.itemView;
                LayoutParams lp = (LayoutParams) c.getLayoutParams();
                if (h.detached) attachViewToParent(c, -1, lp); else addViewInLayout(c, -1, lp, true);
                h.detached = false;
                int x = v ? getPaddingLeft() + lp.leftMargin : p + lp.leftMargin;
                int y = v ? p + lp.topMargin : getPaddingTop() + lp.topMargin;
                c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
                p += size(h);
                last = pos;
            }
        }
        for (int i = now.size() - 1; i >= 0; i--) {
            if (now.keyAt(i) < first || now.keyAt(i) > last) {
                recycle(now.valueAt(i));
                now.removeAt(i);
            }
        }
        for (int i = 0; i < bound.size(); i++) recycle(bound.valueAt(i));
        bound = now;
        for (ViewHolder h : old) {
            if (h.detached) removeDetachedView(h.itemView, false);
            h.detached = false;
        }
        inFill = false;
        invalidate();
    }

    @Override
    public void scrollBy(int x, int y) {
        int d = vertical() ? y : x;
        if (d == 0 || getChildCount() == 0) return;
        offset -= d;
        fill();
    }

    private float touchPos(MotionEvent e) {
        return vertical() ? e.getY() : e.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = touchPos(e);
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(touchPos(e) - lastTouch) > slop) {
            dragging = true;
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float p = touchPos(e);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = p;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && (dragging || Math.abs(p - lastTouch) > slop)) {
            dragging = true;
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            int d = (int) (lastTouch - p);
            lastTouch -= d;
            // Scrolling follows the finger only; releasing it starts no fling, unlike the library.
            if (vertical()) scrollBy(0, d); else scrollBy(d, 0);
        }
        return true;
    }

    /**
     * Range, offset and extent here count rows and visible children, where the library's linear
     * manager estimates them in pixels for a smooth scrollbar.
     */
    @Override
    protected int computeVerticalScrollRange() {
        return vertical() && adapter != null ? adapter.getItemCount() : 0;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return vertical() ? first : 0;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return vertical() ? getChildCount() : 0;
    }

    @Override
    protected void onDraw(Canvas c) {
        // Only each decoration's onDraw runs; no item offsets are applied and nothing is drawn
        // over the rows, as the library's getItemOffsets and onDrawOver would do.
        for (ItemDecoration d : decorations) d.onDraw(c, this, state);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView r : observers) r.dataChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1, type;
        boolean detached;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder holder;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}

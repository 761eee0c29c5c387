/*
 * Draws the line_divider drawable under each child view the RecyclerView currently holds, spanning
 * the list's width inside its padding. Only drawing is done: no item offsets are added, so each
 * line is painted into the space below its row.
 */
package com.ralnefen.englishdictionary.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;

public class DividerItemDecoration extends
        RecyclerView.ItemDecoration {

    private Drawable divider;

    public DividerItemDecoration(Context context) {
        divider = context.getResources().getDrawable(R.drawable.line_divider);
    }

    @Override
    public void onDraw(Canvas c,
                       RecyclerView parent, RecyclerView.State state) {
        // Left and right edges are the same for every row, so they are computed once per draw.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();

            // The line starts below the child's bottom margin; for example a child ending at 200
            // with a margin of 8 and a drawable 2 tall gives bounds 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}

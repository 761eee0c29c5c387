// Stand-in for androidx.appcompat.widget.Toolbar (outside library, not served as a jar): a bar with a navigation button and a title.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Toolbar extends LinearLayout {
    private final ImageButton navigationButton;
    private final TextView titleView;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        navigationButton = new ImageButton(context);
        navigationButton.setBackground(null);
        navigationButton.setVisibility(GONE);
        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setSingleLine();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        navigationButton.setPadding(pad, pad / 2, pad, pad / 2);
        titleView.setPadding(pad, 0, pad, 0);
        addView(navigationButton);
        addView(titleView);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setNavigationIcon(int resId) {
        navigationButton.setImageResource(resId);
        navigationButton.setVisibility(VISIBLE);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        navigationButton.setOnClickListener(listener);
    }
}

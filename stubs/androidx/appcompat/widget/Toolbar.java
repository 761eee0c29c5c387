// Stand-in for androidx.appcompat.widget.Toolbar (outside library, not served as a jar): the platform's Toolbar, which shows the options menu's action items once set as the action bar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

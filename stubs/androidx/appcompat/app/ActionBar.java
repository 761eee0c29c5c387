// Stand-in for androidx.appcompat.app.ActionBar (outside library, not served as a jar): the bar of a Toolbar given to setSupportActionBar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

public class ActionBar {
    private final Toolbar toolbar;

    ActionBar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }
}

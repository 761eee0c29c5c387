// Stand-in for androidx.appcompat.app.ActionBar (outside library, not served as a jar): the platform's bar of the Toolbar given to setSupportActionBar.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}

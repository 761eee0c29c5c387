// Stand-in for androidx.appcompat.app.AppCompatActivity (outside library, not served as a jar): a Toolbar set as the action bar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar actionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        actionBar = toolbar == null ? null : new ActionBar(getActionBar());
    }

    /**
     * Null without a Toolbar; the library may return a theme bar.
     */
    public ActionBar getSupportActionBar() {
        return actionBar;
    }
}

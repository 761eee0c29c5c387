// Stand-in for androidx.fragment.app.FragmentActivity (outside library, not served as a jar): hosts fragments, resumes them and hands them their results.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

public class FragmentActivity extends Activity {
    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Fragments get only onResume from here; the library drives their whole lifecycle.
        fragments.setResumed(true);
    }

    @Override
    protected void onPause() {
        fragments.setResumed(false);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!fragments.deliverResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

// Stand-in for androidx.fragment.app.FragmentManager (outside library, not served as a jar): one fragment per container, its view put in at once.
package androidx.fragment.app;

import android.content.Intent;
import android.util.SparseArray;
import android.view.ViewGroup;

public class FragmentManager {
    static final int FROM_FRAGMENT = 1 << 16;
    private final FragmentActivity activity;
    private final SparseArray<Fragment> shown = new SparseArray<>();
    private boolean resumed;
    /**
     * Only the last fragment to start for a result is kept, where the library tracks each request.
     */
    Fragment resultTarget;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void replace(int containerId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerId);
        Fragment old = shown.get(containerId);
        if (old != null && old.view != null) {
            container.removeView(old.view);
        }
        shown.put(containerId, fragment);
        fragment.activity = activity;
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        if (resumed) {
            fragment.onResume();
        }
    }

    void setResumed(boolean resumed) {
        this.resumed = resumed;
        // Pausing calls nothing on fragments; the library calls their onPause.
        for (int i = 0; resumed && i < shown.size(); i++) {
            shown.valueAt(i).onResume();
        }
    }

    boolean deliverResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode & FROM_FRAGMENT) == 0 || resultTarget == null) {
            return false;
        }
        resultTarget.onActivityResult(requestCode & 0xffff, resultCode, data);
        return true;
    }
}

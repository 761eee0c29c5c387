// Stand-in for androidx.fragment.app.FragmentTransaction (outside library, not served as a jar): a replace carried out on commit.
package androidx.fragment.app;

public class FragmentTransaction {
    private final FragmentManager manager;
    private int containerId;
    private Fragment fragment;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        this.containerId = containerViewId;
        this.fragment = fragment;
        return this;
    }

    /** No screen here pops the back stack (IndexActivity handles back itself), so nothing is kept. */
    public FragmentTransaction addToBackStack(String name) {
        return this;
    }

    public int commit() {
        manager.replace(containerId, fragment);
        // Always -1; the library gives a back stack id after addToBackStack.
        return -1;
    }
}

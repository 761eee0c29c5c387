// Stand-in for androidx.fragment.app.Fragment (outside library, not served as a jar): the hooks its callers use.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;
    View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    /**
     * activity is null until a replace attaches it, so this throws NullPointerException, where the
     * library throws IllegalStateException.
     */
    public final String getString(int resId) {
        return activity.getString(resId);
    }

    public void onResume() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.getSupportFragmentManager().resultTarget = this;
        activity.startActivityForResult(intent, FragmentManager.FROM_FRAGMENT | requestCode);
    }
}

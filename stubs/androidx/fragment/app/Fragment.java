// Stand-in for androidx.fragment.app.Fragment (outside library, not served as a jar): the hooks its callers use, under their obfuscated names.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;
    View view;

    /** onCreateView */
    public View z0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** getActivity */
    public final FragmentActivity j() {
        return activity;
    }

    /** getString */
    public final String W(int resId) {
        return activity.getString(resId);
    }

    /** onResume */
    public void Q0() {
    }

    /** onActivityResult */
    public void q0(int requestCode, int resultCode, Intent data) {
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.getSupportFragmentManager().resultTarget = this;
        activity.startActivityForResult(intent, FragmentManager.FROM_FRAGMENT | requestCode);
    }
}

// Stand-in for botX.mod.p.u6e6u6d6u6e7: outside code injected into IndexActivity.onResume whose purpose
// can't be known, so it does nothing.
package botX.mod.p;

import android.app.Activity;

public class u6e6u6d6u6e7 {
    public static void ۦۖ۫(Activity activity) {
    }
}

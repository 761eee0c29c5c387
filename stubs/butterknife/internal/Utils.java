// Stand-in for butterknife.internal.Utils (butterknife runtime, not served as a jar).
package butterknife.internal;

import android.view.View;

public final class Utils {
    /** Throws IllegalStateException when the view is missing or of another type. */
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        View view = source.findViewById(id);
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        String name = source.getResources().getResourceEntryName(id);
        throw new IllegalStateException(view == null
                ? "Required view '" + name + "' for " + who + " was not found."
                : "View '" + name + "' for " + who + " is a " + view.getClass().getName() + ", not a " + cls.getName() + ".");
    }
}

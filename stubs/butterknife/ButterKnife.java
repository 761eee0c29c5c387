// Stand-in for butterknife.ButterKnife (butterknife runtime, not served as a jar): binds an activity through its generated <Class>_ViewBinding.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    public static Unbinder bind(Activity target) {
        View source = target.getWindow().getDecorView();
        // Unlike ButterKnife, this stub caches no binding constructor, so every bind repeats the
        // reflective lookup.
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            Class<?> binding;
            try {
                binding = Class.forName(c.getName() + "_ViewBinding", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                return (Unbinder) binding.getConstructor(c, View.class).newInstance(target, source);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create binding for " + c.getName(), e);
            }
        }
        return () -> { };
    }
}

// Stand-in for Kotlin's null check (kotlin.jvm.internal.Intrinsics, obfuscated e.m.c.i).
package e.m.c;

public class i {
    public static void d(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}

// Stand-in for butterknife.Unbinder (butterknife runtime, not served as a jar).
package butterknife;

public interface Unbinder {
    void unbind();
}

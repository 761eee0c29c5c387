// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (outside library, not served as a jar): changes show at once, unanimated.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}

// Stand-in (stubs/) for AndroidX DefaultItemAnimator: the RecyclerView stand-in runs no animations.
package androidx.recyclerview.widget;

public class DefaultItemAnimator {
}

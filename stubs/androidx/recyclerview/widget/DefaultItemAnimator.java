// Stand-in (stubs/) for AndroidX DefaultItemAnimator: kept by the RecyclerView stand-in, which runs no animations.
package androidx.recyclerview.widget;

public class DefaultItemAnimator {
}

// Stand-in (stubs/) for AndroidX ActivityResultLauncher: starts the request its registration made.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}

package ads;

/**
 * Holds the Application that carries the crash reporter; only kind 11 is used.
 */
public final class AdsCallback {
    public final Object listener;

    public AdsCallback(Object listener, int kind) {
        this.listener = listener;
    }
}

package ads;

/**
 * Holds the Application that carries the crash reporter; only kind 11 is used.
 */
public final class AdsCallback {
    public final Object crashReporter;

    public AdsCallback(Object crashReporter, int kind) {
        this.crashReporter = crashReporter;
    }
}

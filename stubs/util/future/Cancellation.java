// Stand-in (stubs/) for the concurrent-futures Cancellation: the value a cancelled future holds.
package util.future;

final class Cancellation {
    final Throwable cause;

    Cancellation(boolean wasInterrupted, Throwable cause) {
        this.cause = cause;
    }
}

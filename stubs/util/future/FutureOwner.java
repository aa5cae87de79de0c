// Stand-in (stubs/) for the concurrent-futures Completer: the owner side of a WeakFutureAdapter.
package util.future;

public final class FutureOwner {
    public Object tag;
    public WeakFutureAdapter future;
    public FutureState cancellationFuture = new FutureState();
}

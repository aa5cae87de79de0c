/*
 * Forwards ListenableFuture calls to an inner DelegateFuture while holding its FutureOwner only
 * weakly. A successful cancel also clears the owner's tag and future and sets the owner's
 * cancellationFuture to null, if the owner has not been collected. Other calls go straight to the
 * delegate.
 */
package util.future;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.common.util.concurrent.ListenableFuture;

public final class WeakFutureAdapter implements ListenableFuture {
    public final DelegateFuture delegate;
    /**
     * Weak, so this adapter does not keep the owner alive; get returns null once it is collected.
     */
    public final WeakReference owner;

    public WeakFutureAdapter(FutureOwner owner) {
        delegate = new DelegateFuture(this);
        this.owner = new WeakReference(owner);
    }

    @Override
    public void addListener(Runnable listener, Executor exec) {
        delegate.addListener(listener, exec);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Read into a strong local before cancelling, so the owner cannot be collected between the
        // cancel and the cleanup.
        FutureOwner futureOwner = (FutureOwner)owner.get();
        boolean isCancelled = delegate.cancel(mayInterruptIfRunning);
        // Cleanup runs only when this call actually cancelled; a false result leaves the owner
        // unchanged.
        if(isCancelled && futureOwner != null) {
            futureOwner.tag = null;
            futureOwner.future = null;
            futureOwner.cancellationFuture.set(null);
        }
        return isCancelled;
    }

    @Override
    public Object get() throws InterruptedException {
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public boolean isCancelled() {
        // Reads the delegate's value field directly and treats any Cancellation instance as
        // cancelled.
        return delegate.value instanceof Cancellation;
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}

// Stand-in (stubs/) for the concurrent-futures AbstractFuture state: a settable, cancellable future with listeners.
package util.future;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

import concurrent.AtomicHelper;

public class FutureState {
    static final AtomicHelper ATOMIC_HELPER;
    private static final Object NULL = new Object();

    static {
        AtomicHelper helper;
        try {
            helper = new AtomicReferenceHelper(
                    AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Thread.class, "thread"),
                    AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Waiter.class, "next"),
                    AtomicReferenceFieldUpdater.newUpdater(FutureState.class, Waiter.class, "waiters"),
                    AtomicReferenceFieldUpdater.newUpdater(FutureState.class, Listener.class, "listeners"),
                    AtomicReferenceFieldUpdater.newUpdater(FutureState.class, Object.class, "value"));
        } catch (Throwable t) {
            helper = new SynchronizedHelper();
        }
        ATOMIC_HELPER = helper;
    }

    volatile Object value;
    volatile Listener listeners;
    volatile Waiter waiters;

    public boolean set(Object v) {
        if (ATOMIC_HELPER.compareAndSetValue(this, null, v == null ? NULL : v)) {
            complete();
            return true;
        }
        return false;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning has no effect beyond the Cancellation record, which drops it,
        // whereas the library also calls interruptTask when it is true.
        Cancellation cancellation = new Cancellation(mayInterruptIfRunning, new CancellationException("Future.cancel() was called."));
        if (ATOMIC_HELPER.compareAndSetValue(this, null, cancellation)) {
            complete();
            return true;
        }
        return false;
    }

    public boolean isDone() {
        return value != null;
    }

    public void addListener(Runnable task, Executor executor) {
        Listener node = new Listener(task, executor);
        Listener head;
        do {
            head = listeners;
            node.next = head;
        } while (!ATOMIC_HELPER.compareAndSetListener(this, head, node));
        if (value != null) {
            runListeners();
        }
    }

    public Object get() throws InterruptedException {
        try {
            return await(false, 0L);
        } catch (TimeoutException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return await(true, System.nanoTime() + unit.toNanos(timeout));
    }

    private Object await(boolean timed, long deadline) throws InterruptedException, TimeoutException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        Object v = value;
        if (v != null) {
            return done(v);
        }
        Waiter node = new Waiter();
        Waiter head;
        do {
            head = waiters;
            ATOMIC_HELPER.setNext(node, head);
        } while (!ATOMIC_HELPER.compareAndSetWaiter(this, head, node));
        while ((v = value) == null) {
            if (timed) {
                long remaining = deadline - System.nanoTime();
                if (remaining <= 0L) {
                    // On timeout or interrupt the waiter is only detached from its thread and
                    // stays listed until completion, whereas the library also unlinks it from the
                    // waiters list.
                    ATOMIC_HELPER.setThread(node, null);
                    throw new TimeoutException();
                }
                LockSupport.parkNanos(this, remaining);
            } else {
                LockSupport.park(this);
            }
            if (Thread.interrupted()) {
                ATOMIC_HELPER.setThread(node, null);
                throw new InterruptedException();
            }
        }
        return done(v);
    }

    private static Object done(Object v) {
        if (v instanceof Cancellation) {
            CancellationException exception = new CancellationException("Task was cancelled.");
            exception.initCause(((Cancellation) v).cause);
            throw exception;
        }
        return v == NULL ? null : v;
    }

    private void complete() {
        Waiter head;
        do {
            head = waiters;
        } while (!ATOMIC_HELPER.compareAndSetWaiter(this, head, null));
        for (Waiter w = head; w != null; w = w.next) {
            Thread thread = w.thread;
            if (thread != null) {
                ATOMIC_HELPER.setThread(w, null);
                LockSupport.unpark(thread);
            }
        }
        runListeners();
    }

    private void runListeners() {
        Listener head;
        do {
            head = listeners;
        } while (!ATOMIC_HELPER.compareAndSetListener(this, head, null));
        Listener reversed = null;
        while (head != null) {
            Listener next = head.next;
            head.next = reversed;
            reversed = head;
            head = next;
        }
        for (; reversed != null; reversed = reversed.next) {
            // An exception from an executor or task propagates out of here and the remaining
            // listeners do not run, whereas the library catches and logs a RuntimeException for
            // each listener and goes on.
            reversed.executor.execute(reversed.task);
        }
    }

    @Override
    public String toString() {
        Object v = value;
        String status;
        if (v == null) {
            status = "PENDING";
        } else if (v instanceof Cancellation) {
            status = "CANCELLED";
        } else {
            status = "SUCCESS, result=[" + (v == NULL ? null : v) + "]";
        }
        return super.toString() + "[status=" + status + "]";
    }
}

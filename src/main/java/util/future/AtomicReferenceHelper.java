/*
 * Performs FutureState's compare-and-set operations and Waiter's field writes with five
 * AtomicReferenceFieldUpdater instances supplied by the caller. Each compare-and-set compares by
 * identity and loops: it returns true once its swap succeeds and false once the field holds
 * anything other than expect. setNext and setThread use lazySet, an ordered store that needs no
 * full fence.
 */
package util.future;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import concurrent.AtomicHelper;

public final class AtomicReferenceHelper extends AtomicHelper {
    /**
     * All five updaters share one type, so swapping two constructor arguments still compiles; they
     * must be passed as thread, next, waiters, listeners, value.
     */
    public final AtomicReferenceFieldUpdater waiterThreadUpdater;
    public final AtomicReferenceFieldUpdater waiterNextUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public AtomicReferenceHelper(AtomicReferenceFieldUpdater waiterThreadUpdater, AtomicReferenceFieldUpdater waiterNextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.waiterThreadUpdater = waiterThreadUpdater;
        this.waiterNextUpdater = waiterNextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean compareAndSetListener(FutureState future, Listener expect, Listener update) {
        // Retries only while the listeners field still equals expect by identity; a different
        // value ends the loop with false.
        do {
            if (this.listenersUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (this.listenersUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean compareAndSetValue(FutureState future, Object expect, Object update) {
        // Same loop for the value: true after a successful swap, false once the value differs from
        // expect.
        do {
            if (this.valueUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (this.valueUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean compareAndSetWaiter(FutureState future, Waiter expect, Waiter update) {
        // Same loop on the waiters field: true after its swap, false once the field no longer
        // equals expect.
        do {
            if (this.waitersUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (this.waitersUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final void setNext(Waiter waiter, Waiter next) {
        // lazySet keeps this store ordered before this thread's later writes; other threads are
        // sure to see it once a later volatile write, such as a successful compare-and-set,
        // publishes it.
        this.waiterNextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void setThread(Waiter waiter, Thread thread) {
        this.waiterThreadUpdater.lazySet(waiter, thread);
    }
}

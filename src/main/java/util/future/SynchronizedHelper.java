/*
 * Performs FutureState's compare-and-set operations by locking the future itself instead of using
 * field updaters. Each operation compares the field with expect by identity, writes update and
 * returns true on a match, and otherwise returns false. Waiter fields are set with plain writes.
 */
package util.future;

import concurrent.AtomicHelper;

public final class SynchronizedHelper extends AtomicHelper {
    @Override
    public final boolean compareAndSetListener(FutureState future, Listener expect, Listener update) {
        // Compare-and-set calls on one future are serialized, including with any other code that
        // synchronizes on that future.
        synchronized (future) {
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetValue(FutureState future, Object expect, Object update) {
        synchronized (future) {
            // Writes update only if value is still the same object as expect.
            if (future.value != expect) {
                return false;
            }
            future.value = update;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetWaiter(FutureState future, Waiter expect, Waiter update) {
        synchronized (future) {
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
            return true;
        }
    }

    @Override
    public final void setNext(Waiter waiter, Waiter next) {
        // A plain write; other threads are sure to see it once this thread later releases a lock
        // that they then take, as in a compare-and-set above.
        waiter.next = next;
    }

    @Override
    public final void setThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }
}

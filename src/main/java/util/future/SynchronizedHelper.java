package util.future;

import concurrent.AtomicHelper;

/**
 * Lock-based variant: each swap holds the future's monitor and compares by reference, not equals.
 */
public final class SynchronizedHelper extends AtomicHelper {
    @Override // concurrent.AtomicHelper
    public final boolean compareAndSetListener(FutureState abstractFuture, Listener listener, Listener listener2) {
        synchronized (abstractFuture) {
            if (abstractFuture.listeners != listener) {
                return false;
            }
            abstractFuture.listeners = listener2;
            return true;
        }
    }

    @Override // concurrent.AtomicHelper
    public final boolean compareAndSetValue(FutureState abstractFuture, Object obj, Object obj2) {
        synchronized (abstractFuture) {
            // Writes obj2 only if value is still the same object as obj.
            if (abstractFuture.value != obj) {
                return false;
            }
            abstractFuture.value = obj2;
            return true;
        }
    }

    @Override // concurrent.AtomicHelper
    public final boolean compareAndSetWaiter(FutureState abstractFuture, Waiter waiter, Waiter waiter2) {
        synchronized (abstractFuture) {
            if (abstractFuture.waiters != waiter) {
                return false;
            }
            abstractFuture.waiters = waiter2;
            return true;
        }
    }

    @Override // concurrent.AtomicHelper
    public final void setNext(Waiter waiter, Waiter waiter2) {
        // Plain write without the lock, unlike the three swaps above.
        waiter.next = waiter2;
    }

    @Override // concurrent.AtomicHelper
    public final void setThread(Waiter waiter, Thread thread) {
        // Also an unlocked write.
        waiter.thread = thread;
    }
}

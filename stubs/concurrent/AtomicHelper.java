// Stand-in (stubs/) for the concurrent-futures AtomicHelper: the compare-and-set operations a future's state goes through.
package concurrent;

import util.future.FutureState;
import util.future.Listener;
import util.future.Waiter;

public abstract class AtomicHelper {
    public AtomicHelper() {
    }

    public abstract boolean compareAndSetListener(FutureState future, Listener expect, Listener update);

    public abstract boolean compareAndSetValue(FutureState future, Object expect, Object update);

    public abstract boolean compareAndSetWaiter(FutureState future, Waiter expect, Waiter update);

    public abstract void setNext(Waiter waiter, Waiter next);

    public abstract void setThread(Waiter waiter, Thread thread);
}

// Stand-in (stubs/) for the concurrent-futures Waiter: a thread parked in get(), linked into the future's waiter stack.
package util.future;

public final class Waiter {
    volatile Thread thread;
    volatile Waiter next;

    public Waiter() {
        thread = Thread.currentThread();
    }
}

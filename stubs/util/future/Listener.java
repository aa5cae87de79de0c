// Stand-in (stubs/) for the concurrent-futures Listener: a task and its executor, linked into the future's listener stack.
package util.future;

import java.util.concurrent.Executor;

public final class Listener {
    final Runnable task;
    final Executor executor;
    Listener next;

    public Listener(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}

// Stand-in (stubs/) for the Firebase Crashlytics selector runnable; kind 0 runs the task it carries.
package aa;

import ya.q_2;

public final class j_2 implements Runnable {
    private final int kind;
    private final Object task;

    public j_2(int kind, q_2 worker, Object task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((Runnable) task).run();
        }
    }
}

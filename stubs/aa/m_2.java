// Stand-in (stubs/) for the Firebase Crashlytics write-non-fatal task.
package aa;

public final class m_2 implements Runnable {
    private final o_2 controller;
    private final long timestampMillis;
    private final Throwable exception;
    private final Thread thread;

    public m_2(o_2 controller, long timestampMillis, Throwable exception, Thread thread) {
        this.controller = controller;
        this.timestampMillis = timestampMillis;
        this.exception = exception;
        this.thread = thread;
    }

    @Override
    public void run() {
        controller.nonFatals.add(new o_2.NonFatal(timestampMillis, exception, thread.getName()));
    }
}

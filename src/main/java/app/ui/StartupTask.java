package app.ui;

/**
 * Run once on a worker thread when the application starts. The files give it no start-up job of
 * its own, so it does nothing.
 */
public final class StartupTask implements Runnable {
    @Override
    public final void run() {
    }
}

// Stand-in (stubs/) for the media player library's wake-lock / wifi-lock manager: takes no lock, records the flag.
package e6;

public final class LockManager {

    private boolean stayAwake;

    public void b(boolean stayAwake) {
        this.stayAwake = stayAwake;
    }
}

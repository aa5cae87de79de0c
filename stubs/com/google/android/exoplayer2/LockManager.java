// Stand-in (stubs/) for the media player library's wake-lock / wifi-lock manager: takes no lock.
package com.google.android.exoplayer2;

public final class LockManager {

    public void setStayAwake(boolean stayAwake) {
    }
}

// Stand-in (stubs/) for the media player library's player builder: the calling looper and the defaults.
package e6;

import android.content.Context;
import android.os.Looper;

public final class s_2 {

    public final Looper looper;
    public final long releaseTimeoutMs = 500;
    public final boolean useLazyPreparation = true;
    public boolean t;

    public s_2(Context context) {
        looper = Looper.myLooper();
    }
}

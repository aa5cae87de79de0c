// Stand-in (stubs/) for the media player library's handler wrapper: posts messages and runnables to one Handler.
package s7;

import android.os.Handler;

public final class c0_2 {

    public final Handler a;

    public c0_2(Handler handler) {
        a = handler;
    }

    public HandlerMessage a(int what, Object obj) {
        return new HandlerMessage(a.obtainMessage(what, obj));
    }

    public boolean c(Runnable runnable) {
        return a.post(runnable);
    }

    public boolean d(int what) {
        return a.sendEmptyMessage(what);
    }
}

// Stand-in (stubs/) for the media player library's handler wrapper: posts messages and runnables to one Handler.
package com.google.android.exoplayer2.util;

import android.os.Handler;

public final class SystemHandlerWrapper {

    public final Handler handler;

    public SystemHandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public HandlerMessage obtainMessage(int what, Object obj) {
        return new HandlerMessage(handler.obtainMessage(what, obj));
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }
}

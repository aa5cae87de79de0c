// Stand-in (stubs/) for the media player library's handler wrapper: posts messages and runnables to one Handler.
package com.google.android.exoplayer2.util;

import android.os.Handler;
import android.os.Message;

public final class SystemHandlerWrapper {

    public final Handler handler;

    public SystemHandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public SystemMessage obtainMessage(int what, Object obj) {
        return new SystemMessage(handler.obtainMessage(what, obj));
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    // A message not yet sent.
    public static final class SystemMessage {

        private final Message message;

        SystemMessage(Message message) {
            this.message = message;
        }

        public void sendToTarget() {
            message.sendToTarget();
        }
    }
}

// Stand-in (stubs/) for the media player library's handler message: a message not yet sent.
package com.google.android.exoplayer2.util;

import android.os.Message;

public final class HandlerMessage {

    private final Message message;

    HandlerMessage(Message message) {
        this.message = message;
    }

    public void sendToTarget() {
        message.sendToTarget();
    }
}

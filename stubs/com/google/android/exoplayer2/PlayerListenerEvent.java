// Stand-in (stubs/) for the media player library's player-listener events: kind 17 release timed out, kind 18 first frame rendered.
package com.google.android.exoplayer2;

import java.util.concurrent.TimeoutException;

import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerListenerEvent implements ListenerSet.Event {

    private final int kind;

    public PlayerListenerEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        switch (kind) {
            case 17:
                ((Player.Listener) listener).onPlayerError(new TimeoutException("Player release timed out."));
                break;
            case 18:
                ((Player.Listener) listener).onRenderedFirstFrame();
                break;
        }
    }
}

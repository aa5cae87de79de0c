// Stand-in (stubs/) for the media player library's internal player: keeps the playlist and state on its own thread and acknowledges each operation.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.util.SystemHandlerWrapper;

public final class ExoPlayerImplInternal implements Handler.Callback {

    static final int MSG_PREPARE = 0;
    static final int MSG_SET_PLAY_WHEN_READY = 1;
    public static final int MSG_RELEASE = 7;
    static final int MSG_SET_REPEAT_MODE = 11;
    public static final int MSG_SET_MEDIA_SOURCES = 17;

    public final SystemHandlerWrapper handler;
    public final Looper playbackLooper;
    public final long releaseTimeoutMs;
    public boolean released;

    private final ExoPlayerImpl player;
    private List holders = Collections.emptyList();
    private int state = 1;
    private boolean playWhenReady;
    private int repeatMode;

    ExoPlayerImplInternal(ExoPlayerImpl player, long releaseTimeoutMs) {
        this.player = player;
        this.releaseTimeoutMs = releaseTimeoutMs;
        HandlerThread thread = new HandlerThread("Playback");
        thread.start();
        playbackLooper = thread.getLooper();
        handler = new SystemHandlerWrapper(new Handler(playbackLooper, this));
    }

    public void waitUninterruptibly(WaitCondition condition, long timeoutMs) {
        long deadline = System.nanoTime() / 1000000 + timeoutMs;
        boolean interrupted = false;
        while (!condition.get() && timeoutMs > 0) {
            try {
                wait(timeoutMs);
            } catch (InterruptedException e) {
                interrupted = true;
            }
            timeoutMs = deadline - System.nanoTime() / 1000000;
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SET_MEDIA_SOURCES: {
                MediaSourceListUpdateMessage playlist = (MediaSourceListUpdateMessage) msg.obj;
                holders = playlist.holders;
                if (state != 1) {
                    state = holders.isEmpty() ? 4 : 3;
                }
                break;
            }
            case MSG_PREPARE:
                // The library first moves to buffering and loads media before it becomes ready,
                // while this stub goes straight to ready (3), or to ended (4) for an empty
                // playlist.
                state = holders.isEmpty() ? 4 : 3;
                break;
            case MSG_SET_PLAY_WHEN_READY:
                playWhenReady = (Boolean) msg.obj;
                break;
            case MSG_SET_REPEAT_MODE:
                repeatMode = (Integer) msg.obj;
                break;
            case MSG_RELEASE:
                synchronized (this) {
                    released = true;
                    notifyAll();
                }
                playbackLooper.quit();
                return true;
            default:
                return false;
        }
        int ackState = state;
        boolean ackPlayWhenReady = playWhenReady;
        player.playbackInfoUpdateHandler.post(() -> player.onOperationAcknowledged(ackState, ackPlayWhenReady));
        return true;
    }

    // The "set the playlist" message to the playback thread.
    public static final class MediaSourceListUpdateMessage {

        public final List holders;

        public MediaSourceListUpdateMessage(List holders, ShuffleOrder.DefaultShuffleOrder shuffleOrder, int windowIndex,
                long positionUs) {
            this.holders = holders;
        }
    }
}

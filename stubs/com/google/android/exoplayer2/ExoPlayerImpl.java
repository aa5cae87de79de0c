// Stand-in (stubs/) for the media player library's player: keeps the playlist, shuffle order, playback info and release handshake; decodes and draws nothing.
package com.google.android.exoplayer2;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import app.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.MaskingMediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.PeriodId;
import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.SystemHandlerWrapper;

public final class ExoPlayerImpl {

    public DefaultTrackSelector h;
    public SystemHandlerWrapper i;
    public ExoPlayerImplInternal k;
    public ListenerSet l;
    public ArrayList o;
    public boolean p;
    public MediaSourceFactory q;
    public AnalyticsCollector r;
    public Object t;
    public AudioBecomingNoisyManager z;
    public AudioFocusManager A;
    public LockManager B;
    public LockManager C;
    public boolean F;
    public int G;
    public ShuffleOrder.DefaultShuffleOrder L;
    public AudioTrack O;
    public Surface Q;
    public CueGroup b0;
    public PlaybackInfo g0;
    public Object videoOutput;

    private final Looper appLooper;
    private int repeatMode;
    private int maskingWindowIndex;
    private long maskingPositionMs;

    public ExoPlayerImpl(ExoPlayer.Builder builder) {
        appLooper = builder.looper;
        PlaylistTimeline emptyTimeline = new PlaylistTimeline(Collections.emptyList(), new ShuffleOrder.DefaultShuffleOrder(new int[0], new Random()));
        g0 = new PlaybackInfo(emptyTimeline, PeriodId.PLACEHOLDER, 1, false, 0, 0, 0, false, PeriodId.PLACEHOLDER);
        o = new ArrayList();
        L = new ShuffleOrder.DefaultShuffleOrder(new int[0], new Random());
        p = builder.useLazyPreparation;
        i = new SystemHandlerWrapper(new Handler(appLooper));
        l = new ListenerSet();
        k = new ExoPlayerImplInternal(this, builder.releaseTimeoutMs);
        DefaultAnalyticsCollector collector = new DefaultAnalyticsCollector(this);
        collector.handler = new SystemHandlerWrapper(new Handler(appLooper));
        r = collector;
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        bandwidthMeter.eventListeners.addListener(r);
        t = bandwidthMeter;
        h = new DefaultTrackSelector(k, t);
        q = new MediaSourceFactory();
        A = new AudioFocusManager();
        z = new AudioBecomingNoisyManager();
        B = new LockManager();
        C = new LockManager();
        b0 = CueGroup.EMPTY_TIME_ZERO;
    }

    public void X() {
        if (Looper.myLooper() != appLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    public void N(int repeatMode) {
        X();
        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
            G++;
            k.h.obtainMessage(ExoPlayerImplInternal.MSG_SET_REPEAT_MODE, repeatMode).sendToTarget();
        }
    }

    public int z(PlaybackInfo info) {
        return info.a.q() ? maskingWindowIndex : info.a.indexOf(info.b.periodUid);
    }

    public long v() {
        return g0.a.q() ? maskingPositionMs : g0.r / 1000;
    }

    public long w(PlaybackInfo info) {
        return info.a.q() ? maskingPositionMs * 1000 : info.r;
    }

    public Pair G(PlaylistTimeline timeline, int windowIndex, long positionMs) {
        if (timeline.q()) {
            maskingWindowIndex = windowIndex;
            maskingPositionMs = positionMs == -9223372036854775807L ? 0 : positionMs;
            return null;
        }
        long positionUs = positionMs == -9223372036854775807L ? 0 : positionMs * 1000;
        return new Pair(timeline.uidOf(windowIndex), positionUs);
    }

    public PlaybackInfo F(PlaybackInfo info, PlaylistTimeline timeline, Pair periodPosition) {
        PeriodId periodId = periodPosition == null ? PeriodId.PLACEHOLDER : new PeriodId(periodPosition.first);
        long positionUs = periodPosition == null ? 0 : (Long) periodPosition.second;
        return new PlaybackInfo(timeline, periodId, info.e, info.o, positionUs, 0, positionUs, info.playWhenReady, periodId);
    }

    public void V(PlaybackInfo info, int timelineChangeReason, int playWhenReadyChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityWindowStartUs, int oldMaskingIndex, boolean repeatCurrentItem) {
        g0 = info;
    }

    public void I() {
        if (g0.e != 1) {
            return;
        }
        PlaybackInfo info = g0.g(g0.a.q() ? 4 : 2);
        G++;
        k.h.sendEmptyMessage(ExoPlayerImplInternal.MSG_PREPARE);
        V(info, 1, 1, false, 5, -9223372036854775807L, -1, false);
    }

    public int B() {
        return g0.e;
    }

    public void U(int playerCommand, int changeReason, boolean playWhenReady) {
        boolean effective = playWhenReady && playerCommand != -1;
        if (g0.playWhenReady == effective) {
            return;
        }
        G++;
        k.h.obtainMessage(ExoPlayerImplInternal.MSG_SET_PLAY_WHEN_READY, effective).sendToTarget();
        V(g0.withPlayWhenReady(effective), 0, changeReason, false, 5, -9223372036854775807L, -1, false);
    }

    public void K() {
        // The stand-in registers no SurfaceHolder or TextureView callback, so there is none to detach.
    }

    void onOperationAcknowledged(int state, boolean playWhenReady) {
        G--;
        if (G == 0) {
            V(g0.g(state).withPlayWhenReady(playWhenReady), 1, 1, false, 5, -9223372036854775807L, -1, false);
        }
    }

    // The snapshot of one playlist holder.
    public static final class MediaSourceHolderSnapshot {

        public final Object uid;

        public MediaSourceHolderSnapshot(MaskingMediaSource.MaskingTimeline timeline, Object uid) {
            this.uid = uid;
        }
    }
}

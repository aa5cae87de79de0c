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
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.SystemHandlerWrapper;

public final class ExoPlayerImpl {

    public DefaultTrackSelector trackSelector;
    public SystemHandlerWrapper playbackInfoUpdateHandler;
    public ExoPlayerImplInternal internalPlayer;
    public ListenerSet listeners;
    public ArrayList mediaSourceHolderSnapshots;
    public boolean useLazyPreparation;
    public DefaultMediaSourceFactory mediaSourceFactory;
    public AnalyticsCollector analyticsCollector;
    public Object bandwidthMeter;
    public AudioBecomingNoisyManager audioBecomingNoisyManager;
    public AudioFocusManager audioFocusManager;
    public LockManager wakeLockManager;
    public LockManager wifiLockManager;
    public boolean shuffleModeEnabled;
    public int pendingOperationAcks;
    public ShuffleOrder.DefaultShuffleOrder shuffleOrder;
    public AudioTrack keepSessionIdAudioTrack;
    public Surface ownedSurface;
    public CueGroup currentCueGroup;
    public PlaybackInfo playbackInfo;
    public Object videoOutput;

    private final Looper appLooper;
    private int repeatMode;
    private int maskingWindowIndex;
    private long maskingPositionMs;

    public ExoPlayerImpl(ExoPlayer.Builder builder) {
        appLooper = builder.looper;
        PlaylistTimeline emptyTimeline = new PlaylistTimeline(Collections.emptyList(), new ShuffleOrder.DefaultShuffleOrder(new int[0], new Random()));
        playbackInfo = new PlaybackInfo(emptyTimeline, MediaPeriodId.PLACEHOLDER, 1, false, 0, 0, 0, false, MediaPeriodId.PLACEHOLDER);
        mediaSourceHolderSnapshots = new ArrayList();
        shuffleOrder = new ShuffleOrder.DefaultShuffleOrder(new int[0], new Random());
        useLazyPreparation = builder.useLazyPreparation;
        playbackInfoUpdateHandler = new SystemHandlerWrapper(new Handler(appLooper));
        listeners = new ListenerSet();
        internalPlayer = new ExoPlayerImplInternal(this, builder.releaseTimeoutMs);
        DefaultAnalyticsCollector collector = new DefaultAnalyticsCollector(this);
        collector.handler = new SystemHandlerWrapper(new Handler(appLooper));
        analyticsCollector = collector;
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        bandwidthMeter.eventListeners.addListener(analyticsCollector);
        this.bandwidthMeter = bandwidthMeter;
        trackSelector = new DefaultTrackSelector(internalPlayer, this.bandwidthMeter);
        mediaSourceFactory = new DefaultMediaSourceFactory();
        audioFocusManager = new AudioFocusManager();
        audioBecomingNoisyManager = new AudioBecomingNoisyManager();
        wakeLockManager = new LockManager();
        wifiLockManager = new LockManager();
        currentCueGroup = CueGroup.EMPTY_TIME_ZERO;
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != appLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    /**
     * Unlike the media player library, which tells listeners of the new mode and counts no pending
     * acknowledgement for it, this stub notifies no listener and waits for the playback thread to
     * acknowledge the change.
     */
    public void setRepeatMode(int repeatMode) {
        verifyApplicationThread();
        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
            pendingOperationAcks++;
            internalPlayer.handler.obtainMessage(ExoPlayerImplInternal.MSG_SET_REPEAT_MODE, repeatMode).sendToTarget();
        }
    }

    public int getCurrentWindowIndexInternal(PlaybackInfo info) {
        return info.timeline.isEmpty() ? maskingWindowIndex : info.timeline.indexOf(info.periodId.periodUid);
    }

    public long getCurrentPosition() {
        return playbackInfo.timeline.isEmpty() ? maskingPositionMs : playbackInfo.positionUs / 1000;
    }

    public long getCurrentPositionUsInternal(PlaybackInfo info) {
        return info.timeline.isEmpty() ? maskingPositionMs * 1000 : info.positionUs;
    }

    /**
     * For an unset time or an out-of-range index on a non-empty timeline, the library falls back
     * to the first window and its default position, while this stub uses position 0 and reads the
     * uid array at the given index as is.
     */
    public Pair maskWindowPositionMsOrGetPeriodPositionUs(PlaylistTimeline timeline, int windowIndex, long positionMs) {
        if (timeline.isEmpty()) {
            maskingWindowIndex = windowIndex;
            maskingPositionMs = positionMs == -9223372036854775807L ? 0 : positionMs;
            return null;
        }
        long positionUs = positionMs == -9223372036854775807L ? 0 : positionMs * 1000;
        return new Pair(timeline.uidOf(windowIndex), positionUs);
    }

    public PlaybackInfo maskTimelineAndPosition(PlaybackInfo info, PlaylistTimeline timeline, Pair periodPosition) {
        MediaPeriodId periodId = periodPosition == null ? MediaPeriodId.PLACEHOLDER : new MediaPeriodId(periodPosition.first);
        long positionUs = periodPosition == null ? 0 : (Long) periodPosition.second;
        return new PlaybackInfo(timeline, periodId, info.playbackState, info.sleepingForOffload, positionUs, 0, positionUs, info.playWhenReady, periodId);
    }

    /**
     * The library compares the old and new info and notifies listeners of each change, while this
     * stub only replaces playbackInfo, ignores every other argument and notifies no one.
     */
    public void updatePlaybackInfo(PlaybackInfo info, int timelineChangeReason, int playWhenReadyChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityWindowStartUs, int oldMaskingIndex, boolean repeatCurrentItem) {
        playbackInfo = info;
    }

    public void prepare() {
        if (playbackInfo.playbackState != 1) {
            return;
        }
        PlaybackInfo info = playbackInfo.copyWithPlaybackState(playbackInfo.timeline.isEmpty() ? 4 : 2);
        pendingOperationAcks++;
        internalPlayer.handler.sendEmptyMessage(ExoPlayerImplInternal.MSG_PREPARE);
        updatePlaybackInfo(info, 1, 1, false, 5, -9223372036854775807L, -1, false);
    }

    public int getPlaybackState() {
        return playbackInfo.playbackState;
    }

    public void updatePlayWhenReady(int playerCommand, int changeReason, boolean playWhenReady) {
        boolean effective = playWhenReady && playerCommand != -1;
        if (playbackInfo.playWhenReady == effective) {
            return;
        }
        pendingOperationAcks++;
        internalPlayer.handler.obtainMessage(ExoPlayerImplInternal.MSG_SET_PLAY_WHEN_READY, effective).sendToTarget();
        updatePlaybackInfo(playbackInfo.withPlayWhenReady(effective), 0, changeReason, false, 5, -9223372036854775807L, -1, false);
    }

    public void removeSurfaceCallbacks() {
        // The stand-in registers no SurfaceHolder or TextureView callback, so there is none to detach.
    }

    void onOperationAcknowledged(int state, boolean playWhenReady) {
        pendingOperationAcks--;
        if (pendingOperationAcks == 0) {
            updatePlaybackInfo(playbackInfo.copyWithPlaybackState(state).withPlayWhenReady(playWhenReady), 1, 1, false, 5, -9223372036854775807L, -1, false);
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

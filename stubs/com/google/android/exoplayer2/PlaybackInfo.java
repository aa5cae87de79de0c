// Stand-in (stubs/) for the media player library's playback info: an immutable snapshot except bufferedPositionUs and totalBufferedDurationUs.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

public final class PlaybackInfo {

    public final PlaylistTimeline timeline;
    public final MediaPeriodId periodId;
    public final int playbackState;
    public final boolean sleepingForOffload;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;
    public final long positionUs;
    public final boolean playWhenReady;
    public final MediaPeriodId loadingPeriodId;

    public PlaybackInfo(PlaylistTimeline timeline, MediaPeriodId periodId, int playbackState, boolean sleepingForOffload, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs, boolean playWhenReady,
            MediaPeriodId loadingPeriodId) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.playbackState = playbackState;
        this.sleepingForOffload = sleepingForOffload;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
        this.playWhenReady = playWhenReady;
        this.loadingPeriodId = loadingPeriodId;
    }

    /**
     * The library moves the position forward by the elapsed time, scaled by playback speed, while
     * playing; this stub copies positionUs unchanged.
     */
    public PlaybackInfo copyWithEstimatedPosition() {
        return new PlaybackInfo(timeline, periodId, playbackState, false, bufferedPositionUs, totalBufferedDurationUs, positionUs, playWhenReady, loadingPeriodId);
    }

    public PlaybackInfo copyWithLoadingMediaPeriodId(MediaPeriodId id) {
        return new PlaybackInfo(timeline, periodId, playbackState, sleepingForOffload, bufferedPositionUs, totalBufferedDurationUs, positionUs, playWhenReady, id);
    }

    public PlaybackInfo copyWithPlaybackState(int state) {
        return new PlaybackInfo(timeline, periodId, state, sleepingForOffload, bufferedPositionUs, totalBufferedDurationUs, positionUs, playWhenReady, loadingPeriodId);
    }

    public PlaybackInfo withPlayWhenReady(boolean value) {
        return new PlaybackInfo(timeline, periodId, playbackState, sleepingForOffload, bufferedPositionUs, totalBufferedDurationUs, positionUs, value, loadingPeriodId);
    }
}

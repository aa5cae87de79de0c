/*
 * Runs the subscription offer screen: it shows yearly and weekly prices from the billing
 * application, lets the user pick a plan with two image buttons, and passes seven controls to
 * PremiumClickListener with numeric codes. It also makes "Subscription Center" in the description
 * a clickable span and loops a bundled video behind the offer. The player is built and given its
 * playlist by hand through ExoPlayerImpl internals, and the lifecycle callbacks start or stop
 * playback through the player's audio focus manager. onDestroy tears the player down step by step
 * and clears the reference, so each lifecycle method checks for null first.
 */
package com.galrifen.dogbreed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioTrack;
import android.media.Spatializer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Surface;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.source.MaskingMediaSource;
import com.google.android.exoplayer2.source.ShuffleOrder;

import com.google.android.exoplayer2.analytics.CollectorReleaseTask;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.AudioFocusManager;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.IllegalSeekPositionException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.MediaSourceList;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.PlaylistTimeline;
import com.google.android.exoplayer2.WaitCondition;

import com.google.android.exoplayer2.text.CueGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import com.google.common.collect.ImmutableList;

import app.support.BillingApplication;
import app.support.SubscriptionSpan;
import app.support.AppHelper;

import com.google.android.exoplayer2.PlayerListenerEvent;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import app.ui.PremiumClickListener;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.SystemHandlerWrapper;
import com.google.android.exoplayer2.util.Util;

public class PremiumActivity extends Activity {

    public int selectedPlan = 0; // 0 - year, 1 - week

    public TextView yearPriceView, weekPriceView, termsView, privacyView;

    public ImageView yearButton, weekButton;

    /**
     * Both buttons are first reset to year on and week off, so any selectedPlan other than 0 or 1
     * still leaves a consistent pair; plan 1 swaps which image is on.
     */
    public final void updatePlanButtons() {
        yearButton.setImageResource(R.drawable.sub_year_on_button_selector);
        weekButton.setImageResource(R.drawable.sub_week_off_button_selector);
        switch (selectedPlan) {
            case 0:{
                yearButton.setImageResource(R.drawable.sub_year_on_button_selector);
                weekButton.setImageResource(R.drawable.sub_week_off_button_selector);
                break;
            }
            case 1:{
                yearButton.setImageResource(R.drawable.sub_year_off_button_selector);
                weekButton.setImageResource(R.drawable.sub_week_on_button_selector);
                break;
            }
        }
    }

    public PlayerView playerView;
    public ExoPlayerImpl player;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        ImageView closeImageView = findViewById(R.id.close);
        // Codes given to PremiumClickListener: 0 close, 1 restore, 2 year, 3 week, 4 continue, 5
        // terms, 6 privacy; the listener decides what each code does.
        closeImageView.setOnClickListener(new PremiumClickListener(this, 0));
        TextView restoreTextView = findViewById(R.id.restore);
        restoreTextView.setOnClickListener(new PremiumClickListener(this, 1));

        yearPriceView = findViewById(R.id.yearPriceDescription);
        weekPriceView  = findViewById(R.id.weekPriceDescription);

        String priceYear = ((BillingApplication)BillingApplication.appContext).getProductPrice("sku_pro_sub_yearly");
        String priceWeek = ((BillingApplication)BillingApplication.appContext).getProductPrice("sku_pro_sub_weekly");
        // An empty price for either product starts a new billing connection, but the text is still
        // set right away, so this pass can show just " / year" with no amount.
        if(priceYear.isEmpty() || priceWeek.isEmpty()) {
            ((BillingApplication)BillingApplication.appContext).startConnection();
        }
        yearPriceView.setText(priceYear + " / year");
        weekPriceView.setText(priceWeek + " / week");

        yearButton = findViewById(R.id.sub1_cl);
        weekButton = findViewById(R.id.sub2_cl);

        updatePlanButtons();
        // maskedPlaybackState starts at 2 and is only changed by the playlist masking logic
        // further down.
        int maskedPlaybackState = 2;

        yearButton.setOnClickListener(new PremiumClickListener(this, 2));
        weekButton.setOnClickListener(new PremiumClickListener(this, 3));
        TextView continueButton = findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new PremiumClickListener(this, 4));
        termsView  = findViewById(R.id.terms);
        termsView.setOnClickListener(new PremiumClickListener(this, 5));
        termsView.getPaint().setFlags(android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        termsView .getPaint().setAntiAlias(true);

        privacyView  = findViewById(R.id.privacy);
        privacyView .setOnClickListener(new PremiumClickListener(this, 6));
        privacyView .getPaint().setFlags(android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        privacyView .getPaint().setAntiAlias(true);

        TextView subscriptionDescription = findViewById(R.id.subscriptionDescription);

        Boolean premium = AppHelper.premium;

        // The extra sentences are appended to whatever text the layout holds; the combined text
        // reaches the view only inside the if below, after the span is set.
        String plainText = subscriptionDescription.getText().toString() +
                " If you're unsure how to cancel or manage your subscription, " +
                "visit Google Play's Subscription Center. " +
                "Please note that deleting the app does not cancel your subscription.";

        SpannableString spannableString = new SpannableString(plainText);
        String linkText = "Subscription Center";
        String plainTextString = spannableString.toString();
        // indexOf finds the first occurrence, so if the layout text itself already contains
        // "Subscription Center", the span lands there rather than in the appended sentence.
        int start = plainTextString.indexOf(linkText);
        if (start >= 0) {
            Context context = subscriptionDescription.getContext();
            int linkColor = subscriptionDescription.getCurrentTextColor();
            spannableString.setSpan(new SubscriptionSpan(context, linkColor),
                    start, start + linkText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subscriptionDescription.setText(spannableString);
            // LinkMovementMethod is needed for the text view to dispatch taps to clickable spans
            // in its text.
            subscriptionDescription.setMovementMethod(LinkMovementMethod.getInstance());
        }

        playerView = findViewById(R.id.video);
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
        // These two lines repeat the single-use guard of ExoPlayer.Builder.build: a builder
        // already marked as built fails the state check.
        Assertions.checkState(!playerBuilder.buildCalled);
        playerBuilder.buildCalled = true;
        playerView.setPlayer(player = new ExoPlayerImpl(playerBuilder));
        player.setRepeatMode(2);

        // Builds the media item for the bundled subscription video.
        Uri videoUri = Uri.parse("asset:///sub_video_y.mp4");
        // Fresh clipping and DRM builders supply the defaults; the state check requires that a
        // license URI only ever comes with a DRM scheme.
        MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
        MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder();
        List streamKeys = Collections.emptyList();
        ImmutableList subtitles = ImmutableList.of();
        MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.EMPTY;
        Uri licenseUri = drmBuilder.licenseUri;
        UUID drmScheme = drmBuilder.scheme;
        Assertions.checkState(licenseUri == null || drmScheme != null);
        // videoUri is parsed from a literal and so is non-null here; a DrmConfiguration is
        // attached only when the builder carries a scheme.
        MediaItem.LocalConfiguration localConfiguration = videoUri != null
                ? new MediaItem.LocalConfiguration(videoUri, null, drmScheme != null ? new MediaItem.DrmConfiguration(drmBuilder) : null, null, streamKeys, null, subtitles, null)
                : null;
        // The item gets an empty media id and only the empty default metadata.
        MediaItem mediaItem = new MediaItem("", new MediaItem.ClippingConfiguration(clippingBuilder), localConfiguration,
                new MediaItem.LiveConfiguration(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F,
                        -3.4028235E38F), MediaMetadata.EMPTY, requestMetadata);

        // Replaces the player's playlist with the single media item.
        ImmutableList mediaItems = ImmutableList.of(mediaItem);
        player.verifyApplicationThread();
        ArrayList mediaSources = new ArrayList<>();
        // One media source per item comes from the player's own factory; the cast to
        // MaskingMediaSource further down depends on the factory returning that type.
        for (int index = 0; index < mediaItems.size(); index++) {
            MediaItem item = (MediaItem) mediaItems.get(index);
            mediaSources.add(player.mediaSourceFactory.createMediaSource(item));
        }
        player.verifyApplicationThread();
        player.getCurrentWindowIndexInternal(player.playbackInfo);
        player.getCurrentPosition();
        player.pendingOperationAcks++;
        // Every existing snapshot is removed, highest index first, and the shuffle order is then
        // compacted to match.
        ArrayList holders = player.mediaSourceHolderSnapshots;
        if (!holders.isEmpty()) {
            int removedCount = holders.size();
            for (int index = removedCount - 1; index >= 0; index--) {
                holders.remove(index);
            }
            ShuffleOrder.DefaultShuffleOrder oldOrder = player.shuffleOrder;
            int[] oldIndices = oldOrder.shuffled;
            // Compaction drops shuffled entries in 0..removedCount-1 and shifts any other
            // non-negative entry down by removedCount, keeping relative order: [1, 0] with
            // removedCount 2 becomes an empty array, and [2, 0, 3, 1] with removedCount 2 becomes
            // [0, 1].
            int[] newIndices = new int[oldIndices.length - removedCount];
            int skipped = 0;
            for (int index = 0; index < oldIndices.length; index++) {
                int value = oldIndices[index];
                if (value >= 0 && value < removedCount) {
                    skipped++;
                } else {
                    int target = index - skipped;
                    if (value >= 0) {
                        value -= removedCount;
                    }
                    newIndices[target] = value;
                }
            }
            // The new Random is seeded from the old generator's next value, so shuffling carries
            // on from the previous generator's state instead of an unrelated seed.
            long nextLong = oldOrder.random.nextLong();
            Random random = new Random(nextLong);
            player.shuffleOrder = new ShuffleOrder.DefaultShuffleOrder(newIndices, random);
        }
        ArrayList newHolders = new ArrayList<>();
        // Each new holder is kept twice: in newHolders for the playback thread's message, and as a
        // snapshot of its timeline and uid at the same index in the player's snapshot list, which
        // the app-side timeline is built from.
        for (int index = 0; index < mediaSources.size(); index++) {
            MaskingMediaSource source = (MaskingMediaSource) mediaSources.get(index);
            boolean lazyPreparation = player.useLazyPreparation;
            MediaSourceList.MediaSourceHolder holder = new MediaSourceList.MediaSourceHolder(source, lazyPreparation);
            newHolders.add(holder);
            Object uid = holder.uid;
            MaskingMediaSource.MaskingTimeline sourceTimeline = holder.mediaSource.timeline;
            holders.add(index, new ExoPlayerImpl.MediaSourceHolderSnapshot(sourceTimeline, uid));
        }
        // The shuffle order is extended by the number of new holders before the playlist timeline
        // is built from the snapshots and that order.
        player.shuffleOrder = player.shuffleOrder.cloneAndInsert(newHolders.size());
        PlaylistTimeline playlistTimeline = new PlaylistTimeline(holders, player.shuffleOrder);
        boolean timelineEmpty = playlistTimeline.isEmpty();
        int windowCount = playlistTimeline.windowCount;
        if (!timelineEmpty && -1 >= windowCount) {
            throw new IllegalSeekPositionException();
        }
        // Playback starts at the timeline's first window under the current shuffle mode, and the
        // position is masked right away so the app-side state shows the new playlist before the
        // playback thread handles it.
        int startWindowIndex = playlistTimeline.getFirstWindowIndex(player.shuffleModeEnabled);
        PlaybackInfo newPlaybackInfo = player.maskTimelineAndPosition(player.playbackInfo, playlistTimeline,
                player.maskWindowPositionMsOrGetPeriodPositionUs(playlistTimeline, startWindowIndex, -9223372036854775807L));
        // Traced: with one item, windowCount is 1 and the start index is 0, so unless the masked
        // state is 1 the initial 2 is kept; an empty timeline or a start index at or past
        // windowCount gives 4, and a start index of -1 or a current state of 1 keeps the current
        // state.
        int currentState = newPlaybackInfo.playbackState;
        if (startWindowIndex != -1 && currentState != 1) {
            if (playlistTimeline.isEmpty() || startWindowIndex >= windowCount) {
                maskedPlaybackState = 4;
            }
        } else {
            maskedPlaybackState = currentState;
        }
        PlaybackInfo maskedPlaybackInfo = newPlaybackInfo.copyWithPlaybackState(maskedPlaybackState);
        long startPositionUs = Util.msToUs(-9223372036854775807L);
        ShuffleOrder.DefaultShuffleOrder shuffleOrder = player.shuffleOrder;
        // The playback thread gets the same holders, shuffle order, start window and start
        // position through MSG_SET_MEDIA_SOURCES, while updatePlaybackInfo publishes the masked
        // state on this thread; its discontinuity argument is true only when the first period uid
        // changed and the old timeline was not empty.
        player.internalPlayer.handler.obtainMessage(ExoPlayerImplInternal.MSG_SET_MEDIA_SOURCES, new ExoPlayerImplInternal.MediaSourceListUpdateMessage(newHolders, shuffleOrder, startWindowIndex, startPositionUs)).sendToTarget();
        player.updatePlaybackInfo(maskedPlaybackInfo, 0, 1,
                !player.playbackInfo.periodId.periodUid.equals(maskedPlaybackInfo.periodId.periodUid) && !player.playbackInfo.timeline.isEmpty(), 4,
                player.getCurrentPositionUsInternal(maskedPlaybackInfo), -1, false);
        // prepare comes last, once the playlist and masked state are in place.
        player.prepare();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (player != null) {
            player.verifyApplicationThread();
            // Stopping asks the audio focus manager for a command with play-when-ready false and
            // applies it with reason 1, so the player is set not to play while the screen is
            // hidden.
            player.updatePlayWhenReady(player.audioFocusManager.updateAudioFocus(player.getPlaybackState(), false), 1, false);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (player != null) {
            player.verifyApplicationThread();
            int playerCommand = player.audioFocusManager.updateAudioFocus(player.getPlaybackState(), true);
            // A focus command of 1 maps to change reason 1 and any other command to reason 2;
            // onStart and onResume both ask to play, so coming back to the screen restarts the
            // video.
            int changeReason = playerCommand != 1 ? 2 : 1;
            player.updatePlayWhenReady(playerCommand, changeReason, true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (player != null) {
            player.verifyApplicationThread();
            int playerCommand = player.audioFocusManager.updateAudioFocus(player.getPlaybackState(), true);
            int changeReason = playerCommand != 1 ? 2 : 1;
            player.updatePlayWhenReady(playerCommand, changeReason, true);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) {
            player.verifyApplicationThread();
            int playerCommand = player.audioFocusManager.updateAudioFocus(player.getPlaybackState(), false);
            player.updatePlayWhenReady(playerCommand, 1, false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.verifyApplicationThread();
            player.updatePlayWhenReady(player.audioFocusManager.updateAudioFocus(player.getPlaybackState(), false), 1, false);
            // The log line names the player by identity hash and lists the registered library
            // modules, which are read under the ExoPlayerLibraryInfo class lock.
            StringBuilder releaseMessage = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(player))).append(" [ExoPlayerLib/2.19.1] [")
                    .append(Util.DEVICE_DEBUG_INFO).append("] [");
            HashSet registeredModules = ExoPlayerLibraryInfo.registeredModules;
            String moduleNames;
            synchronized (ExoPlayerLibraryInfo.class) {
                moduleNames = ExoPlayerLibraryInfo.registeredModulesString;
            }
            Log.i("ExoPlayerImpl", releaseMessage.append(moduleNames).append("]").toString());
            player.verifyApplicationThread();
            int sdkInt = Util.SDK_INT;
            // Below Lollipop the player may hold an AudioTrack kept for its session id; it is
            // released and the field cleared.
            if (sdkInt < Build.VERSION_CODES.LOLLIPOP) {
                AudioTrack audioTrack = player.keepSessionIdAudioTrack;
                if (audioTrack != null) {
                    audioTrack.release();
                    player.keepSessionIdAudioTrack = null;
                }
            }
            // Noisy-audio handling and the wake and wifi locks are turned off, and the focus
            // manager loses its player link before giving up focus, so a later focus change has no
            // player to call.
            player.audioBecomingNoisyManager.setEnabled(false);
            player.wakeLockManager.setStayAwake(false);
            player.wifiLockManager.setStayAwake(false);
            AudioFocusManager audioFocusManager = player.audioFocusManager;
            audioFocusManager.playerControl = null;
            audioFocusManager.abandonAudioFocusIfHeld();
            ExoPlayerImplInternal internalPlayer = player.internalPlayer;
            // An error is reported only when the playback thread did not finish releasing.
            releaseInternal: {
                boolean released;
                // The released flag is read and the wait happens while holding the internalPlayer
                // lock, with releaseTimeoutMs passed as the limit for the wait.
                synchronized (internalPlayer) {
                    if (internalPlayer.released || !internalPlayer.playbackLooper.getThread().isAlive()) {
                        break releaseInternal;
                    }
                    internalPlayer.handler.sendEmptyMessage(ExoPlayerImplInternal.MSG_RELEASE);
                    internalPlayer.waitUninterruptibly(new WaitCondition(internalPlayer, 0), internalPlayer.releaseTimeoutMs);
                    released = internalPlayer.released;
                }
                if (!released) {
                    player.listeners.sendEvent(10, new PlayerListenerEvent(17));
                }
            }
            // After the playback thread has been handled, listeners are released and queued
            // playback-info updates are removed, so none of them run against the closing activity.
            player.listeners.release();
            player.playbackInfoUpdateHandler.handler.removeCallbacksAndMessages(null);
            ((DefaultBandwidthMeter) player.bandwidthMeter).eventListeners.removeListener(player.analyticsCollector);
            PlaybackInfo playbackInfo = player.playbackInfo;
            // A sleeping offloaded position is first turned into an estimated one so the idle
            // state keeps the latest position; the state is then set to 1, the loading period
            // matches the playing one, and buffered position equals position with nothing buffered
            // ahead.
            if (playbackInfo.sleepingForOffload) {
                player.playbackInfo = playbackInfo.copyWithEstimatedPosition();
            }
            player.playbackInfo = player.playbackInfo.copyWithPlaybackState(1);
            PlaybackInfo idlePlaybackInfo = player.playbackInfo;
            player.playbackInfo = idlePlaybackInfo.copyWithLoadingMediaPeriodId(idlePlaybackInfo.periodId);
            player.playbackInfo.bufferedPositionUs = player.playbackInfo.positionUs;
            player.playbackInfo.totalBufferedDurationUs = 0L;
            DefaultAnalyticsCollector analyticsCollector = (DefaultAnalyticsCollector) player.analyticsCollector;
            SystemHandlerWrapper collectorHandler = analyticsCollector.handler;
            Assertions.checkStateNotNull(collectorHandler);
            // Analytics release runs as a task posted to the collector's own handler, which must
            // not be null.
            collectorHandler.post(new CollectorReleaseTask(analyticsCollector, 21));
            DefaultTrackSelector trackSelector = player.trackSelector;
            synchronized (trackSelector.lock) {
                // On S_V2 and later, the spatializer listener and the handler's messages are
                // removed only when both the listener and the handler exist, and both fields are
                // then cleared.
                if (sdkInt >= Build.VERSION_CODES.S_V2) {
                    DefaultTrackSelector.SpatializerWrapperV32 spatializerWrapper = trackSelector.spatializer;
                    if (spatializerWrapper != null) {
                        Object stateListener = spatializerWrapper.listener;
                        if (stateListener != null && spatializerWrapper.handler != null) {
                            ((Spatializer) spatializerWrapper.spatializer)
                                    .removeOnSpatializerStateChangedListener((Spatializer.OnSpatializerStateChangedListener) stateListener);
                            ((Handler) spatializerWrapper.handler).removeCallbacksAndMessages(null);
                            spatializerWrapper.handler = null;
                            spatializerWrapper.listener = null;
                        }
                    }
                }
            }
            trackSelector.listener = null;
            trackSelector.bandwidthMeter = null;
            // Only a surface the player owns is released; the cue group is reset and the field set
            // to null, so the lifecycle methods skip the player from then on.
            player.removeSurfaceCallbacks();
            Surface surface = player.ownedSurface;
            if (surface != null) {
                surface.release();
                player.ownedSurface = null;
            }
            player.currentCueGroup = CueGroup.EMPTY_TIME_ZERO;
            player = null;
        }
    }
}

/*
 * Tests TranslatorActivity. Holding the record button records to recording.wav through
 * MediaRecorder, and letting go either plays a bark sound or, in human-to-dog mode, shows a
 * phrase. ShadowLevelRecorder lets each test set the microphone level and make stop() fail, and
 * barks registers the length of each bark sound so the media player reports it. The activity keeps
 * its measured lengths and a loaded flag in static fields, so freshProcess resets them and open
 * waits for loading before any take.
 */
package com.galrifen.dogbreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The custom recorder shadow is installed for every test in this class.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = TranslatorTest.ShadowLevelRecorder.class)
public class TranslatorTest {
    /** Robolectric's recorder shadow with the microphone level a test sets (the real one is native). */
    @Implements(MediaRecorder.class)
    public static class ShadowLevelRecorder extends ShadowMediaRecorder {
        /**
         * Static so that tests can set it. Static fields outlive a test, which is why freshProcess
         * resets it.
         */
        static int amplitude;
        static boolean noAudio;

        @Implementation
        protected int getMaxAmplitude() {
            return amplitude;
        }

        /** As on a device, stop() throws when the take captured no audio. */
        @Implementation
        @Override
        protected void stop() {
            if (noAudio) {
                throw new RuntimeException("stop failed.");
            }
            super.stop();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // The activity's static state would otherwise carry over from an earlier test, and sounds
        // would count as already loaded.
        TranslatorActivity.barkDurations.clear();
        TranslatorActivity.soundsLoaded = false;
        ShadowLevelRecorder.amplitude = 0;
        ShadowLevelRecorder.noAudio = false;
    }

    /** Registers the bark sounds' lengths (ms) as the media player will find them, bark_1 first. */
    private void barks(int... ms) {
        for (int i = 0; i < ms.length; i++) {
            int id = app.getResources().getIdentifier("bark_" + (i + 1), "raw", app.getPackageName());
            // The key is the android.resource URI that the app plays from. MediaInfo takes the
            // length in ms and a preparation delay of 0.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(ms[i], 0));
        }
    }

    private TranslatorActivity open() throws InterruptedException {
        TranslatorActivity t = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
        // Waits up to 500 × 10 ms, idling the main looper so that the loading callbacks run.
        for (int i = 0; i < 500 && !TranslatorActivity.soundsLoaded; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(TranslatorActivity.soundsLoaded);
        return t;
    }

    private static void touch(View v, int action) {
        // A touch at (0, 0) with down and event times of 0; only the action matters here.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** Holds the record button while the microphone shows the given level, then lets go. */
    private static void take(TranslatorActivity t, int amplitude) {
        touch(t.recordButton, MotionEvent.ACTION_DOWN);
        // The level is set after the press and the looper is idled, so the activity's level check
        // reads it before the release.
        ShadowLevelRecorder.amplitude = amplitude;
        ShadowLooper.idleMainLooper();
        touch(t.recordButton, MotionEvent.ACTION_UP);
    }

    private int bark(int n) {
        return app.getResources().getIdentifier("bark_" + n, "raw", app.getPackageName());
    }

    @Test
    public void homeTileOpensTranslatorThatRecordsAndAnswersWithClosestBark() throws Exception {
        barks(4000, 5000, 300, 6000, 7000, 8000);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Discards whatever activity the main screen started during setup, so the next started
        // activity comes from the tile click.
        shadowOf(main).getNextStartedActivity();
        ((RecyclerView) main.findViewById(R.id.list)).getChildAt(4).performClick();
        assertEquals(TranslatorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TranslatorActivity t = open();
        // The disclaimer opens on the first visit; the last step shows that a second visit does
        // not open it.
        assertEquals(DisclaimerActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
        assertEquals(6, TranslatorActivity.barkDurations.size());
        // Lengths are kept in seconds and keyed by file name: 300 ms becomes 0.3f for bark_3.mp3.
        assertEquals(0.3f, (Float) TranslatorActivity.barkDurations.get("bark_3.mp3"), 0.0001f);

        touch(t.recordButton, MotionEvent.ACTION_DOWN);
        ShadowMediaRecorder recorder = shadowOf(t.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(new File(t.getFilesDir(), "recording.wav").getAbsolutePath(), recorder.getOutputPath());
        assertEquals(View.VISIBLE, t.glowImage.getVisibility());
        assertNotNull(t.glowImage.getAnimation());
        ShadowLevelRecorder.amplitude = 5000;
        ShadowLooper.idleMainLooper();
        assertFalse(t.tooQuiet);
        touch(t.recordButton, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, t.glowImage.getVisibility());
        // Of 4000, 5000, 300, 6000, 7000 and 8000 ms, the 300 ms bark_3 is the one played.
        assertEquals(bark(3), shadowOf(t.player).getSourceResId());
        assertEquals(View.VISIBLE, t.dogBarkImage.getVisibility());
        assertTrue(t.animationView.lottieDrawable.running);
        assertEquals(View.INVISIBLE, t.recordButtonContainer.getVisibility());
        // After 400 ms of looper time the 300 ms bark has finished, and the record button comes
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.INVISIBLE, t.dogBarkImage.getVisibility());
        assertEquals(View.VISIBLE, t.recordButtonContainer.getVisibility());

        // Switches to human-to-dog mode. A take there shows one of barkPhrases instead of playing
        // a sound.
        t.modeButton.performClick();
        assertFalse(t.humanToDogMode);
        take(t, 5000);
        assertTrue(Arrays.asList(t.barkPhrases).contains(t.barkLabel.getText().toString()));
        assertEquals(View.VISIBLE, t.dogTextContainer.getVisibility());
        t.modeButton.performClick();
        assertEquals(View.INVISIBLE, t.dogTextContainer.getVisibility());

        t.disclaimerImage.performClick();
        assertEquals(DisclaimerActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
        t.findViewById(R.id.btnBack).performClick();
        assertTrue(t.isFinishing());

        TranslatorActivity again = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void quietTakeShowsToastAndPlaysNothing() throws Exception {
        barks(300, 600, 900, 1200, 1500, 1800);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TranslatorActivity t = open();
        // A level of 500 counts as too quiet, while 5000 in the other tests does not; no player is
        // created.
        take(t, 500);
        assertEquals("The volume is too low, please record again.", ShadowToast.getTextOfLatestToast());
        assertNull(t.player);
        assertEquals(View.VISIBLE, t.recordButtonContainer.getVisibility());
    }

    @Test
    public void takeWithNoAudioStillFreesTheMicrophone() throws Exception {
        barks(300, 600, 900, 1200, 1500, 1800);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TranslatorActivity t = open();
        touch(t.recordButton, MotionEvent.ACTION_DOWN);
        MediaRecorder recorder = t.recorder;
        // Set after recording starts, so only the stop() on release throws.
        ShadowLevelRecorder.noAudio = true;
        touch(t.recordButton, MotionEvent.ACTION_UP);
        // The recorder is still released, and recording ends, even though stop() failed.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertFalse(t.isRecording);
    }

    @Test
    public void recordingWaitsForMicrophonePermission() throws Exception {
        barks(300, 600, 900, 1200, 1500, 1800);
        TranslatorActivity t = open();
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        touch(t.recordButton, MotionEvent.ACTION_DOWN);
        // Without permission, nothing records, and the permission is requested with code 1234.
        assertNull(t.recorder);
        ShadowActivity.PermissionsRequest asked = shadowOf(t).getLastRequestedPermission();
        assertEquals(1234, asked.requestCode);
        assertEquals(Arrays.asList(perms), Arrays.asList(asked.requestedPermissions));

        // A denial leaves the activity idle, while a grant starts recording at once.
        t.onRequestPermissionsResult(1234, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(t.recorder);
        assertFalse(t.isRecording);

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        t.onRequestPermissionsResult(1234, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(t.isRecording);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(t.recorder).getState());
    }

    @Test
    public void equallyCloseBarksAreBothChosen() throws Exception {
        // bark_2 and bark_5 are both 400 ms, the shortest, so either may be picked.
        barks(4000, 400, 5000, 6000, 400, 7000);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TranslatorActivity t = open();
        Set<Integer> chosen = new HashSet<>();
        // Takes are repeated until both tied barks have been seen, with at most 60 tries.
        for (int i = 0; i < 60 && chosen.size() < 2; i++) {
            take(t, 5000);
            chosen.add(shadowOf(t.player).getSourceResId());
        }
        assertEquals(new HashSet<>(Arrays.asList(bark(2), bark(5))), chosen);
    }
}

/*
 * Drives WhistleActivity under Robolectric with real touches and clicks, then checks its fields,
 * views, saved preferences and audio output. open runs startup and drains the main looper before
 * any field is read. turnDial and a drag on the decor view change frequency, and
 * ShadowAudioTrack's listener captures what playback writes. pattern steps the looper's clock to
 * sample the timed come, turn and stop modes.
 */
package com.galrifen.dogbreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class WhistleTest {

    /** Turns the dial as a finger would: touches its ring at the given angle, clockwise from 12 o'clock. */
    private static void turnDial(View dial, double degrees) {
        // Assumes a square dial, since the width serves both axes. With width 200, r is 100: 90
        // degrees gives (200, 100), the 3 o'clock point, and 0 gives (100, 0).
        float r = dial.getWidth() / 2f;
        float x = r + (float) (r * Math.sin(Math.toRadians(degrees)));
        float y = r - (float) (r * Math.cos(Math.toRadians(degrees)));
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A tap: DOWN then UP at one point, with no MOVE between.
            dial.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
        }
    }

    private static WhistleActivity open(ActivityController<WhistleActivity> controller) {
        // setup runs create through resume; idling then runs whatever the activity posted
        // meanwhile.
        controller.setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void dialSetsFrequencyAndPlayWritesSineUntilStoppedOrLeft() throws Exception {
        AtomicReference<Object[]> written = new AtomicReference<>();
        // Keeps only the latest write and its format.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> written.set(new Object[] {data, format}));
        ActivityController<WhistleActivity> controller = Robolectric.buildActivity(WhistleActivity.class);
        WhistleActivity w = open(controller);
        // 10000 of 25000 Hz shows as 40 percent.
        assertEquals("10000Hz", w.frequencyText.getText().toString());
        assertEquals(40f, w.seekBar.getProgress(), 0.01f);

        w.playPauseButton.performClick();
        assertEquals(2, w.mode);
        turnDial(w.seekBar, 90);  // a quarter turn: 25 % of 25000 Hz, while the tone plays
        assertEquals("6250Hz", w.frequencyText.getText().toString());
        assertEquals(6250, PreferenceManager.getDefaultSharedPreferences(w).getInt("PREF_KEY_FREQUENCY", 0));

        // 44100 / 6250 = 7 samples a cycle, 6250 cycles a write.
        long end = System.currentTimeMillis() + 5000;
        Object[] last;
        // Earlier writes may still be the latest seen, so this waits up to five seconds for one of
        // 7 × 6250 = 43750 bytes; if none comes, the reads below fail.
        while (((last = written.get()) == null || ((byte[]) last[0]).length != 7 * 6250) && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        byte[] samples = (byte[]) last[0];
        AudioFormat format = (AudioFormat) last[1];
        assertEquals(7 * 6250, samples.length);
        assertEquals(44100, format.getSampleRate());
        assertEquals(AudioFormat.ENCODING_PCM_8BIT, format.getEncoding());
        assertEquals(1, format.getChannelCount());
        // Phase is i % 7: i = 0 and i = 7 give 127, and i = 5 gives about 1.975 × 127 = 250, which
        // the byte cast wraps to −6. 43749 % 7 = 6, the last sample of the last cycle.
        for (int i : new int[] {0, 1, 2, 5, 7, 8, 43749}) {
            assertEquals((byte) ((1.0d - Math.sin((i % 7) / 7.0d * 6.283d)) * 127.0d), samples[i]);
        }

        // A second click stops the tone, releases the track and counts one stop.
        w.playPauseButton.performClick();
        assertEquals(1, w.mode);
        assertFalse(w.isPlaying);
        assertNull(w.audioTrack);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(w).getInt("PREF_KEY_STOP_COUNT", 0));

        w.playPauseButton.performClick();
        assertNotNull(w.audioTrack);
        controller.pause().stop();
        assertFalse(w.isPlaying);
        assertNull(w.audioTrack);
    }

    @Test
    public void frequencyClampsAtBothEnds() {
        WhistleActivity w = open(Robolectric.buildActivity(WhistleActivity.class));
        // 0 degrees is 0 Hz, raised to the 1 Hz floor.
        turnDial(w.seekBar, 0);
        assertEquals(1, w.frequency);
        assertEquals("1Hz", w.frequencyText.getText().toString());
        turnDial(w.seekBar, 360 * 0.97);  // 97 % would be 24250 Hz: at or above 24000 it becomes the top, 25000
        assertEquals(25000, w.frequency);
        assertEquals("25000Hz", w.frequencyText.getText().toString());
    }

    @Test
    public void modesRepeatOnTheHandlerClockAndSameModeTwiceIdles() {
        WhistleActivity w = open(Robolectric.buildActivity(WhistleActivity.class));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // come: 300 ms on, 200 ms off
        w.comeButton.performClick();
        assertEquals(3, w.mode);
        // Samples at 299, 300, 499 and 500 ms: on until the 300 ms on-phase ends, off through the
        // 200 ms off-phase, on again after.
        boolean[] come = pattern(w, looper, 299, 1, 199, 1);
        assertTrue(come[0] && !come[1] && !come[2] && come[3]);
        // turn replaces come: 400 ms on, 300 ms off
        w.turnButton.performClick();
        // Timing restarts from this click, as the turn samples expect.
        assertEquals(5, w.mode);
        boolean[] turn = pattern(w, looper, 399, 1, 299, 1);
        assertTrue(turn[0] && !turn[1] && !turn[2] && turn[3]);
        // stop: toggles every 1500 ms
        w.stopButton.performClick();
        assertEquals(4, w.mode);
        boolean[] stop = pattern(w, looper, 1499, 1, 1499, 1);
        assertTrue(stop[0] && !stop[1] && !stop[2] && stop[3]);

        // Clicking the running mode again ends it; five idle seconds then show no toggle left
        // queued.
        w.stopButton.performClick();
        assertEquals(1, w.mode);
        looper.idleFor(Duration.ofSeconds(5));
        assertEquals(1, w.mode);
        assertFalse(w.isPlaying);
        assertNull(w.audioTrack);
    }

    @Test
    public void dragOnTheScreenOutsideTheControlsChangesFrequency() {
        WhistleActivity w = open(Robolectric.buildActivity(WhistleActivity.class));
        int[] at = new int[2];
        w.strobeContainer.getLocationInWindow(at);
        View screen = w.getWindow().getDecorView();
        // 50 px below the container's top, then 50 px above, 10 px in from its left: a net 100 px
        // drag upward.
        float[] ys = {at[1] + 50, at[1] + 50, at[1] - 50, at[1] - 50};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), actions[i], at[0] + 10, ys[i], 0));
        }
        assertEquals(10100, w.frequency);  // 100 px up: 100 Hz more
        assertEquals("10100", w.frequencyText.getText().toString());
    }

    @Test
    public void leavingInComeModeLeavesNoTonePlaying() {
        ActivityController<WhistleActivity> controller = Robolectric.buildActivity(WhistleActivity.class);
        WhistleActivity w = open(controller);
        w.comeButton.performClick();
        controller.pause().stop();
        // Two seconds span four 500 ms come cycles, so a toggle still queued would have restarted
        // the tone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(w.isPlaying);
        assertNull(w.audioTrack);
    }

    /** Whether the tone plays after each step of the handler's clock. */
    private static boolean[] pattern(WhistleActivity w, ShadowLooper looper, long... steps) {
        boolean[] playing = new boolean[steps.length];
        for (int i = 0; i < steps.length; i++) {
            looper.idleFor(Duration.ofMillis(steps[i]));
            // Playing needs both the flag and a track.
            playing[i] = w.isPlaying && w.audioTrack != null;
        }
        return playing;
    }
}

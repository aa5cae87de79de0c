/*
 * Runnable for the whistle screen whose action code picks the job. Action 0 loops, synthesising a
 * sine tone into the activity's toneBuffer and writing it to its AudioTrack, and leaves once
 * audioTrack is null. Action 2 calls repeatStopTone. Action 1 and codes above 2 are
 * stop-and-reschedule steps for modes 3 and 5. The loop shares the frequency, audioTrack and
 * toneBuffer fields with the activity.
 */
package app.ui;

import android.media.AudioTrack;

import com.galrifen.dogbreed.WhistleActivity;

public final class WhistleTask implements Runnable {
    public final int action;
    public final WhistleActivity activity;

    public WhistleTask(WhistleActivity whistleActivity, int action) {
        this.action = action;
        this.activity = whistleActivity;
    }

    @Override
    public final void run() {
        int action = this.action;
        WhistleActivity whistleActivity = this.activity;
        switch (action) {
            case 0:
                // Keeps writing a sine tone at the current frequency while the track exists.
                do {
                    // Frequency is read once per pass, before taking the lock, so a change takes
                    // effect on the next buffer.
                    int frequency = whistleActivity.frequency;
                    // Generation and writing happen while holding the activity's monitor, so other
                    // code synchronized on the activity waits until a full buffer has been
                    // written.
                    synchronized (whistleActivity) {
                        if (frequency > 0 && whistleActivity.audioTrack != null) {
                            // The buffer is filled with whole periods, close to sampleRate samples
                            // in total. At a rate of 44100 and a frequency of 1000, period is 44
                            // samples and sampleCount is 44000.
                            int period = whistleActivity.sampleRate / frequency;
                            int sampleCount = frequency * period;
                            byte[] buffer = whistleActivity.toneBuffer;
                            if (buffer == null) {
                                // The buffer is allocated once with sampleRate bytes and then
                                // reused; sampleCount, frequency times sampleRate divided by
                                // frequency, never exceeds sampleRate.
                                buffer = new byte[whistleActivity.sampleRate];
                            }
                            for (int index = 0; index < sampleCount; index++) {
                                // Each sample is 1 minus the sine of its phase within the period,
                                // with 6.283 as two pi, scaled by 127 to a range of 0 to 254
                                // before the byte cast.
                                buffer[index] = (byte) ((1.0d - Math.sin((((index % period) * 1.0d) / period) * 6.283d)) * 127.0d);
                            }
                            whistleActivity.toneBuffer = buffer;
                            try {
                                AudioTrack audioTrack = whistleActivity.audioTrack;
                                if (audioTrack != null) {
                                    // play runs on every pass, and audioTrack is read and
                                    // null-checked again before each use, because the loop's own
                                    // exit depends on that field being cleared.
                                    audioTrack.play();
                                }
                                AudioTrack currentTrack = whistleActivity.audioTrack;
                                if (currentTrack != null) {
                                    currentTrack.write(whistleActivity.toneBuffer, 0, sampleCount);
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } while (whistleActivity.audioTrack != null);
                return;
            case 1:
                // Mode 3 stops the tone and schedules ScreenTask action 21 after 200 ms; in any
                // other mode this step does nothing.
                if (whistleActivity.mode == 3) {
                    whistleActivity.stopTone();
                    whistleActivity.handler.postDelayed(new ScreenTask(this, 21), 200L);
                    return;
                }
                return;
            case 2:
                whistleActivity.repeatStopTone();
                return;
            default:
                // Same pattern for mode 5, with ScreenTask action 24 after 300 ms.
                if (whistleActivity.mode == 5) {
                    whistleActivity.stopTone();
                    whistleActivity.handler.postDelayed(new ScreenTask(this, 24), 300L);
                    return;
                }
                return;
        }
    }
}

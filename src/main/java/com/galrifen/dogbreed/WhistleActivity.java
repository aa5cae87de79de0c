/*
 * Plays a single high tone through an 8-bit mono AudioTrack at a frequency the user sets by
 * dragging vertically anywhere on the screen, starting from the PREF_KEY_FREQUENCY preference.
 * mode holds the state: 1 idle, 2 continuous tone, and 3, 4 and 5 the come, stop and turn
 * patterns. setMode is where modes change: it resets every button image, stops the tone and
 * empties the handler queue before starting the new mode, so patterns do not overlap. startTone
 * builds the track when none exists and hands playback to a WhistleTask on a new thread; stopTone
 * clears and releases the track.
 */
package com.galrifen.dogbreed;

import android.content.Intent;
import android.graphics.Point;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import app.support.AppHelper;
import app.support.EventDispatcher;
import app.support.OneTimeEventTracker;
import app.support.RemoteConfig;

import app.ui.WhistleTask;

import util.Clock;

public class WhistleActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    public int lastMode = 0;
    public ImageView comeButton, playPauseButton;
    public Handler handler = new Handler();
    /**
     * Upper threshold for the drag handler in onTouch.
     */
    public final int maxFrequency = 24000;
    public int frequency = 0;
    /**
     * 1 idle, 2 continuous, 3 come, 4 stop, 5 turn; set only through setMode.
     */
    public int mode = 1;
    /**
     * Set by startTone and cleared by stopTone; the stop pattern uses it to alternate, and onTouch
     * uses it to decide whether to rebuild the tone.
     */
    public boolean isPlaying = false;
    public ConstraintLayout strobeContainer;
    public View bannerWrapper, frequencyWrapper, buttonsWrapper;
    public ImageView turnButton, stopButton;
    public CircularSeekBar seekBar;
    public TextView frequencyText;
    /**
     * Y of the last touch event, used to turn finger movement into a frequency change.
     */
    public float lastTouchY;
    /**
     * false until the first DOWN or MOVE of a gesture; UP and CANCEL reset it.
     */
    public boolean isDragging;
    public byte[] toneBuffer;
    public AudioTrack audioTrack;
    /**
     * Output rate of the track in Hz; also used to size its buffer in startTone.
     */
    public final int sampleRate = 44100;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // The remote config is refreshed if it was never fetched or the last fetch is more than
        // 5000 ms old.
        if (remoteConfig.fetchTime == null || Clock.now() - remoteConfig.fetchTime.getTime() > 5000) {
            remoteConfig.refresh();
        }
        this.handler = new Handler();
        setContentView(R.layout.activity_whistle);
        this.seekBar = findViewById(R.id.seek_bar);
        this.seekBar.setOnSeekBarChangeListener(new EventDispatcher(this, 26));
        // Falls back to 10000 Hz when no frequency has been stored.
        this.frequency = EventDispatcher.getInstance().getIntPref("PREF_KEY_FREQUENCY", 10000);
        // The seek bar takes a percentage of 25000 Hz, e.g. 10000 Hz gives 40.
        this.seekBar.setProgress((((float) this.frequency) / 25000.0f) * 100.0f);
        findViewById(R.id.back_button).setOnClickListener(this);
        this.frequencyText = findViewById(R.id.frequency_text_view);
        this.frequencyText.setTypeface(AppHelper.loadTypeface(this, "fonts/PaytoneOne-Regular.ttf"));
        ((TextView) findViewById(R.id.hint_text_view)).setTypeface(AppHelper.loadTypeface(this, "fonts/Bitter-Regular.ttf"));
        ((TextView) findViewById(R.id.mode_come_text)).setTypeface(AppHelper.loadTypeface(this, "fonts/PaytoneOne-Regular.ttf"));
        ((TextView) findViewById(R.id.mode_turn_text)).setTypeface(AppHelper.loadTypeface(this, "fonts/PaytoneOne-Regular.ttf"));
        ((TextView) findViewById(R.id.mode_stop_text)).setTypeface(AppHelper.loadTypeface(this, "fonts/PaytoneOne-Regular.ttf"));
        ((TextView) findViewById(R.id.click_come_text)).setTypeface(AppHelper.loadTypeface(this, "fonts/Bitter-Bold.ttf"));
        ((TextView) findViewById(R.id.click_turn_text)).setTypeface(AppHelper.loadTypeface(this, "fonts/Bitter-Bold.ttf"));
        ((TextView) findViewById(R.id.click_stop_text)).setTypeface(AppHelper.loadTypeface(this, "fonts/Bitter-Bold.ttf"));
        this.bannerWrapper = findViewById(R.id.banner_wrapper);
        this.frequencyText.setText(this.frequency + "Hz");
        AppHelper.isPremium();
        this.playPauseButton = findViewById(R.id.play_pause_button);
        this.playPauseButton.setOnClickListener(this);
        this.frequencyWrapper = findViewById(R.id.frequency_wrapper);
        this.buttonsWrapper = findViewById(R.id.buttons_wrapper);
        this.strobeContainer = findViewById(R.id.strobe_part);
        this.comeButton = findViewById(R.id.come_button);
        this.comeButton.setOnClickListener(this);
        this.stopButton = findViewById(R.id.stop_button);
        this.stopButton.setOnClickListener(this);
        this.turnButton = findViewById(R.id.turn_button);
        this.turnButton.setOnClickListener(this);
        // The touch listener sits on the root content view so a drag anywhere on the screen
        // changes the frequency.
        findViewById(android.R.id.content).setOnTouchListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The play button toggles: in mode 2 it stops and returns to idle, otherwise it switches
        // to continuous tone.
        if (id == R.id.play_pause_button) {
            AppHelper.logEvent("Main_Play_Stop_Button_Clicked");
            if (this.mode == 2) {
                stopTone();
                setMode(1);
                // Counts how many times continuous play has been stopped, stored in preferences.
                int stopCount = EventDispatcher.getInstance().getIntPref("PREF_KEY_STOP_COUNT", 0);
                EventDispatcher.getInstance().putIntPref(stopCount + 1, "PREF_KEY_STOP_COUNT");
                if (OneTimeEventTracker.isPending("MainStopP")) {
                    OneTimeEventTracker.getInstance().track("MainStopP");
                }
                return;
            }
            setMode(2);
            startTone();
        }
        if (view.getId() == R.id.back_button) {
            AppHelper.logEvent("Whistle_Close_Button_Clicked");
            finish();
        }
        // Each mode button toggles: pressing it while its mode is active returns to idle and
        // records its one-time event if pending, otherwise it switches to its mode. The if blocks
        // test different ids, so at most one of them acts.
        if (id == R.id.come_button) {
            AppHelper.logEvent("Mode_Come_Clicked");
            if (this.mode == 3) {
                setMode(1);
                if (OneTimeEventTracker.isPending("ComeP")) {
                    OneTimeEventTracker.getInstance().track("ComeP");
                }
                return;
            }
            setMode(3);
        }
        if (id == R.id.stop_button) {
            AppHelper.logEvent("Mode_Stop_Clicked");
            if (this.mode == 4) {
                setMode(1);
                if (OneTimeEventTracker.isPending("StopP")) {
                    OneTimeEventTracker.getInstance().track("StopP");
                }
                return;
            }
            setMode(4);
        }
        if (id == R.id.turn_button) {
            AppHelper.logEvent("Mode_Turn_Clicked");
            if (this.mode == 5) {
                setMode(1);
                if (OneTimeEventTracker.isPending("TurnP")) {
                    OneTimeEventTracker.getInstance().track("TurnP");
                }
                return;
            }
            setMode(5);
        }
    }

    public final void setMode(int newMode) {
        this.playPauseButton.setBackgroundResource(R.drawable.play_off_button);
        this.comeButton.setBackgroundResource(R.drawable.mode_come_off);
        this.stopButton.setBackgroundResource(R.drawable.mode_stop_off);
        this.turnButton.setBackgroundResource(R.drawable.mode_turn_off);
        // Stopping the tone and removing every pending callback first means a WhistleTask from the
        // old pattern cannot restart sound in the new mode.
        stopTone();
        this.handler.removeCallbacksAndMessages(null);
        if (newMode == 1) {
            this.mode = 1;
        } else if (newMode == 2) {
            this.mode = newMode;
            this.playPauseButton.setBackgroundResource(R.drawable.play_on_button);
            startTone();
        } else if (newMode == 3) {
            this.mode = newMode;
            this.comeButton.setBackgroundResource(R.drawable.mode_come_on);
            repeatComeTone();
        } else if (newMode == 4) {
            this.mode = newMode;
            this.stopButton.setBackgroundResource(R.drawable.mode_stop_on);
            repeatStopTone();
        } else {
            this.mode = newMode;
            this.turnButton.setBackgroundResource(R.drawable.mode_turn_on);
            repeatTurnTone();
        }
    }

    /**
     * Starts the tone and schedules a WhistleTask with code 1 after 300 ms; once the mode is no
     * longer 3, this method does nothing.
     */
    public final void repeatComeTone() {
        if (this.mode == 3) {
            startTone();
            this.handler.postDelayed(new WhistleTask(this, 1), 300);
        }
    }

    /**
     * Alternates on each 1500 ms step, giving 1.5 s of tone then 1.5 s of silence while mode stays
     * 4.
     */
    public final void repeatStopTone() {
        if (this.mode == 4) {
            if (!this.isPlaying) {
                startTone();
            } else {
                stopTone();
            }
            this.handler.postDelayed(new WhistleTask(this, 2), 1500);
        }
    }

    public final void repeatTurnTone() {
        // Acts only when nothing is playing; if the tone is already on, it neither starts it nor
        // schedules another step.
        if (this.mode == 5 && !this.isPlaying) {
            startTone();
            this.handler.postDelayed(new WhistleTask(this, 3), 400);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sizes the strobe area to the gap between the frequency block and the buttons. For
        // example a 900 px gap on a 1080 px wide screen gives height 900 and width 0, while a 1200
        // px gap gives width 1080 and height 0; in ConstraintLayout a 0 side is taken from the
        // constraints.
        int bottom = this.frequencyWrapper.getBottom();
        int available = this.buttonsWrapper.getTop() - bottom;
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int screenWidth = point.x;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.strobeContainer.getLayoutParams();
        if (available > screenWidth) {
            layoutParams.width = screenWidth;
            layoutParams.height = 0;
        } else {
            layoutParams.height = available;
            layoutParams.width = 0;
        }
        this.strobeContainer.setLayoutParams(layoutParams);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // DOWN and MOVE both fall through to the drag handling below.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                app.support.AppLog.debug("Touch", "UP");
                AppHelper.logEvent("Touch_Moved_On_Main_View");
                this.isDragging = false;
                return true;
            } else if (action != MotionEvent.ACTION_MOVE) {
                if (action != MotionEvent.ACTION_CANCEL) {
                    return true;
                }
                app.support.AppLog.debug("Touch", "Cancel");
                this.isDragging = false;
                return true;
            }
        }
        app.support.AppLog.debug("Touch", "Down_MOVED");
        // The first event of a drag only records the starting Y, so the frequency does not jump.
        if (!this.isDragging) {
            this.isDragging = true;
            this.lastTouchY = motionEvent.getY();
        } else {
            // Moving the finger up lowers Y, so deltaY is positive and raises the frequency by one
            // Hz per pixel, e.g. Y 800 then 750 turns 10000 into 10050.
            float deltaY = this.lastTouchY - motionEvent.getY();
            this.lastTouchY = motionEvent.getY();
            float newFrequency = ((float) this.frequency) + deltaY;
            // Values at or below 1 are clamped to 1, which keeps startTone's division by the
            // frequency well defined.
            if (newFrequency <= 1.0f) {
                this.frequency = 1;
            } else if (newFrequency >= ((float) this.maxFrequency)) {
                this.frequency = 25000;
            } else {
                this.frequency = (int) newFrequency;
            }
            app.support.AppLog.debug("Frequency", "" + this.frequency);
            this.frequencyText.setText("" + this.frequency);
            // The tone is rebuilt because startTone creates a track only when none exists, so the
            // new frequency takes effect only after stopTone clears the old one.
            if (this.isPlaying) {
                stopTone();
                startTone();
            }
        }
        return true;
    }

    public final void stopTone() {
        this.isPlaying = false;
        AudioTrack track = this.audioTrack;
        if (track != null) {
            // The field is cleared first so the next startTone builds a new track. stop() is
            // called only while the track reports playing; release() always runs.
            this.audioTrack = null;
            if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                track.stop();
            }
            track.release();
        }
    }

    public final void startTone() {
        // isPlaying is set before the track exists, so the stop and turn patterns see the tone as
        // on immediately.
        this.isPlaying = true;
        synchronized (this) {
            if (this.audioTrack == null) {
                int frequency = this.frequency;
                // Buffer sized to a whole number of tone cycles
                int samplesPerCycle = this.sampleRate / frequency;
                int bufferSize = samplesPerCycle * frequency;
                System.out.println("preparetest " + samplesPerCycle + " " + bufferSize + " " + frequency + " " + AudioTrack.getMinBufferSize(frequency, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_8BIT));
                this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, this.sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_8BIT, bufferSize, AudioTrack.MODE_STREAM);
            }
        }
        synchronized (this) {
            // Each call starts a new thread running a WhistleTask with code 0, which receives the
            // activity and so reads its fields.
            new Thread(new WhistleTask(this, 0)).start();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The banner is hidden on every resume for premium users, so a purchase made on another
        // screen takes effect on return.
        if (AppHelper.isPremium()) {
            this.bannerWrapper.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Returning to idle when the activity is no longer visible silences the tone and cancels
        // any pending pattern step.
        setMode(1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any return from a started activity records the settings-exit event once, regardless of
        // request or result code.
        if (OneTimeEventTracker.isPending("SettingsExitP")) {
            OneTimeEventTracker.getInstance().track("SettingsExitP");
        }
    }

    @Override
    public final void onBackPressed() {
        // The tone is stopped before the default back handling finishes the activity, so no sound
        // continues after leaving.
        stopTone();
        super.onBackPressed();
        finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The back key is logged, handled as a back press and consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        AppHelper.logEvent("Main_Exit_Press");
        onBackPressed();
        return true;
    }
}

/*
 * Records a short microphone clip while the record button is held, then either plays a bundled
 * bark whose length best matches the clip (human-to-dog mode) or shows a random phrase from
 * barkPhrases (dog-to-human mode). startRecording sets up the MediaRecorder, the glow pulse and a
 * ScreenTask posted on the handler. stopRecording removes that task, stops and releases the
 * recorder, and picks the result only when tooQuiet has been cleared during the take.
 * barkDurations and soundsLoaded are static, so sound lengths loaded by SoundLoadTask are shared
 * by every instance of the activity.
 */
package com.galrifen.dogbreed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;

import app.support.EventDispatcher;

import app.ui.BarkCompletionListener;
import app.ui.ButtonClickListener;
import app.ui.RecordTouchListener;
import app.ui.ScreenTask;
import app.ui.SoundLoadTask;

import util.Clock;

public class TranslatorActivity extends AppCompatActivity {

    /**
     * Static map from a bark file name ending in .mp3 to its length in seconds as a Float.
     * playClosestBark reads it and needs at least one entry. Being static, it outlives any single
     * instance of the activity.
     */
    public static final HashMap barkDurations = new HashMap();

    /**
     * Static flag checked in onCreate; while it is false, each onCreate starts another
     * SoundLoadTask.
     */
    public static boolean soundsLoaded = false;

    /**
     * true plays a matching bark when a take ends, false shows a random phrase; stopRecording and
     * updateModeUi both read it.
     */
    public boolean humanToDogMode = true;

    public MediaRecorder recorder;
    /**
     * Absolute path inside the app's private files directory, set in onCreate and passed to the
     * recorder as its output file.
     */
    public String recordingPath;
    public MediaPlayer player;

    public ImageButton modeButton;
    public ImageButton recordButton;
    public ImageView disclaimerImage;
    public ImageView glowImage;
    public ImageView dogBarkImage;
    public TextView barkLabel;

    public View dogTextContainer;
    public View recordButtonContainer;

    public LottieAnimationView animationView;

    /**
     * Set when a take starts; playClosestBark subtracts it from Clock.now() to get the clip
     * length.
     */
    public Date recordStartTime;

    /**
     * true only between a successful recorder start() and the finally block of stopRecording;
     * onPause uses it to decide whether a take must be ended.
     */
    public boolean isRecording;
    /**
     * Set to true at the start of every take; if it is still true when the take stops, a toast
     * asks for a new recording instead of producing a bark or phrase.
     */
    public boolean tooQuiet;
    public final Handler handler = new Handler();
    /**
     * Kept so that stopRecording can remove exactly the runnable that startRecording posted.
     */
    public ScreenTask levelPollRunnable;

    /**
     * showRandomBarkText picks one entry uniformly at random each time.
     */
    public final String[] barkPhrases = {
        "Hello",
        "I'm here!",
        "Pay attention to me!",
        "Let's play!",
        "I'm hungry",
        "Food please!",
        "Thank you for the food",
        "Can I have a treat?",
        "I'm so happy!",
        "I love you!",
        "Let's go for a walk!",
        "The ball, throw the ball!",
        "Look who's here, a friend!",
        "I'm lonely, keep me company",
        "Scratch my ears",
        "Rub my belly please",
        "Those smells are so interesting",
        "Did you see that squirrel?",
        "Hey, what are you doing?",
        "Wait for me!",
        "Slow down!",
        "Let me out, I need to potty",
        "The mailman is here, bark bark!",
        "A stranger, beware!",
        "Something scared me",
        "You left and came back, yay!",
        "Goodnight",
        "It's morning, time to wake up!",
        "The door is open, freedom!",
        "Look what I found, a stick or toy",
        "I'm guarding the house",
        "My territory, don't cross the line",
        "That thing is bigger than me",
        "Leave me alone",
        "I surrender, don't hurt me",
        "I'm so sorry, forgive me",
        "You're not the boss of me",
        "I don't want a bath",
        "Nap time now, snuggles please",
        "Car ride, car ride!",
        "Vet visit, no vaccines!",
        "That thunder is scary",
        "Let me sing you the song of my people",
        "What's for dinner?"
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator);

        
        this.modeButton = findViewById(R.id.modeButton);
        this.recordButton = findViewById(R.id.recordButton);
        this.disclaimerImage = findViewById(R.id.disclaimer);
        this.glowImage = findViewById(R.id.glowImageView);
        this.dogBarkImage = findViewById(R.id.dogBarkImageView);
        this.animationView = findViewById(R.id.animationView);
        this.barkLabel = findViewById(R.id.barkLabel);
        this.dogTextContainer = findViewById(R.id.dogTextContainer);
        this.recordButtonContainer = findViewById(R.id.recordButtonContainer);
        this.recordingPath = new File(getFilesDir(), "recording.wav").getAbsolutePath();
        this.dogBarkImage.setVisibility(View.INVISIBLE);

        
        // Sounds are loaded only while the static flag is false, so returning to this screen
        // normally skips the load.
        if (!soundsLoaded) {
            new SoundLoadTask(this).execute(new Void[0]);
        }

        this.modeButton.setOnClickListener(new ButtonClickListener(this, 1));
        this.recordButton.setOnTouchListener(new RecordTouchListener(this, 0));
        this.disclaimerImage.setOnClickListener(new ButtonClickListener(this, 2));
        // Applies the initial human-to-dog state to the mode button and the phrase box before any
        // user input.
        updateModeUi();

        
        findViewById(R.id.btnBack).setOnClickListener(new ButtonClickListener(this, 0));

        // The disclaimer opens only on the first visit: the preference is written right after the
        // activity is started, so later onCreate calls skip it even if the user left it early.
        if (!EventDispatcher.getInstance().getBooleanPref("PREF_TRANSLATOR_DISCLAIMER_SHOWN", false)) {
            startActivity(new Intent(this, DisclaimerActivity.class));
            EventDispatcher.getInstance().putBooleanPref("PREF_TRANSLATOR_DISCLAIMER_SHOWN", true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each release is guarded by a null check because onPause or stopRecording may already
        // have released and cleared the object.
        if (this.recorder != null) {
            this.recorder.release();
            this.recorder = null;
        }
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen mid-take ends the take through stopRecording, which can still play a
        // bark or show a phrase. The player is then released so no sound continues while paused.
        if (this.isRecording) {
            stopRecording();
        }
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1234 must match the request code used in startRecording. Recording starts only if the
        // first result is PERMISSION_GRANTED.
        if (requestCode == 1234 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRecording();
        }
    }

    public final void startRecording() {
        // Without RECORD_AUDIO the system permission dialog is shown instead, and
        // onRequestPermissionsResult calls this method again once the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            try {
                this.recorder = new MediaRecorder();
                // MediaRecorder needs this order: source, format, encoder, output file, prepare, start.
                this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                this.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                this.recorder.setOutputFile(this.recordingPath);
                this.recorder.prepare();
                this.recorder.start();
                this.isRecording = true;
                // tooQuiet starts true on each take, so a result is produced only if it is cleared
                // before stopRecording runs.
                this.tooQuiet = true;
                this.recordStartTime = new Date();
                this.glowImage.setVisibility(View.VISIBLE);
                // Pulses the glow between 100% and 108% around its own center, 500 ms each way. It
                // repeats forever and reverses each time.
                Animation animation = new ScaleAnimation(1.0f, 1.08f, 1.0f, 1.08f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(500);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.REVERSE);
                this.glowImage.startAnimation(animation);
                // The ScreenTask is posted to the main-thread handler and stored in
                // levelPollRunnable so stopRecording can remove that same instance.
                ScreenTask runnable = new ScreenTask(this, 19);
                this.levelPollRunnable = runnable;
                this.handler.post(runnable);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 1234);
        }
    }

    public final void stopRecording() {
        // Has no effect unless a take is in progress, so calls from both the touch listener and
        // onPause do not stop the recorder twice.
        if (this.recorder != null && this.isRecording) {
            try {
                // The task is removed before the recorder stops so it does not run against a
                // stopped recorder.
                this.handler.removeCallbacks(this.levelPollRunnable);
                this.glowImage.clearAnimation();
                this.glowImage.setVisibility(View.GONE);
                this.recorder.stop();

                // The result depends on the mode at the moment the take ends, not when it started.
                if (!this.tooQuiet) {
                    if (this.humanToDogMode) {
                        playClosestBark();
                    } else {
                        showRandomBarkText();
                    }
                } else {
                    Toast.makeText(this, "The volume is too low, please record again.", Toast.LENGTH_SHORT).show();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This always runs, also when stop() throws on a take with no audio, so the
                // microphone is freed and the next startRecording builds a fresh recorder.
                this.recorder.release();
                this.recorder = null;
                this.isRecording = false;
            }
        }
    }

    public final void updateModeUi() {
        // The button image reflects the current mode; the phrase box is visible only in
        // dog-to-human mode.
        this.modeButton.setBackgroundResource(this.humanToDogMode ? R.drawable.h2d_button_selector : R.drawable.d2h_button_selector);
        this.dogTextContainer.setVisibility(this.humanToDogMode ? View.INVISIBLE : View.VISIBLE);
        // Even in dog-to-human mode the phrase box stays hidden until a phrase has been shown.
        if (TextUtils.isEmpty(this.barkLabel.getText())) {
            this.dogTextContainer.setVisibility(View.INVISIBLE);
        }
        // Switching back to human-to-dog clears the previous phrase, so a later switch starts with
        // a hidden box.
        if (this.humanToDogMode) {
            this.barkLabel.setText("");
        }
    }

    public final void playClosestBark() {
        // Clip length in seconds; for example a start at 10,000 ms and a current time of 12,500 ms
        // give 2.5.
        float elapsedSeconds = ((float) (Clock.now() - this.recordStartTime.getTime())) / 1000.0f;
        // Collect the bark sounds whose length is closest to the recording length
        ArrayList closest = new ArrayList();
        float bestDiff = Float.MAX_VALUE;
        // Ties are kept: for a 1.5 s clip and barks of 1.0, 2.0 and 3.0 s, the diffs are 0.5, 0.5
        // and 1.5, so the first two are collected and one is picked at random.
        for (String name : (Set<String>) barkDurations.keySet()) {
            float diff = Math.abs(elapsedSeconds - ((Float) barkDurations.get(name)).floatValue());
            if (diff < bestDiff) {
                closest.clear();
                closest.add(name);
                bestDiff = diff;
            } else if (diff == bestDiff) {
                closest.add(name);
            }
        }
        // nextInt requires a positive bound, so barkDurations must hold at least one entry when a
        // take ends.
        String chosen = (String) closest.get(new Random().nextInt(closest.size()));
        this.dogBarkImage.setVisibility(View.VISIBLE);
        this.animationView.setVisibility(View.VISIBLE);
        LottieAnimationView lottieAnimationView = this.animationView;
        // Records a user play request on the view before starting its drawable directly.
        lottieAnimationView.userActionsTaken.add(LottieAnimationView.UserActionTaken.PLAY_OPTION);
        lottieAnimationView.lottieDrawable.playAnimation();
        // The record button stays hidden during playback; BarkCompletionListener is attached to
        // the player so it is notified when playback ends.
        this.recordButtonContainer.setVisibility(View.INVISIBLE);
        try {
            // The raw resource is found by the map key without its extension, e.g. bark1.mp3
            // becomes raw/bark1. Any failure here is only printed, leaving the bark image and
            // animation on screen.
            this.player = MediaPlayer.create(this, getResources().getIdentifier(chosen.replace(".mp3", ""), "raw", getPackageName()));
            this.player.setOnCompletionListener(new BarkCompletionListener(this, 1));
            this.player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showRandomBarkText() {
        // Shows the chosen phrase and makes both the label and its container visible, which
        // updateModeUi otherwise keeps hidden while the label is empty.
        this.barkLabel.setText(this.barkPhrases[new Random().nextInt(this.barkPhrases.length)]);
        this.barkLabel.setVisibility(View.VISIBLE);
        this.dogTextContainer.setVisibility(View.VISIBLE);
    }
}

/*
 * Runnable shared by several screens. kind decides the owner's type: a HelpClickListener for 18, a
 * TranslatorActivity for 19, and a WhistleTask otherwise.
 */
package app.ui;

import com.galrifen.dogbreed.HelpActivity;
import com.galrifen.dogbreed.TranslatorActivity;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Kind 18 asks for the in-app review from the help screen, 19 polls the recording level, 21 and
 * 24 repeat the whistle's come and turn tones.
 */
public final class ScreenTask implements Runnable {
    public final Object owner;
    public final int kind;

    public ScreenTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 18:
                HelpActivity helpActivity = ((HelpClickListener) this.owner).activity;
                ReviewManager reviewManager = ReviewManagerFactory.create(helpActivity);
                reviewManager.requestReviewFlow().addOnCompleteListener(new ActionCompleteListener(helpActivity, reviewManager, 0));
                return;
            case 19:
                TranslatorActivity translator = (TranslatorActivity) this.owner;
                // Polling stops by itself: once recording ends or the recorder is gone, no new
                // post is made.
                if (translator.isRecording && translator.recorder != null) {
                    // getMaxAmplitude gives the peak since the last call, 0 to 32767.
                    if (translator.recorder.getMaxAmplitude() > 1000) {
                        translator.tooQuiet = false;
                    }
                    // Re-posts this same task every 100 ms while recording continues.
                    translator.handler.postDelayed(this, 100L);
                }
                return;
            case 21:
                ((WhistleTask) this.owner).activity.repeatComeTone();
                return;
            // Every kind other than 18, 19 and 21 repeats the turn tone.
            default:
                ((WhistleTask) this.owner).activity.repeatTurnTone();
                return;
        }
    }
}

/*
 * Runnable whose action code picks one of two steps for the intro start button. Action 0 chains a
 * new instance with action 1 as the end action of its animation, so a single posting runs both
 * steps in order.
 */
package app.ui;

import android.view.View;

import com.galrifen.dogbreed.IntroActivity;

public final class IntroAnimationTask implements Runnable {
    public final int action;
    public final IntroActivity activity;

    public IntroAnimationTask(IntroActivity introActivity, int action) {
        this.action = action;
        this.activity = introActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Fades the button in and enables it once the fade is done.
                IntroActivity introActivity = this.activity;
                introActivity.startButton.setVisibility(View.VISIBLE);
                // Alpha is reset to zero after the button is made visible, so the fade always
                // starts from fully transparent.
                introActivity.startButton.setAlpha(0.0f);
                introActivity.startButton.animate().alpha(1.0f).setDuration(500L).withEndAction(new IntroAnimationTask(introActivity, 1)).start();
                return;
            default:
                // Runs only as the end action queued in action 0, which comes 500 ms after the
                // fade starts.
                this.activity.startButton.setEnabled(true);
                return;
        }
    }
}

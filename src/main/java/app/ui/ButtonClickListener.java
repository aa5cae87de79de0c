/*
 * One click listener class for the translator screen's buttons; kind picks the action and is fixed
 * when the listener is built.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.galrifen.dogbreed.DisclaimerActivity;
import com.galrifen.dogbreed.TranslatorActivity;

/**
 * Kind 0 closes the translator, 1 switches between human-to-dog and dog-to-human, 2 opens the
 * disclaimer.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final TranslatorActivity activity;
    public final int kind;

    public ButtonClickListener(TranslatorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                // Flips the mode flag first, then refreshes the screen for the new mode.
                this.activity.humanToDogMode = !this.activity.humanToDogMode;
                this.activity.updateModeUi();
                return;
            // Any kind other than 0 and 1 opens the disclaimer, not only 2.
            default:
                this.activity.startActivity(new Intent(this.activity, DisclaimerActivity.class));
                return;
        }
    }
}

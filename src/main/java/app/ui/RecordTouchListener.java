/*
 * Touch listener for the record button that starts recording on press and stops it on release.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.galrifen.dogbreed.TranslatorActivity;

/**
 * Kind 0: records while the button is held down.
 */
public final class RecordTouchListener implements View.OnTouchListener {
    public final TranslatorActivity activity;

    public RecordTouchListener(TranslatorActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.activity.startRecording();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.activity.stopRecording();
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}

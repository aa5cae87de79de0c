package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.galrifen.dogbreed.ClickerActivity;

/**
 * Kind 2: the clicker plays the selected sound's press half on touch down and its release half on
 * touch up.
 */
public final class ClickerTouchListener implements View.OnTouchListener {
    public final Object owner;

    public ClickerTouchListener(Object owner, int kind) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ClickerActivity clicker = (ClickerActivity) this.owner;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            view.setPressed(true);
            clicker.soundPool.play(clicker.soundDownIds[clicker.selectedIndex], 1.0f, 1.0f, 1, 0, 1.0f);
        } else if (action == MotionEvent.ACTION_UP) {
            view.setPressed(false);
            clicker.soundPool.play(clicker.soundUpIds[clicker.selectedIndex], 1.0f, 1.0f, 1, 0, 1.0f);
        }
        // The image is not clickable, so the down must be consumed to receive the up.
        return true;
    }
}

package app.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.galrifen.dogbreed.TranslatorActivity;

/**
 * Kind 1: once the bark ends, the bark image and animation hide and the record button returns.
 */
public final class BarkCompletionListener implements MediaPlayer.OnCompletionListener {
    public final TranslatorActivity activity;

    public BarkCompletionListener(TranslatorActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.dogBarkImage.setVisibility(View.INVISIBLE);
        this.activity.animationView.setVisibility(View.INVISIBLE);
        this.activity.recordButtonContainer.setVisibility(View.VISIBLE);
        mediaPlayer.release();
        this.activity.player = null;
    }
}

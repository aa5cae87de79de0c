/*
 * SoundPool load listener that only logs, under the ClickerActivity tag, samples whose status is
 * non-zero, which marks a failed load.
 */
package app.ui;

import android.media.SoundPool;
import android.util.Log;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status != 0) {
            Log.e("ClickerActivity", "Sound " + sampleId + " failed to load: " + status);
        }
    }
}

package app.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.galrifen.dogbreed.TranslatorActivity;

/**
 * Measures each bark sound once and stores its length in seconds under its file name.
 */
public final class SoundLoadTask extends AsyncTask<Void, Void, Void> {
    /**
     * Each name is also a raw resource name once .mp3 is dropped; for example, bark_1.mp3 looks up
     * raw/bark_1.
     */
    public static final String[] BARK_FILES = {"bark_1.mp3", "bark_2.mp3", "bark_3.mp3", "bark_4.mp3", "bark_5.mp3", "bark_6.mp3"};
    public final Context context;

    public SoundLoadTask(TranslatorActivity activity) {
        this.context = activity.getApplicationContext();
    }

    @Override
    protected final Void doInBackground(Void... voids) {
        for (String name : BARK_FILES) {
            int id = this.context.getResources().getIdentifier(name.replace(".mp3", ""), "raw", this.context.getPackageName());
            // getIdentifier returns 0 when no such resource exists, so missing files are skipped.
            if (id == 0) {
                continue;
            }
            MediaPlayer mediaPlayer = MediaPlayer.create(this.context, id);
            // getDuration gives milliseconds, so dividing by 1000.0f gives seconds; for example,
            // 1500 becomes 1.5.
            TranslatorActivity.barkDurations.put(name, mediaPlayer.getDuration() / 1000.0f);
            mediaPlayer.release();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        // onPostExecute runs on the main thread after the loop, so soundsLoaded turns true only
        // once all durations are stored.
        TranslatorActivity.soundsLoaded = true;
    }
}

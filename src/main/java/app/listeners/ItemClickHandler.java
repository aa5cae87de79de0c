/*
 * Handles taps from the emotion and lesson lists. Kind 6 needs the owner to be an EmotionActivity;
 * it plays the emotion's raw sound and marks the row as playing through the activity's and the
 * adapter's selectedPosition until playback ends. Any other kind looks the lesson up by position
 * in LessonManager and opens RTFActivity with its file.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import app.lessons.LessonManager;
import app.listener.ItemClickListener;
import app.support.AppHelper;
import app.ui.EmotionItem;
import app.ui.LessonItem;

import com.galrifen.dogbreed.EmotionActivity;
import com.galrifen.dogbreed.PremiumActivity;
import com.galrifen.dogbreed.RTFActivity;

import java.util.Locale;

/**
 * Kind 6 plays a tapped emotion sound, kind 7 opens a tapped lesson; locked items open the premium
 * screen instead.
 */
public final class ItemClickHandler implements ItemClickListener {
    public final Activity owner;
    public final int kind;

    public ItemClickHandler(Activity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(Object item, int position) {
        if (this.kind == 6) {
            final EmotionActivity activity = (EmotionActivity) this.owner;
            EmotionItem emotion = (EmotionItem) item;
            if (emotion.locked && !AppHelper.isPremium()) {
                activity.startActivity(new Intent(activity, PremiumActivity.class));
                return;
            }
            // The previous player is released first, so a new tap stops the sound already playing
            // instead of overlapping it.
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.release();
                activity.mediaPlayer = null;
            }
            // Both copies of the position are set, so the adapter redraws the tapped row as
            // playing.
            activity.selectedPosition = position;
            activity.adapter.selectedPosition = position;
            activity.adapter.notifyDataSetChanged();
            // The sound resource is found by name: an emotion named "Happy" looks up raw/happy.
            // Locale.US keeps the lowercasing the same whatever the device language.
            int soundId = activity.getResources().getIdentifier(emotion.name.toLowerCase(Locale.US), "raw", activity.getPackageName());
            activity.mediaPlayer = MediaPlayer.create(activity, soundId);
            // On completion, -1 clears the playing mark from every row.
            activity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    activity.selectedPosition = -1;
                    activity.adapter.selectedPosition = -1;
                    activity.adapter.notifyDataSetChanged();
                }
            });
            activity.mediaPlayer.start();
            return;
        }
        // The lesson is picked by position rather than by the item argument, so the list must be
        // in LessonManager order.
        LessonItem lesson = LessonManager.getInstance().lessons.get(position);
        if (lesson.isFree || AppHelper.isPremium()) {
            Intent intent = new Intent(this.owner, RTFActivity.class);
            intent.putExtra("lesson_html_file_name", lesson.file);
            this.owner.startActivity(intent);
        } else {
            this.owner.startActivity(new Intent(this.owner, PremiumActivity.class));
        }
    }
}

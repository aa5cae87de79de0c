/*
 * Opens one of the main menu's feature screens when a menu row is tapped, chosen by the row's item
 * index. Indexes 0 to 4 lead to the whistle, clicker, emotion, translator and lesson list screens.
 * Each of these also logs its own named event and counts an activity use through AppHelper. Any
 * other index opens nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.main.MainMenuCallback;
import app.support.AppHelper;

import com.galrifen.dogbreed.ClickerActivity;
import com.galrifen.dogbreed.EmotionActivity;
import com.galrifen.dogbreed.LessonListActivity;
import com.galrifen.dogbreed.MainActivity;
import com.galrifen.dogbreed.TranslatorActivity;
import com.galrifen.dogbreed.WhistleActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * This is the item index from MainAdapter, already lowered by one when a header exists, so 0
     * is always the first menu image.
     */
    public final int position;
    public final MainAdapter adapter;

    public MainMenuClickListener(MainAdapter mainAdapter, int position) {
        this.adapter = mainAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        MainActivity activity = this.adapter.activity;
        int position = this.position;
        switch (position) {
            case 0:
                AppHelper.countActivityUse();
                intent = new Intent(activity, WhistleActivity.class);
                AppHelper.logEvent("Main_Whistle_Clicked");
                activity.startActivity(intent);
                break;
            case 1:
                AppHelper.countActivityUse();
                intent = new Intent(activity, ClickerActivity.class);
                AppHelper.logEvent("Main_Clicker_Clicked");
                activity.startActivity(intent);
                break;
            case 2:
                AppHelper.countActivityUse();
                intent = new Intent(activity, EmotionActivity.class);
                AppHelper.logEvent("Main_Emotion_Clicked");
                activity.startActivity(intent);
                break;
            case 3:
                AppHelper.countActivityUse();
                intent = new Intent(activity, TranslatorActivity.class);
                activity.startActivity(intent);
                AppHelper.logEvent("Main_Translator_Clicked");
                break;
            default:
                // Index 4 is checked inside default rather than as its own case. Indexes of 5 or
                // more fall through with nothing started.
                if (position == 4) {
                    AppHelper.countActivityUse();
                    intent = new Intent(activity, LessonListActivity.class);
                    AppHelper.logEvent("Main_Training_Clicked");
                    activity.startActivity(intent);
                    break;
                }
                break;
        }
        // Runs after the switch on every click, so indexes 0 to 4 call countActivityUse twice per
        // tap and any other index calls it once.
        AppHelper.countActivityUse();
    }
}

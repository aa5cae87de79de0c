/*
 * Grid of emotion stickers shown three per row. onCreate builds an EmotionAdapter that holds the
 * emotions list by reference, attaches the adapter, and sets an ItemClickHandler as its listener.
 * It then fills the list and notifies the adapter once. mediaPlayer is released in onDestroy if it
 * has been set.
 */
package com.galrifen.dogbreed;

import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ScreenClickListener;

import java.util.ArrayList;

import app.listeners.ItemClickHandler;

import app.ui.EmotionAdapter;
import app.ui.EmotionItem;

public class EmotionActivity extends AppCompatActivity {

    public final static int FLAG_NONE = 0;
    public RecyclerView recyclerView;
    public EmotionAdapter adapter;
    public ArrayList<EmotionItem> emotions;
    public MediaPlayer mediaPlayer;

    /**
     * -1 means no sticker is selected.
     */
    public int selectedPosition = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emotion);

        findViewById(R.id.btnBack).setOnClickListener(new ScreenClickListener(this, 6));

        recyclerView = findViewById(R.id.rvEmotions);

        emotions = new ArrayList<>();
        adapter = new EmotionAdapter();
        // Adapter fields are assigned directly. emotions is the same list object, so the items
        // added below appear once notifyDataSetChanged is called.
        adapter.selectedPosition = -1;
        adapter.context = this;
        adapter.emotions = emotions;

        // Three columns; the 18 items fill six rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        recyclerView.setAdapter(adapter);

        adapter.listener = new ItemClickHandler(this,6);

        // Order here is display order; nine of the eighteen items are created with true as the
        // third EmotionItem argument.
        emotions.add(new EmotionItem(R.drawable.sticker_happy, "Happy", false));
        emotions.add(new EmotionItem(R.drawable.sticker_angry, "Angry", false));
        emotions.add(new EmotionItem(R.drawable.sticker_love, "Love", false));
        emotions.add(new EmotionItem(R.drawable.sticker_attention, "Attention", true));
        emotions.add(new EmotionItem(R.drawable.sticker_cry, "Cry", true));
        emotions.add(new EmotionItem(R.drawable.sticker_yummy, "Yummy", true));
        emotions.add(new EmotionItem(R.drawable.sticker_walk, "Walk", false));
        emotions.add(new EmotionItem(R.drawable.sticker_grumpy, "Grumpy", false));
        emotions.add(new EmotionItem(R.drawable.sticker_glad, "Glad", false));
        emotions.add(new EmotionItem(R.drawable.sticker_squirrel, "Squirrel", true));
        emotions.add(new EmotionItem(R.drawable.sticker_sorry, "Sorry", true));
        emotions.add(new EmotionItem(R.drawable.sticker_zombie, "Zombie", true));
        emotions.add(new EmotionItem(R.drawable.sticker_tired, "Tired", false));
        emotions.add(new EmotionItem(R.drawable.sticker_surprised, "Surprised", false));
        emotions.add(new EmotionItem(R.drawable.sticker_hungry, "Hungry", false));
        emotions.add(new EmotionItem(R.drawable.sticker_sad, "Sad", true));
        emotions.add(new EmotionItem(R.drawable.sticker_laugh, "Laugh", true));
        emotions.add(new EmotionItem(R.drawable.sticker_neutral, "Neutral", true));

        // Needed because the list was filled after setAdapter; without it the grid would not be
        // told about the new items.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's resources; setting the field to null prevents a second
        // release.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

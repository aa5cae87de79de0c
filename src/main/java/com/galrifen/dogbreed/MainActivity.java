/*
 * Builds the home screen: on the first launch it also opens the intro once. It fills a two-column
 * grid with five feature icons and a header whose buttons share the adapter as their click
 * listener, and maps the adapter's item types to the screen each one opens. The adapter's items,
 * headerView and listener fields are set here after it is constructed, so the adapter has them
 * only once onCreate has run. Every resume increases a stored visit counter that opens the rating
 * screen a single time.
 */
package com.galrifen.dogbreed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.ht.commons.v2.BSV2IronSourceActivity;

import java.util.ArrayList;

import app.support.EventDispatcher;
import app.support.AppHelper;

import app.ui.MainAdapter;

public class MainActivity extends BSV2IronSourceActivity {

	public MainAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {if (!EventDispatcher.getInstance().getBooleanPref("intro_shown", false)) {startActivity(new Intent(this, IntroActivity.class));EventDispatcher.getInstance().putBooleanPref("intro_shown", true);}}
        setContentView(R.layout.activity_main);

        menuIcons = new ArrayList<>();
        recyclerView = findViewById(R.id.list);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new MainAdapter(this);
        recyclerView.setAdapter(adapter);

        // Icon order is whistle, clicker, emotion, translator, training; the list is copied into
        // adapter.items and the grid is then told its data changed.
        menuIcons.clear();
        menuIcons.add(R.drawable.home_dog_whistle_button_selector);
        menuIcons.add(R.drawable.home_dog_clicker_button_selector);
        menuIcons.add(R.drawable.home_dog_emotion_button_selector);
        menuIcons.add(R.drawable.home_dog_translator_button_selector);
        menuIcons.add(R.drawable.home_dog_training_button_selector);
        adapter.items.addAll(menuIcons);
        adapter.notifyDataSetChanged();

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View headerView = layoutInflater.inflate(R.layout.header, recyclerView, false);

        adapter.headerView = headerView;
        // All three header buttons report to the adapter itself, making it the single handler for
        // them.
        adapter.headerView.findViewById(R.id.settings_button).setOnClickListener(adapter);
        adapter.headerView.findViewById(R.id.dog_scan_button).setOnClickListener(adapter);
        adapter.headerView.findViewById(R.id.premium_button).setOnClickListener(adapter);
        adapter.observable.notifyItemRangeInserted();

        // Types 0 to 4 each start one screen; any other type value falls through the switch and
        // does nothing.
        adapter.listener = (itemView, type) -> {

            switch (type) {
                case 0:
                     {
                        {
                            Intent intent = new Intent(MainActivity.this, WhistleActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;
                
                case 1:
                     {
                        {
                            Intent intent = new Intent(MainActivity.this, ClickerActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;
                
                case 2:
                     {
                        {
                            Intent intent = new Intent(MainActivity.this, EmotionActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;
                
                case 3:
                    {Intent intent = new Intent(MainActivity.this, TranslatorActivity.class);startActivity(intent);}
                    break;
                case 4:
                     {
                        // Inside a lambda, this is the enclosing MainActivity, so it means the
                        // same as MainActivity.this used in the other cases.
                        Intent intent = new Intent(this, LessonListActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        };
    }

    public RecyclerView recyclerView;
    public ArrayList menuIcons;

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The rating screen is shown once, on the third visit.
        int counter = EventDispatcher.getInstance().getIntPref("main_activity_visit_count", 0) + 1;
        EventDispatcher.getInstance().putIntPref(counter, "main_activity_visit_count");
        if(counter == 3) {
            startActivity(new Intent(this, DianActivity.class));
            AppHelper.logEvent("Rate_Shown");
        }
    }
}

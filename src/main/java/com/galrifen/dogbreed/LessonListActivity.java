/*
 * Lists training lessons in a single column. onCreate loads JSON through LessonManager and
 * rebuilds the shared LessonManager singleton's lessons list from the "Lessons" array. It then
 * passes only each lesson's image string to a LessonAdapter and sets an ItemClickHandler as its
 * listener. Because the list lives in the singleton, any other reader of it sees the lessons
 * parsed here.
 */
package com.galrifen.dogbreed;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.ClickHandler;

import app.lessons.LessonManager;

import app.listeners.ItemClickHandler;

import app.ui.LessonAdapter;
import app.ui.LessonItem;

public class LessonListActivity extends AppCompatActivity {

    public final static int FLAG_NONE = 0;
    public RecyclerView recyclerView;
    public LessonAdapter lessonAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_list);

        findViewById(R.id.btnBack).setOnClickListener(new ClickHandler(this,4));

        recyclerView = findViewById(R.id.lessonRecyclerView);

        // A grid with one column lays the items out like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        LessonManager lessonManager = LessonManager.getInstance();
        try {
            String json = LessonManager.loadJson(this);
            // Expects an object whose "Lessons" array holds objects with Name, Image and File
            // strings and an optional IsFree flag; getString throws JSONException when a key is
            // missing.
            JSONArray lessonsArray = new JSONObject(json).getJSONArray("Lessons");
            // Cleared before refilling so that reopening the screen does not duplicate lessons.
            lessonManager.lessons.clear();
            for (int i = 0; i < lessonsArray.length(); i++) {
                JSONObject lessonObject = lessonsArray.getJSONObject(i);
                String name = lessonObject.getString("Name");
                String image = lessonObject.getString("Image");
                String file = lessonObject.getString("File");
                // A missing IsFree counts as false, and index 0 is then forced to true whatever
                // the JSON says.
                boolean isFree = lessonObject.optBoolean("IsFree", false);
                // The first lesson is always free
                if (i < 1) {
                    isFree = true;
                }
                LessonItem lessonItem = new LessonItem();
                lessonItem.name = name;
                lessonItem.image = image;
                lessonItem.file = file;
                lessonItem.isFree = isFree;
                lessonManager.lessons.add(lessonItem);
            }
        } catch (JSONException e) {
            Log.e("LessonManager", "Error parsing JSON: " + e.getMessage());
        }
        // The adapter gets image names only, in the same order as the lessons, so adapter position
        // n corresponds to lessons.get(n).
        ArrayList<LessonItem> lessonItems = LessonManager.getInstance().lessons;

        ArrayList<String> lessonList = new ArrayList<>();

        for (LessonItem item :
                lessonItems) {
            lessonList.add(item.image);
        }

        lessonAdapter = new LessonAdapter(this, lessonList);

        recyclerView.setAdapter(lessonAdapter);

        lessonAdapter.listener = new ItemClickHandler(this, 7);
    }
}

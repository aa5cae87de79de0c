/*
 * Lazily created shared holder of the lesson list, plus a helper that reads the lessons.json asset
 * into a UTF-8 string.
 */
package app.lessons;

import android.content.Context;
import android.util.Log;

import app.ui.LessonItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Holds the lessons read from the lesson JSON asset, shared by the list screen and its adapter.
 */
public final class LessonManager {
    public static LessonManager instance;
    public final ArrayList<LessonItem> lessons = new ArrayList<>();

    /**
     * Synchronized, so two threads calling it first cannot create two instances.
     */
    public static synchronized LessonManager getInstance() {
        if (instance == null) {
            instance = new LessonManager();
        }
        return instance;
    }

    public static String loadJson(Context context) {
        try {
            InputStream in = context.getAssets().open("lessons.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("LessonManager", "Error reading lessons.json: " + e.getMessage());
            return "";
        }
    }
}

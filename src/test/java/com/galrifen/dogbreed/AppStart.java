/*
 * Launches the app's launcher activity in Robolectric and prints the application class, the
 * activity class and the visible view tree. The launcher activity is found by resolving a
 * MAIN/LAUNCHER intent for this package, not by name. The activity is built with that same intent.
 * Each view prints on its own line with its resource entry name and, for text views, its text.
 */
package com.galrifen.dogbreed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as a user would (mvn test -Dtest=AppStart) and prints the screen it shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first matching activity; with no match, get(0) throws.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app, info.activityInfo.name);
        // setup() drives the activity through create, start and resume. Idling then runs
        // main-thread work it posted, so the printed tree reflects it.
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View v, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            // Ids with no resource entry throw NotFoundException, and such views are printed
            // without an id.
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Resources.NotFoundException e) { id = ""; }
        }
        // Any TextView, including subclasses such as Button, shows its text in quotes.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children print depth-first, each level indented two more spaces.
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}

/*
 * Follows the training lessons from the home tile to the lesson list, and on to RTFActivity, which
 * shows a lesson HTML file in a WebView. Free lessons open the reader directly. A locked lesson
 * opens PremiumActivity until the billing client reports a purchase of the pro product. The reader
 * falls back to a default lesson when no file name is passed, and shows error text when the file
 * cannot be loaded.
 */
package com.galrifen.dogbreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.util.Collections;

import app.support.BillingApplication;
import billing.Outcomes;
import billing.StoreService;

@RunWith(AppTestRunner.class)
public class LessonTest {

    /**
     * Reads the next started activity, which must exist, and returns its class name.
     */
    private static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Clicks the row at that position among the list's children and returns the launch it caused,
     * or null.
     */
    private static Intent tapLesson(LessonListActivity list, int row) {
        list.recyclerView.getChildAt(row).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void homeTileListsLessonsAndOpensFreeLessonInReader() {
        // The home screen opens first and its intro launch is discarded. Child 5 is the fifth tile
        // after the header, the training tile.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        shadowOf(main).getNextStartedActivity();
        ((RecyclerView) main.findViewById(R.id.list)).getChildAt(5).performClick();
        assertEquals(LessonListActivity.class.getName(), opened(main));

        LessonListActivity list = Robolectric.buildActivity(LessonListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // There are six lesson rows. Row 1 is lesson 2, "Sit", without a premium badge, while row
        // 2 carries one.
        assertEquals(6, list.recyclerView.getChildCount());
        View row = list.recyclerView.getChildAt(1);
        assertEquals(R.drawable.lesson_2, shadowOf(((ImageView) row.findViewById(R.id.lessonImageView)).getDrawable()).getCreatedFromResId());
        assertEquals("Lesson 2", ((TextView) row.findViewById(R.id.lessonNumberText)).getText().toString());
        assertEquals("Sit", ((TextView) row.findViewById(R.id.lessonTitleText)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.premiumBadge).getVisibility());
        assertEquals(View.VISIBLE, list.recyclerView.getChildAt(2).findViewById(R.id.premiumBadge).getVisibility());

        Intent lesson = tapLesson(list, 1);
        assertEquals(RTFActivity.class.getName(), lesson.getComponent().getClassName());
        // The reader learns which page to show from the lesson_html_file_name extra.
        assertEquals("dog_behavior_2_1.html", lesson.getStringExtra("lesson_html_file_name"));
        list.findViewById(R.id.btnBack).performClick();
        assertTrue(list.isFinishing());

        RTFActivity reader = Robolectric.buildActivity(RTFActivity.class, lesson).setup().get();
        // The reader loads the page with loadDataWithBaseURL. The lesson sits in a padded
        // container, starting with its "Lesson 2: Sit" heading and then a paragraph.
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf(reader.webView).getLastLoadDataWithBaseURL();
        assertTrue(shown.data.contains("padding:12px\">\n<h2>Lesson 2: Sit</h2>\n<p>"));
        reader.findViewById(R.id.btnBack).performClick();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void lockedLessonOpensPremiumUntilBought() throws Exception {
        LessonListActivity list = Robolectric.buildActivity(LessonListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(PremiumActivity.class.getName(), tapLesson(list, 2).getComponent().getClassName());

        BillingApplication app = (BillingApplication) RuntimeEnvironment.getApplication();
        // Connects the billing client to a proxy store whose every method answers with an empty
        // list. It then reports an acknowledged purchase of sku_pro_inapp with state 1.
        app.billingClient.connect((StoreService) Proxy.newProxyInstance(StoreService.class.getClassLoader(),
                new Class[]{StoreService.class}, (proxy, method, args) -> Collections.emptyList()));
        app.billingClient.purchaseListener.onPurchasesUpdated(Outcomes.OK, Collections.singletonList(
                new Purchase("{\"productId\":\"sku_pro_inapp\",\"purchaseState\":1,\"acknowledged\":true}", "")));
        // Idling lets the purchase update reach the list before the locked row is tapped again,
        // which now opens lesson 3's file.
        ShadowLooper.idleMainLooper();
        Intent lesson = tapLesson(list, 2);
        assertEquals(RTFActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("dog_behavior_3_1.html", lesson.getStringExtra("lesson_html_file_name"));
    }

    @Test
    public void readerFallsBackToDefaultLessonAndReportsMissingFile() {
        // With no extra, the reader shows lesson 6, "Calm greetings".
        RTFActivity plain = Robolectric.buildActivity(RTFActivity.class).setup().get();
        assertTrue(shadowOf(plain.webView).getLastLoadDataWithBaseURL().data.contains("<h2>Lesson 6: Calm greetings</h2>"));

        Intent missing = new Intent(RuntimeEnvironment.getApplication(), RTFActivity.class).putExtra("lesson_html_file_name", "no_such_lesson.html");
        RTFActivity reader = Robolectric.buildActivity(RTFActivity.class, missing).setup().get();
        // A missing file is reported through loadData rather than loadDataWithBaseURL, with text
        // starting "Error loading HTML file".
        assertTrue(shadowOf(reader.webView).getLastLoadData().data.startsWith("Error loading HTML file"));
    }
}
